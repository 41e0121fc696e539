/*
 * Parses a server response on the tracker's executor and reports the outcome to
 * UploadTracker.complete under the callback's task id.
 */
package app.ui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Task for parsing the Json response and reporting the result to the tracker.
 *
 */
final class JsonParseTask implements java.lang.Runnable {

    private JSONObject json;
    private JsonResponseCallback callback;

    JsonParseTask(final JsonResponseCallback callback, final JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        DownloadError parseError = null;
        try {
            final MessageResponse response = new MessageResponse(json);
            json.toString(2);
            // A response flagged as an error is reported as code 5, the same as a JSONException.
            if (response.hasError) {
                parseError = new DownloadError(5);
            }
        } catch (JSONException e) {
            Log.getStackTraceString(e);
            parseError = new DownloadError(5);
        } finally {
            // Because this runs in finally, completion is reported even when parsing throws; an
            // unchecked exception arrives with a null error.
            callback.tracker.complete(callback.taskId, parseError);
        }
    }

}
