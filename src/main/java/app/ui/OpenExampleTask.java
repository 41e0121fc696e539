/*
 * Opens a named example on the server in the background and reports the outcome to the manager's
 * listeners. doWork checks cancellation, connectivity, a cloud target with a live session, and the
 * saved warning-acceptance preference. It then queues an openExample feval and sends the request,
 * mapping the reply to an open-file response, an ExampleOpened marker, an ErrorResult id, a
 * NoInternetException, or null. onPostExecute converts an open-file response through
 * ExecutionService and dispatches the outcome: error ids go to listeners, null starts a fresh copy
 * of the task, and no-internet goes to the manager. cleanup dismisses the dialog and unregisters
 * the task.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.GenericObjectContainerDO;

import java.util.List;
import java.util.UUID;

/**
 * Handles server interactions involved in opening an example.
 */
public final class OpenExampleTask extends DialogTask
{
    /**
     * Keeps the constructor arguments so that a null result can rebuild an identical task for the
     * retry.
     */
    private OpenExampleParams params = null;
    private String exampleName;


    public OpenExampleTask(MobileSessionManager mgr, String exampleName, boolean showProgress, String message,
                           boolean cancelable)
    {
        // A cancel button is always requested, but DialogTask adds it only when a dialog is
        // created (showProgress) and that dialog is cancelable.
        super(mgr, showProgress, true, message, cancelable);
        this.exampleName = exampleName;
        this.params = new OpenExampleParams(mgr, exampleName, showProgress, message, cancelable);
    }


    /**
     * Runs openExample() on the server; returns the result to be processed in onPostExecute().
     *
     * @return The OpenFileResponseDO, or an error response
     */
    @Override
    protected final Object doWork()
    {
        // A cancelled AsyncTask delivers its result to onCancelled rather than onPostExecute, so
        // this value only ends the work; onCancelled does the cleanup.
        if (isCancelled())
        {
            return new OpenExampleTask.ErrorResult("OpenExampleError");
        }

        // Check for network connection
        if (!NetworkUtils.isConnected(NetworkUtils.activeNetwork()))
        {
            // The exception is returned, not thrown, and onPostExecute recognises it by type.
            return new NoInternetException();
        }

        // Check that server supports examples
        if ((ConnectionManager.connectionTarget != ConnectionManager.ConnectionTarget.CLOUD)
            || ((ExecutionService.getState() == ExecutionService.ExecutionState.NOT_CONNECTED)
                || (ExecutionService.getState() == ExecutionService.ExecutionState.RECONNECTING)))
        {
            // Examples need the cloud target and a session that is neither disconnected nor
            // reconnecting; otherwise listeners get the ExamplesNotSupported id.
            return new OpenExampleTask.ErrorResult("ExamplesNotSupported");
        }

        SharedPreferences prefs = manager.context.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE);

        // Show Matlab Drive dialog if required
        if (!prefs.getBoolean("AcceptedExamplesMatlabDriveWarning", false))
        {
            // The flag defaults to false when unset, so until the user has accepted the warning
            // the task stops here and listeners receive this id.
            return new OpenExampleTask.ErrorResult("MatlabDriveWarning");
        }

        // The event is sent only after every precheck passes, so refused attempts are not counted.
        Analytics.sendEvent(
            Analytics.EventCategory.EXAMPLES_OPEN,
            UsageReporter.exampleEvent(this.exampleName)
        );

        // Issue the openExample command
        MobileSessionManager mgr = this.manager;
        String functionName = "openExample";
        // The name is wrapped in double quotes so the server receives it as a string argument; for
        // example, abc is sent as "abc" with the quotes.
        String arg0 = "\"" + this.exampleName + "\"";
        // Only queues the call; the fetch below sends it and handles its failures.
        mgr.client.getComputeClient().feval(functionName, new String[] { arg0 }, 0, 1);

        // Fetch results
        try
        {
            // Each fetch uses a new random id.
            String requestId = UUID.randomUUID().toString();
            GenericObjectContainerDO<?> container = manager.client.sendRequest(requestId);
            if (container != null)
            {
                FEvalResponseDO fevalResponse = container.getObject(FEvalResponseDO.class);
                if (fevalResponse != null)
                {
                    // Check for errors
                    List<MessageFaultDO> messageFaults = fevalResponse.getMessageFaults();
                    // Any fault on the feval response skips to the generic OpenExampleError at the
                    // end of the method.
                    if ((messageFaults == null) || (messageFaults.size() <= 0))
                    {
                        // Get the OpenFileResponseDO from the container
                        List<OpenFileResponseDO> openResponses = container.getObjects(OpenFileResponseDO.class);
                        if ((openResponses != null) && (openResponses.size() > 0))
                        {
                            // Only the first open-file response is used, and it is returned only
                            // when it carries no faults of its own.
                            OpenFileResponseDO ofResponse = openResponses.get(0);
                            if (ofResponse != null)
                            {
                                messageFaults = ofResponse.getMessageFaults();
                                if ((messageFaults == null) || (messageFaults.size() <= 0))
                                {
                                    return ofResponse;
                                }
                            }
                        }
                        else
                        {
                            // A clean feval with no open-file response still counts as success, so
                            // nothing is left for onPostExecute to open.
                            return new ExampleOpened();
                        }
                    }
                }
            }
        }
        catch (NoInternetException e)
        {
            return e;
        }
        catch (RequestTimeoutException e)
        {
            // A timeout gets its own id, separate from the generic error.
            return new OpenExampleTask.ErrorResult("OpenExampleTimeout");
        }
        catch (ServiceException e)
        {
            // Don't report an exception if user cancelled.
            if (!isCancelled())
            {
                // After the manager handles the error, the null return makes onPostExecute retry
                // unless a connection attempt is under way.
                manager.handleServiceError(e, this, false);
            }
            return null;
        }

