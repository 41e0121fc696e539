/*
 * Bundles a path, a progress count and a RequestError into one event; the constructor stores all
 * three as given.
 */
package app.ui;

public final class ProgressEvent {
    public String path;
    public long progress;
    public RequestError error;

    public ProgressEvent(final String path, final long progress, final RequestError error) {
        super();
        this.path = path;
        this.progress = progress;
        this.error = error;
    }
}
