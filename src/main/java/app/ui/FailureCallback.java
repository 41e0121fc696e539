package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Helper class
 */
final class FailureCallback implements Response.ErrorListener {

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
    public final void onErrorResponse(VolleyError re) {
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
