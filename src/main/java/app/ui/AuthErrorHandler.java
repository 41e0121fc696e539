package app.ui;

/**
 * Used by checkAccessToken; every failed token check reaches SessionManager.onTokenCheckError.
 */
public final class AuthErrorHandler implements HttpResponse.ErrorCallback {
    @Override
    final public void onErrorResponse(RequestException error) {
        SessionManager.onTokenCheckError();
    }
}
