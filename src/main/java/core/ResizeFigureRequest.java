package core;

import app.ui.AppCommand;
import app.ui.DialogTask;
import app.ui.MobileSessionManager;
import app.ui.RefreshFiguresCommand;

/**
 * Asks the session to draw one figure at width x height pixels, then asks for the figures again so
 * the task that runs it gets the redrawn image.
 */
public final class ResizeFigureRequest implements AppCommand {
    private final String figureId;
    private final int width;
    private final int height;

    public ResizeFigureRequest(String figureId, int width, int height) {
        this.figureId = figureId;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.client.getFigureService().resizeFigure(this.figureId, this.width, this.height);
        new RefreshFiguresCommand().execute(session, task);
    }
}
