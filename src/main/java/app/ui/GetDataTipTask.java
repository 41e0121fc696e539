package app.ui;

import com.mathworks.mlsclient.api.dataobjects.figure.AxesTextDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetDataTipResponseDO;

import java.util.Collection;
import java.util.UUID;

/**
 * GetDataTipTask is AsyncTask that sends a get data tip request and passes
 * the resulting text to any datatip listeners when we get the response (but
 * only if the request wasn't cancelled).
 */
public final class GetDataTipTask extends DialogTask<Void, Void, Object> {

    private String axesId;
    private double pointX;
    private double pointY;

    /**
     * Construct an async task
     *
     * @param message
     *            The message for modal dialog.
     * @param axesId
     *            The ID of axes whose datatip is to be displayed.
     * @param pointX
     *            The x coordinate of location picked on figure.
     * @param pointY
     *            The y coordinate of location picked on figure.
     */
    public GetDataTipTask(final MobileSessionManager mobileSessionManager,
            String message, String axesId, double pointX, double pointY) {
        super(mobileSessionManager, true, message, true);
        this.axesId = axesId;
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    protected void onPreExecute() {
        // The superclass pre-execute is skipped when the task was cancelled before it started.
        if (!isCancelled()) {
            super.onPreExecute();
        }
    }

    @Override
    protected Object doInBackground(Void... params) {
        return doWork();
    }

    @Override
    protected Object doWork() {
        if (!isCancelled()) {
            try {
                manager.client.getFigureService().getDataTip(axesId, pointX,
                        pointY);

                final String requestUUID = UUID.randomUUID().toString();
                // Whatever object comes back is returned as is. onPostExecute acts only on a
                // GetDataTipResponseDO.
                Object responseObject = manager.client
                        .sendRequest(requestUUID).getAndConsumeObject(
                                GetDataTipResponseDO.class);
                
                return responseObject;
            } catch (MissingHandlerException e) {
                // After a handled failure, execution falls through and returns null.
                manager.handleMissingHandler(e, this, false);
            } catch (ServiceException e) {
                manager.handleServiceError(e, this, false);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // if this GetDataTipTask has been cancelled, quit now
        if (isCancelled()) {
            // A cancelled task returns before the dialog is dismissed or the task is unregistered.
            // onCancelled does both instead.
            return;
        }

        if (manager != null) {
            // Any other result shows no text. It is reported as offline only when the connection
            // is down.
            if (result instanceof GetDataTipResponseDO) {
                Collection<ParsedFileSource> dataTipListeners = manager.responseListProvider
                        .getParsedFileSources();
                // Every listener gets the same text. A missing axes object or missing text becomes
                // "", so listeners never receive null.
                for (ParsedFileSource parsedFileSource : dataTipListeners) {
                    AxesTextDO axesTextObject = ((GetDataTipResponseDO) result)
                            .getAxes();
                    if (axesTextObject == null) {
                        parsedFileSource.setText("");
                    }
                    else {
                        String text = axesTextObject.getText();
                        if (text == null) {
                            parsedFileSource.setText("");
                        }
                        else {
                            parsedFileSource.setText(axesTextObject.getText());
                        }
                    }
                }
            }
            else if (!NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                manager.setUiState(false, false, null);
            }
        }

        if (!isCancelled()) {
            if (progressDialog != null) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (IllegalArgumentException iae) {
                    // catch IAE when the dialog can no longer be dismissed
                }
            }

            if (manager != null) {
                // The task is unregistered only after the dialog has been dismissed.
                manager.taskFinished(this);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // This repeats the cleanup of onPostExecute, because a cancelled task returns early there.
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException iae) {
                // catch IAE when the dialog can no longer be dismissed
            }
        }

        if (manager != null) {
            manager.taskFinished(this);
        }
    }
}
