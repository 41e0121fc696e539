package app.ui;

import com.android.volley.Response;

/**
 * The sign-out request was answered; the answer is a plain status text.
 */
public final class ReleaseAuthCallback implements Response.Listener<String> {
    @Override
    public final void onResponse(String accessTokenString) {
        String accessToken = accessTokenString;
        SessionManager.onReleaseSuccess();
    }
}
