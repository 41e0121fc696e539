package app.ui;

import com.mathworks.matlabmobile.R;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;


import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CreateFileTask is a task for creating a file.
 * It uses callFunction API of FEval on the matlab.internal.liveeditor.createLiveScript method
 */
public final class CreateFileTask extends DialogTask<Void,Void,Object> {

    //--------------------------------------------------------------------------------------------------------------------------------
    private final String fileName;
    private final String suffix;
    private final String displayName;
    /**
     * This is set only when a response parses. It stays null after a service or JSON failure, and
     * onPostExecute then reports GenericError.
     */
    private String errorCode;

    // Error message to display if file is not created
    private String resultMessage;

    //----------------------------------------------------------------------------------------------------------------------------------
    /**
     * Construct an asynchronous task
     *
     * @param fileName Folder to create the file in
     * @param suffix Name of the file to create, with its extension
     * @param displayName Name to display while the task is in progress
     */
    public CreateFileTask( final MobileSessionManager mm, final String fileName, final String suffix, final String displayName ) {
        super( mm, false, false, null, false );
        this.fileName = fileName;
        this.suffix = suffix;
        this.displayName = displayName;
    }
    
    @Override
    protected void onPreExecute() {
        // The superclass is skipped when already cancelled, but the progress state is still set.
        // onPostExecute or onCancelled clears it.
        if (!isCancelled()) {
            super.onPreExecute();
        }
        ProgressStateHolder.setInProgress(true, displayName);
    }

    /** The file listeners of the current screen, or none. */
    private Collection<FileEventListener> fileEventListeners() {
        return manager.responseListProvider != null
                ? manager.responseListProvider.getFileEventListeners() : java.util.Collections.<FileEventListener>emptyList();
    }

    @Override
    protected Object doWork() {
        if ( !isCancelled() ) {
            // Invoke the createLiveScript API with the full file name
            // The path sent is the folder, a separator unless the folder ends with one, and the
            // name: "/Drive/work" and "notes.mlx" give "/Drive/work/notes.mlx".
            String requestUUID = manager.client.getComputeClient().feval("matlab.internal.liveeditor.createLiveScript", new String[] {fileName + (fileName.endsWith("/") ? "" : "/") + suffix}, 1, 3);

            try {
                final ClientMessageContainerDO responseContainer = manager.client.sendRequest(requestUUID);

                // if this task has been cancelled, quit now
                if ( isCancelled() ) {
                    return null;
                }
                
                // extract the data object
                final FEvalResponseDO response = responseContainer.getObject(FEvalResponseDO.class);

                // did we get an error?
                final boolean error = response.isError();
                
                //if there are any message faults, set the error
                final List<MessageFaultDO> faults = response.getMessageFaults();
                final int numFaults = faults.size();
                // A flagged error or any message fault returns null, which onPostExecute reports
                // as a generic error.
                if ( error || numFaults > 0 ) {
                    return null;
                }
                
                final String responseString = response.getResults();
                // A non-null result is expected to have at least two characters, because its first
                // and last characters are cut off below.
                if (responseString == null) {
                    return null;
                }
                
                // Remove the first and last characters to prepare for JSON parsing
                final String parsedResponse = responseString.substring(1,responseString.length() - 1);
                
                // Create a JSONObject
                final JSONObject obj = new JSONObject(parsedResponse);
                
                // Read result of file creation
                final boolean result = (Boolean) obj.get("status");
                
                // Extract error code, if any, to save in the variable
                final String jsonResponse = (String) obj.get("error");

                // File already exists error
                if ("File exists on disk".equals(jsonResponse)) {
                    // The name fills the format argument of the "already exists" message.
                    final String errorMessage = manager.context.getResources().getString(R.string.detailFragment_fileAlreadyExistsError, suffix);
                    resultMessage = errorMessage;
                    // Set an error code for analytics purposes
                    errorCode = "FileAlreadyExists";
                }
                else {
                    // Any other error
                    final String errorMessage = manager.context.getResources().getString(R.string.detailFragment_fileCreationError);
                    resultMessage = errorMessage;
                    errorCode = jsonResponse;
                }
                // The status read from the response is returned. errorCode and resultMessage are
                // filled even on success, but they are only read when the status is false.
                return result;
            }
            catch (ServiceException e) {
                // A NoInternetException is returned rather than handled, so that onPostExecute can
                // call handleNoInternet.
                if ( !isCancelled() ) {
                    if (e instanceof NoInternetException) {
                        // Pass the NoInternetException on to onPostExecute
                        return e;
                    }
                    manager.handleServiceError(e, this, false);
                }
            }
            catch (JSONException e) {
                // A response that does not parse, or lacks "status" or "error", returns null and
                // counts as a generic error.
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute( final Object result ) {

        // Progress is cleared first, so it ends even for a cancelled task or a missing session.
        ProgressStateHolder.setInProgress(false, "");

        String analyticsResult;
        String analyticsAppSpecifics;
        String analyticsSubtype = "File";
        String analyticsSuffix = "mlx";

        // A cancelled task reports no analytics and notifies no listeners. It is still
        // unregistered below whenever a session exists.
        if (!isCancelled() && manager != null){
            if (result instanceof Boolean && ((Boolean)result) ) {
                analyticsResult = "Success";
                analyticsAppSpecifics = "File created";

                // Report Analytics
                Analytics.report(Analytics.EventCategory.FILE_CREATE, UsageReporter.exportResult(analyticsResult,
                        analyticsAppSpecifics, analyticsSubtype, analyticsSuffix));
                
                // Notify the file listeners that a new file has been created
                final Collection<FileEventListener> listeners = fileEventListeners();
                for ( final FileEventListener fileListener : listeners ) {
                    // Listeners get the folder ending in a separator, and the name.
                    fileListener.onFileCreated(fileName + (fileName.endsWith("/") ? "" : "/"), suffix);
                }
            }
            else {
                analyticsResult = "Error";
                // Check for specific errors and report them separately in analytics
                if ("FileAlreadyExists".equals(errorCode)) {
                    analyticsAppSpecifics = errorCode;
                    analyticsResult = "File fault error";
                } else {
                    analyticsAppSpecifics = "GenericError";
                }

                // Report Analytics
                Analytics.report(Analytics.EventCategory.FILE_CREATE, UsageReporter.exportResult(analyticsResult,
                        analyticsAppSpecifics, analyticsSubtype, analyticsSuffix));

                // Order matters: the no-internet result comes first, then the offline flag.
                // Listeners hear of a failure only while the connection is available.
                if (result instanceof NoInternetException) {
                    // No Internet connection
                    manager.onNoInternet();
                }
                else if (!NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                    manager.setUiState(false, false, null);
                }
                else {
                    // If there is no NoInternetException, then some other error has occurred and analytics has been reported above.
                    final Collection<FileEventListener> listeners = fileEventListeners();
                    for ( final FileEventListener fileListener : listeners ) {
                        // The failure listeners get the folder as given, unlike onFileCreated.
                        fileListener.onFileCreationFailed(fileName, suffix, resultMessage );
                    }
                }
            }
        }
        if ( manager != null ) {
            manager.unregister( this );
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        final boolean inProgress = false;
        // This clears the progress state set in onPreExecute.
        ProgressStateHolder.setInProgress(inProgress, "");

        if (manager != null) {
            manager.unregister(this);
        }
    }

}
