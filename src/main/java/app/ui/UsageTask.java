package app.ui;

/**
 * Handles usage call
 */
public final class UsageTask implements Runnable {
    private UploadService service;
    private TimingListener listener;

    /**
     * Constructor
     *
     * @param service Service to delegate usage call
     * @param listener Listener object for results
     */
    public UsageTask(UploadService service, TimingListener listener) {
        this.service = service;
        this.listener = listener;
    }

    /**
     * Fetches the storage usage and passes it to the listener.
     */
    @Override
    public final void run() {
        // fetchUsage blocks until the response or the timeout; the listener gets the result even
        // when it holds an error.
        Timing timings = service.fetchUsage();
        if (listener != null) {
            listener.onTiming(timings);
        }
    }
}
