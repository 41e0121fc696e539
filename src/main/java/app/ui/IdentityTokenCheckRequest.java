/*
 * Sends the identity-token check through FormPostRequest's form PUT and reports the outcome as
 * text. A 204 status becomes a fixed invalidated message, and any other status is echoed with its
 * number.
 */
package app.ui;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public final class IdentityTokenCheckRequest extends FormPostRequest {

    public IdentityTokenCheckRequest(
            String url,
            String tokenString,
            String sourceId,
            Response.Listener<String> successCallback,
            Response.ErrorListener errorCallback) {
        super(url, tokenString, sourceId, successCallback, errorCallback);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String responseString;
            if (networkResponse.statusCode == 204) {
                responseString = "Identity Token Invalidated!";
            } else {
                // For example, a 200 status gives "response.statusCode: 200".
                responseString = "response.statusCode: " + networkResponse.statusCode;
            }

            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
            return Response.success(responseString, cacheEntry);
        } catch (Exception e) {
            // A failure while reading the cache headers or building the result reaches the error
            // listener as a ParseError.
            ParseError parseError = new ParseError(e);
            return Response.error(parseError);
        }
    }
}
