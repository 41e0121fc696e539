package app.ui;

/**
 * Runnable that retrieves the list of figures in a session.
 */
public final class FigureListRunnable implements Runnable
{
    private MobileSessionManager manager;


    public FigureListRunnable(MobileSessionManager manager)
    {
        this.manager = manager;
    }


    @Override
    public final void run()
    {
        MobileSessionManager mgr = this.manager;
        // Retrieves the list of figures
        FigureTask task = new FigureTask(mgr, false, "Get Figures", new RefreshFiguresCommand());
        task.start();
    }
}
