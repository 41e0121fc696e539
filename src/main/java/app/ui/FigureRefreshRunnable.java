/*
 * Starts a figure-refresh task, with no progress dialog, through the session manager held by the
 * given execution service each time it runs.
 */
package app.ui;

/**
 * Runnable that fetches the current figures.
 */
public final class FigureRefreshRunnable implements Runnable
{
    private ExecutionService service;


    public FigureRefreshRunnable(ExecutionService service)
    {
        this.service = service;
    }


    /** @inheritDoc */
    @Override
    public final void run()
    {
        ExecutionService s = this.service;
        // Get the figures
        FigureTask task = new FigureTask(s.sessionManager, false, "Get Figures", new RefreshFiguresCommand());
        task.start();
    }
}
