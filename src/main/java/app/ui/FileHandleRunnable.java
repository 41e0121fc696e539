/*
 * Reads fileHandleId from the file creation reply. Without a handle, the upload ends through
 * notifyListener with error code 2. Otherwise the listener gets a zero progress event, and
 * uploadChunks streams the source to that handle.
 */
package app.ui;

import org.json.JSONObject;

/**
 * Reads the file handle from the response and starts the chunk upload.
 */
final class FileHandleRunnable implements Runnable {
    private FileHandleCallback parent;
    private JSONObject json;

    /**
     * Initialize the object
     */
    FileHandleRunnable(FileHandleCallback callback, JSONObject jsonParam) {
        parent = callback;
        json = jsonParam;
    }

    @Override
    public final void run() {
        final String tag = UploadService.TAG;
        final String fileName = parent.fileName;
        RequestError err = null;
        // optString gives an empty string for a missing key, so a missing handle and an empty one
        // both take the error branch.
        String fileHandleId = json.optString("fileHandleId");

        if (fileHandleId.isEmpty()) {
            err = new RequestError(2);

            parent.service.notifyListener(parent.fileName, parent.listener, err);

        } else {
            // Report an initial progress of 0
            if (parent.listener != null) {
                parent.listener.onProgress(new ProgressEvent(parent.fileName, 0, null));
            }
            parent.service.uploadChunks(parent.source, fileHandleId, parent.listener);
        }
    }
}
