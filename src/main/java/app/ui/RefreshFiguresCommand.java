package app.ui;

import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;

public class RefreshFiguresCommand implements AppCommand {
    @Override
    public final void execute(MobileSessionManager session, DialogTask task) {
        try {
            GetFiguresRequestDO request = session.createGetFiguresRequest();
            // Attaches every held figure's id and timestamp to the request.
            FigureRegistry.addClientFigures(request);
            session.figureClient.getService().getFigures(request);
        } catch (ServiceException e) {
            // Service failures are reported, not rethrown.
            LoadState.reportServiceError();
        }

    }
}
