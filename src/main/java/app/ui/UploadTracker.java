/*
 * Runs one shared tracker that sends a sensor log upload per session id and reports its start and
 * completion to the listener registered for that id. upload marks the id pending, calls onStart
 * and queues a request tagged with the id. A success is parsed on the executor by JsonParseTask,
 * and a failure is mapped by the error listener. Both paths end in complete, which notifies the
 * listener and then drops the id's listener and state.
 */
package app.ui;

import com.android.volley.ClientError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.mathworks.matlabmobile.MatlabApplication;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends upload requests and reports their start and completion to listeners.
 */

public class UploadTracker extends RequestManager {

    static String TAG = "MssService";

    private ConcurrentHashMap<String, UploadEvents> listeners;

    /**
     * The userId sent with requests, cached the first time it is retrieved.
     */
    public String userId = null;

    private static UploadTracker instance;
    /**
     * Same value as RequestManager.PENDING, so isCancelled and cancelRequest treat these ids as
     * pending.
     */
    private static Integer pendingState = 0;

    private UploadTracker() {
        // One thread, so responses are parsed one task at a time, in submission order.
        super(1);
        listeners = new ConcurrentHashMap<String, UploadEvents>();
    }

    public static UploadTracker getInstance() {
        synchronized (UploadTracker.class) {
            if (instance == null) {
                instance = new UploadTracker();
            }
            return instance;
        }
    }

    private String getUserId() {
        synchronized (this) {
            // The result is cached. This includes the empty id stored after a ClientError, so
            // a failure is not retried.
            if (userId == null) {
                try {
                    // fetch the user id and cache it
                    final SharedDataStore dataStore = SharedDataStore.getInstance();
                    // A user id from LicenseSettings is preferred over the one in SharedDataStore.
                    userId =  LicenseSettings.hasUserId() ?
                            LicenseSettings.getUserId() : dataStore.getUserId();
                } catch (ClientError e) {
                    // failed to get the userId
                    userId = "";
                    if (e.getMessage() != null) {
                        e.getMessage();
                    }
                }
            }
            return userId;
        }
    }


    public final void upload(final String sessionId, final String fileName, final UploadEvents listener) {
        getState(sessionId);
        setState(sessionId, pendingState);
        listeners.put(sessionId, listener);
        // onStart runs on the caller's thread before the request is built, with a null error.
        listener.onStart(new UploadTaskInfo(sessionId, null));

        Response.Listener successListener = new JsonResponseCallback(this, sessionId);

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DownloadError downloadError = mapError(error);
                if (downloadError == null) {
                    // A null mapped error falls back to code 2.
                    downloadError = new DownloadError(2);
                }
                // trigger the completion callback
                complete(sessionId, downloadError);
            }
        };


        final Request request = new UploadRequests.SensorLogRequest(sessionId, fileName, getUserId(), successListener,
                errorListener);
        // The session id tag lets cancelAll(id) drop this request by its id.
        request.setTag(sessionId);
        // 60-second initial timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Ensure we have a request tracker
        if (requestTracker == null) {
            requestTracker = Volley.newRequestQueue(MatlabApplication.getInstance());
        }

        requestTracker.add(request);
    }

    final void complete(final String id, final DownloadError downloadError) {

        getState(id);

        UploadEvents listener = null;
        if (listeners.containsKey(id)) {
            listener = listeners.get(id);
        }

        if (listener != null) {
            listener.onComplete(new UploadTaskInfo(id, downloadError));
        }

        // Removing the listener and state means a later completion for the same id, such as a
        // response that arrives after cancel, notifies nobody.
        listeners.remove(id);
        removeState(id);
    }


    public final void cancel(final String id) {

        getState(id);

        // Only a pending id is cancelled and reported with code 3; an id that has already
        // completed has no state and is ignored.
        if (getState(id) == pendingState) {
            requestTracker.cancelAll(id);
            complete(id, new DownloadError(3));
        }
    }

    @Override
    public final DownloadError createError(final String error) {
        return new DownloadError(2);
    }
}
