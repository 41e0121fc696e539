package core;

import app.ui.AppCommand;
import app.ui.DialogTask;
import app.ui.MobileSessionManager;
import app.ui.RefreshFiguresCommand;

/**
 * Closes one figure in the session, then asks for the figures again so the task that runs it gets
 * the list without the closed figure.
 */
public final class CloseFigureRequest implements AppCommand {
    private final String figureId;

    public CloseFigureRequest(String figureId) {
        this.figureId = figureId;
    }

    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        session.client.getFigureService().closeFigure(this.figureId);
        new RefreshFiguresCommand().execute(session, task);
    }
}