        // Something went wrong
        return new OpenExampleTask.ErrorResult("OpenExampleError");
    }


    /** @inheritDoc */
    @Override
    protected final void onPostExecute(Object obj)
    {
        // When the task has been detached from its manager, the result is dropped and cleanup is
        // not run.
        if (manager != null)
        {
            if (obj instanceof OpenFileResponseDO)
            {
                OpenFileResponseDO response = (OpenFileResponseDO)obj;
                // The boolean from handleOpenFile is turned into one of the marker types so that
                // the branches below handle every outcome.
                if (ExecutionService.handleOpenFile(response))
                {
                    obj = new OpenExampleTask.ExampleOpened();
                }
                else
                {
                    obj = new OpenExampleTask.ErrorResult("OpenExampleError");
                }
            }

            // Post the result(s) to the UI
            if (obj instanceof OpenExampleTask.ExampleOpened)
            {
                cleanup();
                for (DimensionPairListener listener : manager.responseListProvider.getDimensionPairListeners())
                {
                }
            }
            else if (obj instanceof OpenExampleTask.ErrorResult)
            {
                cleanup();
                String errorId = ((OpenExampleTask.ErrorResult)obj).message;

                for (DimensionPairListener listener : manager.responseListProvider.getDimensionPairListeners())
                {
                    // Each listener receives both the error id and the example name.
                    listener.onDimensionPair(errorId, this.exampleName);
                }
            }
            // Response is null, so retry
            else if (obj == null)
            {
                cleanup();

                // While a connection is being made, no retry is started; the task is only cleaned
                // up.
                if (!ConnectionManager.connecting)
                {
                    // Try again
                    manager.runTask(
                        new OpenExampleTask(this.params.manager, this.params.exampleName, this.params.showProgress,
                                            this.params.message, this.params.cancelable));
                    // The retry is a new instance because an AsyncTask can be executed only once.
                    // Returning here skips the remaining branches.
                    return;
                }
            }
            // Network is down
            else if (obj instanceof NoInternetException)
            {
                cleanup();
                manager.onNoInternet();
            }
        }
    }


    /** @inheritDoc */
    @Override
    public final void cancelTask()
    {
        // Unlike DialogTask.cancelTask, the dialog is not dismissed here; onCancelled calls
        // cleanup, which dismisses it and unregisters the task.
        cancel(true);
    }


    /** @inheritDoc */
    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        cleanup();
    }


    /**
     * Called by each result branch and by onCancelled, so every ending path hides the dialog and
     * unregisters this task from the manager.
     */
    public final void cleanup()
    {
        // Hide progress dialog if possible
        if (this.progressDialog != null)
        {
            try
            {
                // dismiss can throw IllegalArgumentException once the dialog's window is no longer
                // attached; that case is ignored.
                if (this.progressDialog.isShowing())
                {
                    this.progressDialog.dismiss();
                }
            }
            catch (IllegalArgumentException e)
            {
                ;
            }
        }

        // Remove reference to task in MobileSessionManager
        if (manager != null)
        {
            manager.unregister(this);
        }
    }


    /**
     * Snapshot of the constructor arguments that the retry in onPostExecute reads back.
     */
    final class OpenExampleParams
    {
        private OpenExampleTask owner;
        public MobileSessionManager manager;
        public String exampleName;
        public boolean showProgress;
        public String message;
        public boolean cancelable;


        public OpenExampleParams(MobileSessionManager manager, String exampleName, boolean showProgress, String message,
                           boolean cancelable)
        {
            this.owner = OpenExampleTask.this;
            this.manager = manager;
            this.exampleName = exampleName;
            this.showProgress = showProgress;
            this.message = message;
            this.cancelable = cancelable;
        }
    }


    /**
     * Marker result meaning the example opened; onPostExecute checks it by type and reads no data
     * from it.
     */
    static final class ExampleOpened
    {
    }


    /**
     * Failure result whose message is the error id that onPostExecute passes to each listener.
     */
    static final class ErrorResult
    {
        String message;


        ErrorResult(String message)
        {
            this.message = message;
        }
    }
}
