/*
 * Mutable outcome of a task: its phase, an error object and a message, all set by the constructor.
 */
package app.ui;

public final class LoadResult {

    public enum TaskState {
        NOT_STARTED, DOWNLOADING, SUCCEEDED, FAILED
    }

    public TaskState state;
    public RequestError error;
    public String message;

    public LoadResult(TaskState s, RequestError e, String m) {
        this.state = s;
        this.error = e;
        this.message = m;
    }
}
