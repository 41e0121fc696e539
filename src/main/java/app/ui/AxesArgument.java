package app.ui;

/**
 * Resets one axes of a figure to its automatic limits, then asks for the figures again so the
 * task that runs it gets the redrawn figure.
 */
public final class AxesArgument implements AppCommand {
    private final String axesId;

    public AxesArgument(String axesId) {
        this.axesId = axesId;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.client.getFigureService().resetAxes(this.axesId);
        new RefreshFiguresCommand().execute(session, task);
    }
}
