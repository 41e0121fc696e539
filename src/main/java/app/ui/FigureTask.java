/*
 * Runs one figure command on a background thread and applies the returned figure list to
 * FigureRegistry. The command queues its request, doWork sends it, reads a GetFiguresResponseDO
 * and on success returns the registry's update result, which onPostExecute passes on to file
 * sources and memory layout listeners. Refresh commands also move LoadState through pending,
 * succeeded, failed or not loaded and report the figure count. Pan, zoom and reset commands report
 * analytics through reportResult.
 */
package app.ui;

import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.GenericObjectContainerDO;

import java.util.UUID;

public final class FigureTask extends DialogTask<Void, Void, Object> {
    /**
     * The command decides both the request sent and which LoadState and analytics paths run.
     */
    AppCommand command;

    public FigureTask(MobileSessionManager sessionManager, boolean disableOtherInteraction, String dialogMessage, AppCommand command) {
        super(sessionManager, disableOtherInteraction, dialogMessage, false);
        this.command = command;
    }

    /** True when this task runs a command of the given class. */
    public final boolean runs(Class<? extends AppCommand> commandClass) {
        return commandClass.isInstance(this.command);
    }

    @Override
    protected final Object doInBackground(Void... params) {
        return doWork();
    }

    @Override
    protected final void onPreExecute() {
        // A task cancelled before it starts skips both the pending state and the setup in
        // super.onPreExecute.
        if (!isCancelled()) {
            if (RefreshFiguresCommand.class.isInstance(this.command)) {
                LoadState.setPending();
                for (ParsedFileSource fileSource : this.manager.responseListProvider.getParsedFileSources()) {
                    fileSource.onParseStarted();
                }
            }
            super.onPreExecute();
        }
    }

    @Override
    protected final Object doWork() {
        // A task with no manager is handled like a cancelled one.
        if (isCancelled() || this.manager == null) {
            if (RefreshFiguresCommand.class.isInstance(this.command)) {
                LoadState.setNotLoaded();
            }
            return null;
        }
        try {
            this.command.execute(this.manager, this);
            // The command only queues its request; sendRequest with a fresh random id sends it and
            // returns the response container.
            GenericObjectContainerDO response = this.manager.client.sendRequest(UUID.randomUUID().toString());
            if (!isCancelled()) {
                // If the task was cancelled during the request, the response is ignored and the
                // method returns null at the end.
                GetFiguresResponseDO figuresResponse = (GetFiguresResponseDO) response.getAndConsumeObject(GetFiguresResponseDO.class);
                if (figuresResponse == null || figuresResponse.isError()) {
                    // Only a refresh while connected treats a bad response as an empty figure set;
                    // any other case becomes a ServiceException for the catch below.
                    if (!ConnectionManager.connected || !RefreshFiguresCommand.class.isInstance(this.command)) {
                        throw new ServiceException();
                    }
                    FigureRegistry.removeAll();
                    LoadState.setFailed();
                    return null;
                }
                FigureRegistry.FigureUpdateResult updateResult2 = FigureRegistry.updateFigures(figuresResponse, null);
                if (RefreshFiguresCommand.class.isInstance(this.command) && figuresResponse.getFigures() != null) {
                    Analytics.report(Analytics.EventCategory.NO_OF_FIGURES, UsageReporter.figureCount(figuresResponse.getFigures().size()));
                }
                // Succeeded is set for every successful command, not only for refreshes.
                LoadState.setSucceeded();
                reportResult(null);
                return updateResult2;
            }
        } catch (ServiceException e) {
            // Refresh failures show only through LoadState, and only while connected. Other
            // commands report analytics and go to the generic handler, unless cancelled (a resize
            // that the next one cancels is interrupted and reports nothing).
            if (RefreshFiguresCommand.class.isInstance(this.command)) {
                if (ConnectionManager.connected) {
                    FigureRegistry.removeAll();
                    LoadState.setFailed();
                }
            } else if (!isCancelled()) {
                reportResult(e);
                this.manager.handleServiceError(e, this, false);
            }
            return null;
        }
        return null;
    }

    private void reportResult(ServiceException result) {
        // Example: a ServiceException with a null detail reports "Error" with its getMessage text.
        String status = result == null ? "Success" : "Error";
        String message = result == null ? "Operation success" : result.detail != null ? result.detail : result.getMessage();
        // Results are reported only for PAN and ZOOM modes and for PathCommand; other modes and
        // command types report nothing.
        if (ZoomPanCommand.class.isInstance(this.command)) {
            ZoomPanCommand.ZoomPanMode mode = ((ZoomPanCommand) this.command).mode;
            if (mode == ZoomPanCommand.ZoomPanMode.PAN) {
                Analytics.report(Analytics.EventCategory.FIGURE_PAN, UsageReporter.commandResult(status, message, null, null));
                return;
            } else if (mode == ZoomPanCommand.ZoomPanMode.ZOOM) {
                Analytics.report(Analytics.EventCategory.FIGURE_2DZOOM, UsageReporter.commandResult(status, message, null, null));
                return;
            } else {
                return;
            }
        }
        if (PathCommand.class.isInstance(this.command)) {
            Analytics.report(Analytics.EventCategory.FIGURE_2DRESET, UsageReporter.commandResult(status, message, null, null));
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (isCancelled()) {
            if (RefreshFiguresCommand.class.isInstance(this.command)) {
                LoadState.setNotLoaded();
                return;
            }
            return;
        }
        if (this.manager != null) {
            // A refresh still pending here is one doWork left unresolved, such as a bad response
            // while disconnected; it only ends the parse begun in onPreExecute.
            if (LoadState.isPending() && RefreshFiguresCommand.class.isInstance(this.command)) {
                for (ParsedFileSource fileSource : this.manager.responseListProvider.getParsedFileSources()) {
                    fileSource.onParseFinished();
                }
            } else if (result instanceof FigureRegistry.FigureUpdateResult) {
                for (ParsedFileSource fileSource2 : this.manager.responseListProvider.getParsedFileSources()) {
                    fileSource2.onAppCommand(this.command);
                }
                for (MemoryLayoutListener listener : this.manager.responseListProvider.getMemoryLayoutListeners()) {
                    listener.onMemoryLayoutChanged();
                }
            } else if (!ConnectionManager.connected && !RefreshFiguresCommand.class.isInstance(this.command)) {
                this.manager.setUiState(false, false, null);
            }
        }
        // A task cancelled during the dispatch above gets no onCancelled from AsyncTask, so it
        // runs it here.
        if (isCancelled()) {
            onCancelled();
            return;
        }
        if (this.manager != null) {
            this.manager.onTaskComplete((TaskHandle) this);
        }
        if (this.progressDialog != null) {
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        if (this.progressDialog != null) {
            try {
                if (this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            }
        }
        if (this.manager != null) {
            this.manager.onTaskComplete((TaskHandle) this);
        }
        if (RefreshFiguresCommand.class.isInstance(this.command)) {
            LoadState.setNotLoaded();
        }
    }
}
