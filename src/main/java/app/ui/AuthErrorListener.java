package app.ui;

/**
 * Every error, whatever its cause, is reported to SessionManager.onAuthError.
 */
public final class AuthErrorListener implements HttpResponse.ErrorCallback {
    @Override
    final public void onErrorResponse(RequestException error) {
        SessionManager.onAuthError();
    }
}
