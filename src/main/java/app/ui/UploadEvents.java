package app.ui;

/**
 * onStart runs from upload before the request is sent. onComplete gets a null error on success.
 */
public interface UploadEvents {

    /**
     * Callback method for start of a task
     * @param taskInfo keeps track of the task that was started
     */
    void onStart(final UploadTaskInfo taskInfo);

    /**
     * Callback method for the completion of a task
     * @param taskInfo keep track of the task and the error
     */
    void onComplete(final UploadTaskInfo taskInfo);
}
