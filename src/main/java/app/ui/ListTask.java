package app.ui;

/**
 * Handles subdirectory file listing
 */
public final class ListTask implements Runnable {
    private UploadService service;
    private String path;
    private FileListResultCallback callback;

    /**
     * Constructor.
     *
     * @param service Service to delegate file list call
     * @param path Path to get subdirectory contents
     * @param callback Async callback for results
     */
    public ListTask(UploadService service, String path, FileListResultCallback callback) {
        this.service = service;
        this.path = path;
        this.callback = callback;
    }

    /**
     * Makes a request
     */
    @Override
    public final void run() {
        // Calls listFiles on whichever thread runs this task; the results still come back through
        // the callback, not from here.
        service.listFiles(path, callback);
    }
}
