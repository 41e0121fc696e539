package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.MotionEvent;

import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

import java.util.ArrayDeque;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Class representing a task that should be performed in the background of the UI, while displaying a dialog
 * box to the user.
 */
public class DialogTask<Params, Progress, Result> extends AsyncTask<Void, Void, Object>  implements TaskHandle
{
    /**
     * Shared by every DialogTask. Tasks submitted to it run one at a time, in submission order.
     */
    private static Executor serialExecutor = new SerialExecutor();

    private boolean showProgress;
    private String message;
    public boolean runSerially;
    protected boolean cancelable;
    protected boolean hasCancelButton;
    protected ProgressDialog progressDialog;
    public MobileSessionManager manager;
    protected DialogTask parent;


    public DialogTask(MobileSessionManager manager, boolean showProgress, boolean hasCancelButton, String message,
                      boolean cancelable)
    {
        this.manager = manager;
        this.showProgress = showProgress;
        this.message = message;
        this.cancelable = cancelable;
        this.hasCancelButton = hasCancelButton;

        if (showProgress)
        {
            // The dialog is built from manager.context, so manager must be non-null whenever
            // showProgress is true.
            this.createDialog(manager.context, message, cancelable);
        }
        else
        {
            this.progressDialog = null;
        }
    }


    public DialogTask(MobileSessionManager manager, boolean showProgress, String message, boolean cancelable)
    {
        this(manager, showProgress, false, message, cancelable);
    }


    public DialogTask(MobileSessionManager manager)
    {
        this(manager, false, false, "", false);
    }


    /**
     * Runs the task's work on the background thread.
     */
    @Override
    protected Object doInBackground(Void... params)
    {
        return doWork();
    }


    /**
     * Instantiates the progress dialog.
     *
     *
     * @param context The Context for the UI
     * @param message The message to display
     * @param cancelable Whether the dialog can be cancelled
     */
    private void createDialog(Context context, final String message, boolean cancelable)
    {
        // Create the ProgressDialog
        this.progressDialog = new ProgressDialog(context, R.style.DialogTheme) {

            // Consumes every touch, so a touch outside the dialog does not cancel it.
            @Override
            public final boolean onTouchEvent(MotionEvent event)
            {
                return true;
            }
        };
        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(cancelable);

        // Register cancellation listener when dialog is cancelable
        if (cancelable)
        {
            this.progressDialog.setIndeterminate(true);
            final TaskHandle dialogTask = this;
            DialogTask.CancelListener cancel = new DialogTask.CancelListener(dialogTask);
            if (this.hasCancelButton)
            {
                // -2 is DialogInterface.BUTTON_NEGATIVE. Clicking it cancels the dialog, which
                // reaches the same onCancel path as the back key.
                this.progressDialog.setButton(-2, context.getString(R.string.cancelButtonLabel), cancel);
            }

            this.progressDialog.setOnCancelListener(cancel);
        }

    }


