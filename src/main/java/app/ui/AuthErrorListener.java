/*
 * Error listener that forwards any Volley error, without inspecting it, to
 * SessionManager.onAuthError.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AuthErrorListener implements Response.ErrorListener {
    @Override
    final public void onErrorResponse(VolleyError error) {
        SessionManager.onAuthError();
    }
}
