/*
 * Error listener for the access-token check; it forwards any Volley error, without inspecting it,
 * to SessionManager.onTokenCheckError.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AuthErrorHandler implements Response.ErrorListener {
    @Override
    final public void onErrorResponse(VolleyError error) {
        SessionManager.onTokenCheckError();
    }
}