    /**
     * Displays the progress dialog.
     */
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (this.progressDialog != null)
        {
            this.progressDialog.show();
        }
    }


    /**
     * Runs the task, using serial execution if required.
     */
    @Override
    public final void start()
    {
        // Runs serially only when setSerial was called and the app is loading or parallel runs are
        // supported. Otherwise it uses the platform's default executor.
        if (this.runSerially && (LoadState.isPending() || ExecutionService.isEvaluating()))
        {
            executeOnExecutor(serialExecutor);
        }
        else
        {
            execute();
        }
    }


    @Override
    public final void setSerial()
    {
        this.runSerially = true;
    }


    @Override
    public TaskHandle getParent()
    {
        return this.parent;
    }


    /**
     * Does any work done on separate thread.
     * Should be overridden by subclasses to perform their calls and/or process their results.
     *
     * @return The fetched response, or null.
     */
    protected Object doWork()
    {
        if (isCancelled())
        {
            return null;
        }
        else
        {
            try
            {
                MobileSessionManager mgr = this.manager;
                String requestId = UUID.randomUUID().toString();
                // By default the task fetches pending messages. Any ServiceException becomes a
                // null result.
                return mgr.client.sendRequest(requestId);
            }
            catch (ServiceException e)
            {
                return null;
            }
        }
    }


    /**
     * Dismisses the progress dialog, if one was created, sends the result and unregisters the task.
     */
    @Override
    protected void onPostExecute(Object obj)
    {
        if (this.progressDialog != null)
        {
            try
            {
                this.progressDialog.dismiss();
            }
            catch (IllegalArgumentException e)
            {
                ;
            }
        }

        // Precondition: a non-null result must be a ClientMessageContainerDO, otherwise the cast
        // throws. Subclasses returning other types override this method.
        if (obj != null && this.manager != null)
        {
            try
            {
                MobileSessionManager mgr = this.manager;
                ClientMessageContainerDO cmcdo = (ClientMessageContainerDO)obj;
                mgr.client.sendMessage(cmcdo);
            }
            catch (ServiceException e)
            {
                this.manager.handleServiceError(e, this);
            }
        }

        if (this.manager != null)
        {
            this.manager.unregister(this);
        }

    }


    /**
     * Cancels the task.
     */
    @Override
    public void cancelTask()
    {
        cancel(true);

        if (this.progressDialog != null)
        {
            this.progressDialog.dismiss();
        }

    }


    /**
     * Sets the MobileSessionManager for this task.
     *
     * @param manager The new MobileSessionManager, or null to detach the task.
     */
    @Override
    public void setManager(MobileSessionManager manager)
    {
        this.manager = manager;
        // Passing null dismisses and drops the dialog so it no longer holds the old context. A new
        // manager gets a fresh dialog, which is not shown until showDialog.
        if (manager == null)
        {
            if (this.progressDialog != null)
            {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
            return;
        }
        if (this.showProgress)
        {
            this.createDialog(manager.context, this.message, this.cancelable);
        }
    }


    /** @inheritDoc */
    @Override
    public final void showDialog()
    {
        if (this.progressDialog != null)
        {
            this.progressDialog.show();
        }
    }


    /**
     * Returns whether the task has the given cancelation behavior.
     *
     * @param cancelable True if the task should have a cancelable progress dialog
     * @param hasCancelButton True if the task's progress dialog should have a cancel button
     * @return Whether the task has the given behavior
     */
    public final boolean matches(boolean cancelable, boolean hasCancelButton)
    {
        // True only when both flags equal this task's own settings.
        return (this.cancelable == cancelable) && (this.hasCancelButton == hasCancelButton);
    }


    /**
     * Replaces the progress dialog with the given one.
     *
     * @param dialog The new progress dialog
     */
    public final void attachDialog(ProgressDialog dialog)
    {
        // Dismiss old dialog
        if (this.progressDialog != null)
        {
            this.progressDialog.dismiss();
        }

        // Reconfigure dialogTask to use new dialog
        this.progressDialog = dialog;
        // A null message leaves the new dialog's existing text.
        if (this.message != null)
        {
            dialog.setMessage(this.message);
        }
        // The cancel behaviour is rebuilt on the new dialog, because listeners set on the old
        // dialog do not carry over.
        if (this.cancelable)
        {
            DialogTask.CancelListener cancel = new DialogTask.CancelListener(this);
            this.progressDialog.setOnCancelListener(cancel);
            if (this.hasCancelButton)
            {
                this.progressDialog.setButton(-2, dialog.getContext().getString(R.string.cancelButtonLabel),
                                                   cancel);
            }
        }
    }


    protected static final class CancelListener implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener
    {
        private TaskHandle listener;


        public CancelListener(TaskHandle listener)
        {
            this.listener = listener;
        }


        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
            // Turns a button click into a cancel, so both paths end in onCancel.
            dialog.cancel();
        }


        @Override
        public final void onCancel(DialogInterface dialog)
        {
            this.listener.cancelTask();
        }
    }


    /**
     * Runs queued tasks one after another on THREAD_POOL_EXECUTOR. Each wrapper schedules the next
     * in finally, so a task that throws does not stall the queue.
     */
    final static class SerialExecutor implements Executor
    {
        private ArrayDeque<Runnable> tasks;
        private Runnable active;


        private SerialExecutor()
        {
            this.tasks = new ArrayDeque<Runnable>();
        }


        @Override
        public final void execute(Runnable command)
        {
            final DialogTask.SerialExecutor outer = this;

            synchronized(this)
            {
                this.tasks.offer(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        try
                        {
                            command.run();
                        }
                        finally
                        {
                            outer.scheduleNext();
                        }

                    }
                });
                // Starts the chain only when idle; otherwise the running wrapper picks up the new
                // task when it finishes.
                if (this.active == null)
                {
                    this.scheduleNext();
                }

            }
        }


        protected final void scheduleNext()
        {
            synchronized(this)
            {
                // active becomes null once the queue is empty, which lets the next execute restart
                // the chain.
                if ((this.active = this.tasks.poll()) != null)
                {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(this.active);
                }

            }
        }
    }
}
