/*
 * Base class for requests that need a server session. getSessionId exchanges a stored access token
 * for a session id with a blocking login request and caches it in a static field that every
 * subclass shares. One static lock guards that field, so logins and logouts never overlap. logout
 * sends a logout request and always clears the cached id, so the next getSessionId logs in again.
 * parseError turns the first code in a JSON "errors" array into a RequestError.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.RequestFuture;

import android.util.Log;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SessionRequest extends RequestManager {
    /**
     * timeoutSeconds bounds how long the caller waits on each future; timeoutMs is the initial
     * per-attempt timeout given to Volley's retry policy.
     */
    protected long timeoutSeconds = 126L;
    protected int timeoutMs = 60000;

    /**
     * Static, so all instances share one session id and one lock.
     */
    private static final Object lock = new Object();
    private static String sessionId = null;

    protected SessionRequest(final int type) {
        super(type);
    }

    public final String getSessionId() {
        synchronized (lock) {
            // The network is reached only when no id is cached; a failed or empty login leaves it
            // null, so the next call tries again.
            if (sessionId == null) {
                try {
                    // keeps the ServiceException handler below valid
                    if (false) {
                        throw (ServiceException) null;
                    }
                    SessionManager manager = SessionManager.getInstance();
                    String savedSessionId = null;
                    // A token from SessionStore takes precedence over the one SessionManager
                    // holds.
                    if (SessionStore.getAccessToken() != null) {
                        savedSessionId = SessionStore.getAccessToken();
                    } else {
                        savedSessionId = manager.getAccessToken();
                    }
                    // A null or empty token sends no request, and the method returns null.
                    if (savedSessionId != null && savedSessionId.length() > 0) {
                        // The session header's name is hidden (RequestFactory leaves it out), so
                        // the session that the drive's login sets goes back as its cookie.
                        if (CookieHandler.getDefault() == null) {
                            CookieHandler.setDefault(new CookieManager());
                        }
                        // request a session id for the stored value
                        final RequestFuture<JSONObject> responseFuture = RequestFuture.newFuture();
                        final RequestFactory.LoginRequest loginRequest =
                                new RequestFactory.LoginRequest(savedSessionId, responseFuture, responseFuture);
                        loginRequest.setRetryPolicy(new DefaultRetryPolicy(this.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // queue().add returns the request, and handing it to the future lets a
                        // cancel of the future reach the request. The future is both listener and
                        // error listener, so a failed request shows up as ExecutionException from
                        // get.
                        responseFuture.setRequest(queue().add(loginRequest));
                        try {
                            // Blocks the calling thread for up to timeoutSeconds while holding the
                            // lock, so other threads calling getSessionId or logout wait as well.
                            final JSONObject session = responseFuture.get(this.timeoutSeconds, TimeUnit.SECONDS);
                            sessionId = session.optString("sessionId", "");
                            // A reply without a sessionId value, or with an empty one, counts as
                            // no session.
                            if ("".equals(sessionId)) {
                                sessionId = null;
                            }
                        } catch (InterruptedException ignored) {
                            // Sets the thread's interrupt flag again, so callers can still see the
                            // interrupt.
                            Thread.currentThread().interrupt();
                            if (ignored.getMessage() != null) {
                                ignored.getMessage();
                            }
                        } catch (ExecutionException ignored) {
                            if (ignored.getMessage() != null) {
                                ignored.getMessage();
                            }
                        } catch (TimeoutException ignored) {
                            if (ignored.getMessage() != null) {
                                ignored.getMessage();
                            }
                        }
                    }
                } catch (ServiceException ignored) {
                    if (ignored.getMessage() != null) {
                        ignored.getMessage();
                    }
                }
            }
            return sessionId;
        }
    }

    @Override
    public final RequestError parseError(final String response) {
        // Type 6 is the fallback for unknown codes or an unparseable body. Example:
        // {"errors":[{"code":"RESOURCE_DOES_NOT_EXIST"}]} gives type 9.
        RequestError error = new RequestError(6);
        final String shareErrorName = extractErrorCode(response);
        // find a more specific error response
        if (shareErrorName != null) {
            if (shareErrorName.equals("AUTHENTICATION_ERROR")) {
                error = new RequestError(1);
            } else if (shareErrorName.equals("RESOURCE_ALREADY_EXISTS")) {
                error = new RequestError(8);
            } else if (shareErrorName.equals("RESOURCE_DOES_NOT_EXIST")) {
                error = new RequestError(9);
            } else if (shareErrorName.equals("USAGE_QUOTA_EXCEEDED")) {
                error = new RequestError(11);
            }
        }
        return error;
    }

    private static String extractErrorCode(final String response) {
        String errorCode = null;
        try {
            // A body that is not JSON, or an empty errors array (get(0) throws), raises
            // JSONException and returns null. A missing "code" gives an empty string, which
            // matches no case in parseError.
            final JSONArray errors = new JSONObject(response).optJSONArray("errors");
            if (errors != null) {
                final JSONObject first = (JSONObject) errors.get(0);
                if (first != null) {
                    errorCode = first.optString("code");
                }
            }
        } catch (JSONException ignored) {
            Log.getStackTraceString(ignored);
        }
        return errorCode;
    }

    /**
     * Sends the logout only for a non-empty cached id. Failures and timeouts are swallowed, and
     * the id is cleared in every case.
     */
    public void logout() {
        synchronized (lock) {
            if (sessionId != null && sessionId.length() > 0) {
                try {
                    final RequestFuture<JSONObject> responseFuture = RequestFuture.newFuture();
                    final RequestFactory.LogoutRequest logoutRequest =
                            new RequestFactory.LogoutRequest(sessionId, responseFuture, responseFuture);
                    logoutRequest.setRetryPolicy(new DefaultRetryPolicy(this.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    responseFuture.setRequest(queue().add(logoutRequest));
                    try {
                        // Waits for the reply, an error or the timeout before the id is cleared;
                        // the reply body is not read.
                        final JSONObject session = responseFuture.get(this.timeoutSeconds, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                        if (ignored.getMessage() != null) {
                            ignored.getMessage();
                        }
                    } catch (ExecutionException ignored) {
                        if (ignored.getMessage() != null) {
                            ignored.getMessage();
                        }
                    } catch (TimeoutException ignored) {
                        if (ignored.getMessage() != null) {
                            ignored.getMessage();
                        }
                    }
                } catch (Exception ignored) {
                    if (ignored.getMessage() != null) {
                        ignored.getMessage();
                    }
                }
            }
            sessionId = null;
        }
    }
}
