package app.ui;

/**
 * Helper class
 */
final class FailureCallback implements HttpResponse.ErrorCallback {

    private UploadService service;
    private FileListResultCallback callback;

    /**
     * Initialize the object
     *
     * @param service Service that maps the error
     * @param callback Async callback for results
     */
    FailureCallback(UploadService service, FileListResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    /**
     * Error callback method
     *
     * @param re Exception object
     */
    @Override
    public final void onError(RequestException re) {
        // Keeps only the code of the mapped error and reports it with a null list, the same shape
        // listFiles uses when there is no session.
        RequestError err = service.mapError(re);

        if (err != null) {
            err = new RequestError(err.code);
        }

        if (callback != null) {
            callback.onResult(new ListResult(null, err));
        }
    }
}
