/*
 * Pairs a task id with its error, which is null at start.
 */
package app.ui;

public final class UploadTaskInfo {
    public String taskId;
    public DownloadError error;

    public UploadTaskInfo(final String id, final DownloadError error) {
        this.taskId = id;
        this.error = error;
    }
}
