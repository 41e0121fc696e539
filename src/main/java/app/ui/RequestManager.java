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
     * Task states: 0 is pending, 1 is cancelled. An id with no entry is unknown.
     */
    public static final Integer PENDING = 0;
    private static final Integer CANCELLED = 1;

    /**
     * Request tracker used to add and cancel network requests.
     */
    public RequestQueue requestQueue = null;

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
     * The request tracker, created on first use. The lock keeps two threads from each creating one.
     */
    protected final synchronized RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MatlabApplication.getAppContext());
        }
        return requestQueue;
    }

    /**
     * Cancels the queued requests tagged with the id and marks a pending task as cancelled.
     *
     * @param id String specifying the id of the task
     */
    protected final void cancelRequest(final String id) {
        // cancelAll runs first. Only a pending task then turns active; other states stay as they
        // are.
        queue().cancelAll(id);
        if (PENDING.equals(states.get(id))) {
            states.put(id, CANCELLED);
        }
    }

    /**
     * Checks if the task with supplied id was cancelled
     * @param id String specifying the id of the task to check
     * @return true if the specified task was cancelled
     */
    public final boolean isCancelled(final String id) {
        return CANCELLED.equals(states.get(id));
    }

    public abstract RequestError parseError(final String error);

    /**
     * Auth failures map to code 1, and connection failures and anything unrecognised map to code
     * 2. A server failure with a response lets the subclass build the error from the body, decoded
     * with the charset from the headers or utf-8. An unsupported charset keeps code 2. The
     * throwable must not be null.
     */
    public final RequestError mapError(final Throwable throwable) {
        // By default, unexpected errors will just be interpreted as plain connection issues.
        RequestError error = new RequestError(2);

        // If it's a fetch error, ask the derived class for a more specific error based on the response
        if (VolleyError.class.isAssignableFrom(throwable.getClass())) {
            final VolleyError fetchError = (VolleyError) throwable;
            final NetworkResponse rawResponse = fetchError.networkResponse;
            if (fetchError instanceof AuthFailureError) {
                error = new RequestError(1);
            } else if (fetchError instanceof NoConnectionError) {
                error = new RequestError(2);
            } else if (fetchError instanceof ServerError && rawResponse != null) {
                try {
                    // Use the raw response to extract the error message
                    final String errorMessage = new String(
                            rawResponse.data, HttpHeaderParser.parseCharset(
                                    rawResponse.headers, "utf-8"));
                    error = parseError(errorMessage);
                } catch (UnsupportedEncodingException ignore) {
                    Log.getStackTraceString(ignore);
                }
            }
        } else {
            Log.getStackTraceString(throwable);
        }
        return error;
    }

    /** Cancels every tracked task: its queued requests are dropped and a pending task is marked cancelled. */
    public void cancelAll() {

        // ConcurrentHashMap iterators tolerate the puts made inside this loop without throwing.
        Iterator<Map.Entry<String, Integer>> it = states.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, Integer> me = it.next();
            queue().cancelAll(me.getKey());
            if (PENDING.equals(states.get(me.getKey()))) {
                states.put((String)me.getKey(), CANCELLED);

            }
        }
    }
}
