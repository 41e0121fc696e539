package app.ui;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Handles a successful file listing response.
 */
final class FileListCallback implements Response.Listener {
    final FileListResultCallback callback;
    private UploadService service;

    /**
     * @param service Service whose executor parses the response
     * @param callback Async callback for results
     */
    FileListCallback(UploadService service, FileListResultCallback callback){
        this.service = service;
        this.callback = callback;
    }

    /**
     * Success callback function, hands the resulting json to a task that
     * collects the names of the files and folders.
     * @param obj Response json
     */
    @Override
    public final void onResponse(Object obj) {
        JSONObject json = (JSONObject)obj;

        // Parsing is moved onto the service executor, so the result callback runs on an executor
        // thread, not on the thread delivering the response.
        service.executor.execute(new FileListRunnable(this, json));
    }
}
