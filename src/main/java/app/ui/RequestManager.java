package app.ui;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import android.util.Log;

import com.mathworks.matlabmobile.MatlabApplication;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base class for managers that keep a state per request id and run
 * background work on their own executor.
 */
public abstract class RequestManager {

    /**
     * Task states: 0 is pending, 1 is active. An id with no entry is unknown.
     */
    public static final Integer STATE_PENDING = 0;
    private static Integer STATE_ACTIVE = 1;

    /**
     * Request tracker used to add and cancel network requests.
     */
    public RequestQueue requestTracker = null;

    /**
     * Thread pool executor used for background work, fed by a private queue.
     */
    public ThreadPoolExecutor executor;

    /**
     * State of each task, by id
     */
    private ConcurrentHashMap<String, Integer> states;

    /**
     * Work queue of the executor.
     */
    private BlockingQueue<Runnable> queue;

    public RequestManager(final int poolSize) {
        VolleyLog.setTag("Volley");
        queue = new LinkedBlockingQueue<Runnable>();
        states = new ConcurrentHashMap<String, Integer>();
        // Core and maximum size are equal, so the keep-alive time never ends idle threads. Extra
        // tasks wait in the unbounded queue.
        executor = new ThreadPoolExecutor(
                poolSize, poolSize, 4, TimeUnit.SECONDS, queue
        );
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so neither id nor state may be null.
     */
    protected final void setState(final String id, final Integer state) {
        states.put(id, state);
    }

    public final Integer getState(final String id) {
        return states.get(id);
    }

    public final void removeState(final String id) {
        states.remove(id);
    }

    /**
     * Passes the id to the request tracker and marks a pending task as active.
     *
     * @param id String specifying the id of the task
     */
    protected final void enableRequest(final String id) {
        // Ensure we have a request tracker
        if (requestTracker == null) {
            requestTracker = Volley.newRequestQueue(MatlabApplication.getInstance());
        }

        // cancelAll runs first. Only a pending task then turns active; other states stay as they
        // are.
        requestTracker.cancelAll(id);
        if (STATE_PENDING.equals(states.get(id))) {
            states.put(id, STATE_ACTIVE);
        }
    }

    /**
     * Checks if the task with supplied id is active
     * @param id String specifying the id of the task to check
     * @return true if the specified task is active
     */
    public final boolean isActive(final String id) {
        return STATE_ACTIVE.equals(states.get(id));
    }

    protected abstract DownloadError createError(final String error);

    /**
     * Auth failures map to code 1, and connection failures and anything unrecognised map to code
     * 2. A server failure with a response lets the subclass build the error from the body, decoded
     * with the charset from the headers or utf-8. An unsupported charset keeps code 2. The
     * throwable must not be null.
     */
    public final DownloadError mapError(final Throwable throwable) {
        // By default, unexpected errors will just be interpreted as plain connection issues.
        DownloadError error = new DownloadError(2);

        // If it's a fetch error, ask the derived class for a more specific error based on the response
        if (VolleyError.class.isAssignableFrom(throwable.getClass())) {
            final VolleyError fetchError = (VolleyError) throwable;
            final NetworkResponse rawResponse = fetchError.networkResponse;
            if (fetchError instanceof AuthFailureError) {
                error = new DownloadError(1);
            } else if (fetchError instanceof NoConnectionError) {
                error = new DownloadError(2);
            } else if (fetchError instanceof ServerError && rawResponse != null) {
                try {
                    // Use the raw response to extract the error message
                    final String errorMessage = new String(
                            rawResponse.data, HttpHeaderParser.parseCharset(
                                    rawResponse.headers, "utf-8"));
                    error = createError(errorMessage);
                } catch (UnsupportedEncodingException ignore) {
                    Log.getStackTraceString(ignore);
                }
            }
        } else {
            Log.getStackTraceString(throwable);
        }
        return error;
    }

    protected final void enableAllRequests() {

        // ConcurrentHashMap iterators tolerate the puts made inside this loop without throwing.
        Iterator<Map.Entry<String, Integer>> it = states.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, Integer> me = it.next();
            // Ensure we have a request tracker
            if (requestTracker == null) {
                requestTracker = Volley.newRequestQueue(MatlabApplication.getInstance());
            }

            requestTracker.cancelAll(me.getKey());
            if (STATE_PENDING.equals(states.get(me.getKey()))) {
                states.put((String)me.getKey(), STATE_ACTIVE);

            }
        }
    }
}
