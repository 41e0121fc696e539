/*
 * Turns a file creation reply into the start of the chunk upload by passing the reply JSON, plus
 * the upload name, source and listener kept here, to a FileHandleRunnable on the service's
 * executor.
 */
package app.ui;

import com.android.volley.Response;

import org.json.JSONObject;

final class FileHandleCallback implements Response.Listener {
    final UploadService service;
    final String fileName;
    final ProgressListener listener;
    final UploadService.UploadSource source;
    final String path;

    FileHandleCallback(UploadService service, String fileName, ProgressListener listener, UploadService.UploadSource source, String path) {
        this.service = service;
        this.fileName = fileName;
        this.listener = listener;
        this.source = source;
        this.path = path;
    }

    @Override
    public void onResponse(Object value) {
        JSONObject json = (JSONObject)value;
        final FileHandleCallback callback = this;
        // Hands off to the executor because uploadChunks blocks on each chunk's future.
        service.executor.execute(new FileHandleRunnable(callback,json));
    }
}
