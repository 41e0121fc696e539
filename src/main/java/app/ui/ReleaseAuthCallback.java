package app.ui;

import com.android.volley.Response;

/**
 * Casts the response to String; any other type throws ClassCastException.
 */
public final class ReleaseAuthCallback implements Response.Listener {
    @Override
    public final void onResponse(Object accessTokenString) {
        String accessToken = (String) accessTokenString;
        SessionManager.onReleaseSuccess();
    }
}
