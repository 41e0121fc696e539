package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a failed file creation request to the listener.
 */
final class ErrorCallback implements Response.ErrorListener {
    private ProgressListener listener;
    private UploadService service;
    private String fileId;

    /**
     * @param service Service that maps and reports the error
     * @param fileId Name of the upload
     * @param listener Listener object to get a response from the onFinished interface function
     */
    ErrorCallback(UploadService service, String fileId, ProgressListener listener){
        this.service = service;
        this.fileId = fileId;
        this.listener = listener;
    }
    

    @Override
    /**
     * Determines the type of error and notifies the error by using the
     * notifyListener class, helper function for send the error.
     * @param re the failure of the request
     */
    public void onErrorResponse(VolleyError re ) {
        // Only the code of the mapped error is kept. A null mapping is passed on as a null error,
        // which notifyListener reports as a finish with no error.
        RequestError err = service.mapError(re);

        if (err != null) {
            err =  new RequestError(err.code);
        }
        service.notifyListener(fileId, listener, err);
    }
}
