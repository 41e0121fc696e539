package app.ui;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Post-fetch callback triggered when a response is received from the server.
 * Posts a parse task to a background thread executor and passes the JSONObject to the executing thread.
 */
final class JsonResponseCallback implements Response.Listener {

    final UploadTracker tracker;
    final String taskId;

    JsonResponseCallback(final UploadTracker tracker, final String id) {
        this.tracker = tracker;
        this.taskId = id;
    }

    @Override
    public final void onResponse(final Object response) {
        // The response must be a JSONObject or the cast throws. Parsing then moves off the
        // delivery thread onto the tracker's executor.
        final JSONObject json = (JSONObject) response;
        // Pass the response to a background thread to be parsed
        tracker.executor.execute(new JsonParseTask(this, json));
    }
}
