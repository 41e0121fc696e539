package app.ui;

import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;

public class RefreshFiguresCommand implements AppCommand {
    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        // Only queues the request; FigureTask sends it and reports a failed refresh through
        // LoadState.
        GetFiguresRequestDO request = session.createFiguresRequest();
        // Attaches every held figure's id and timestamp to the request.
        FigureRegistry.addClientFigures(request);
        session.client.getFigureService().getFigures(request);

    }
}
