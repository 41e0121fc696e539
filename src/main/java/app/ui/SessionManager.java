/*
 * Shares one instance, obtained from getInstance, that fetches and checks access tokens through a
 * lazily built Volley queue. requestAccessToken posts a TokenRequest, blocks on a RequestFuture
 * for the JSON reply and returns its accessTokenString. getAndStoreAccessToken also stores that
 * token, and clear stores null. checkAccessToken instead queues an AccessTokenCheckRequest and
 * returns at once; its outcome reaches the static hooks through AuthCallback and AuthErrorHandler.
 * Fetching, storing and clearing all lock on the instance, so they run one at a time.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import android.content.Context;

import com.mathworks.matlabmobile.MatlabApplication;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    private static SessionManager mInstanceCRM = null;
    public RequestQueue requestTracker;
    private final Object trackerLock = new Object();

    /**
     * The request tracker, created on first use and shared by requestAccessToken and
     * checkAccessToken. Its own lock keeps two threads from each creating one.
     */
    private RequestQueue tracker() {
        synchronized (trackerLock) {
            if (this.requestTracker == null) {
                this.requestTracker = Volley.newRequestQueue(MatlabApplication.getAppContext());
            }
            return this.requestTracker;
        }
    }

    public final String getAccessToken() {

        String str2;
        // The instance lock serializes token fetches. requestAccessToken takes the same lock
        // again, which Java allows because monitors are reentrant.
        synchronized (this) {
            str2 = requestAccessToken("MWAS");
        }
        return str2;
    }

    private String requestAccessToken(String authTypeStr) {
        try {
            synchronized (this) {
                Context appContext = MatlabApplication.getAppContext();
                GuestSession guestSessionObj = GuestSession.INSTANCE;

                // The future serves as both the listener and the error listener of the request, so
                // get either returns the parsed JSON or throws with the Volley error as its cause.
                RequestFuture<JSONObject> responseFuture = RequestFuture.newFuture();

                String loginUrl = guestSessionObj.accessTokenUrl(appContext);
                // The token string comes from SessionStore.generateNonce, called with fixed
                // arguments and the current time in milliseconds cast to int.
                String tokenString = (String) SessionStore.generateNonce(new Object[0], 1200292821, -1200292811, (int) System.currentTimeMillis());
                String sourceId = SessionStore.getSourceId();

                // Request an accessToken
                Request apiRequest = new TokenRequest(
                        loginUrl, tokenString, sourceId, responseFuture, responseFuture, authTypeStr);

                // Initialize common parameters
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                try {
                    // setRequest lets a cancel on the future cancel the queued request. get then
                    // blocks the calling thread for at most 126 seconds, whatever the retry policy
                    // does.
                    responseFuture.setRequest(tracker().add(apiRequest));
                    return responseFuture.get(126, TimeUnit.SECONDS).getString("accessTokenString");
                } catch (JSONException e) {
                    throw new ServiceException("Failure logging in", e);
                } catch (Exception e) {
                    // A NetworkError cause maps to NoInternetException. Every other failure,
                    // including a timeout from get, becomes ServiceException with
                    // SecurityService.UserNotAuthorized.
                    if (e.getCause() instanceof NetworkError) {
                        throw new NoInternetException();
                    }
                    throw new ServiceException(
                            e.getMessage(), "SecurityService.UserNotAuthorized");
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws inside and never returns, so this throw only satisfies the
            // compiler. ServiceException and NoInternetException leave the method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public final String getAndStoreAccessToken() throws ServiceException {
        String token;
        synchronized (this) {
            token = getAccessToken();

            // Storing under the same lock as the fetch keeps clear from running between the two
            // steps, so a token fetched before a clear is never stored after it.
            SessionStore.storeToken(token);
        }
        return token;
    }

    public final void checkAccessToken(Context context, String accessToken, String sourceId) {
        ConnectivityUtils.checkConnected(context);
        // A null, empty or "N/A" token or source id skips the check without calling either
        // listener.
        if (accessToken != null && !accessToken.isEmpty() && !accessToken.equals("N/A")) {
            if (sourceId != null && !sourceId.isEmpty() && !sourceId.equals("N/A")) {
                AuthCallback authCallback = new AuthCallback();
                AuthErrorHandler authErrorHandler = new AuthErrorHandler();
                GuestSession guestSessionObj = GuestSession.INSTANCE;

                String checkUrl = guestSessionObj.accessTokenCheckUrl(context);
                AccessTokenCheckRequest apiRequest =
                        new AccessTokenCheckRequest(checkUrl, accessToken, sourceId, authCallback, authErrorHandler);
                // The request is queued asynchronously. The method returns at once, and the result
                // reaches AuthCallback or AuthErrorHandler later.
                tracker().add(apiRequest);
            }
        }
    }

    /**
     * Sign-out: forgets the access token that was fetched for the account's identity token. The
     * identity token itself is invalidated by the sign-out request (IdentityTokenCheckRequest).
     */
    public final void clear(Context context, String identityToken, String sourceId) {
        synchronized (this) {
            // Takes the instance lock so that it cannot interleave with the fetch and store in
            // getAndStoreAccessToken.
            SessionStore.storeToken(null);
        }
    }

    public static SessionManager getInstance() {
        // Locks on the class so that concurrent first calls still create a single instance.
        synchronized (SessionManager.class) {
            if (mInstanceCRM == null) {
                mInstanceCRM = new SessionManager();
            }
            return mInstanceCRM;
        }
    }

    /**
     * Static hooks called by the listener classes. They take no arguments, so no response data
     * reaches them.
     */
    static void onTokenCheckError() {
    }

    static void onReleaseSuccess() {
    }

    static void onAuthError() {
    }

    static void onAuthSuccess() {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
