package app.ui;

/**
 * Casts the response to String; any other type throws ClassCastException.
 */
public final class ReleaseAuthCallback implements HttpResponse.JsonResponseCallback {
    @Override
    public final void onResponse(Object accessTokenString) {
        String accessToken = (String) accessTokenString;
        SessionManager.onReleaseSuccess();
    }
}
