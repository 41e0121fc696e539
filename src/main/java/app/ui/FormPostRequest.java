/*
 * Base Volley request that sends a tokenString and sourceId pair as a URL-encoded form body with a
 * PUT and adds a JSON Accept header and a fixed caller-id header. Subclasses supply
 * parseNetworkResponse, and Volley passes its success value to deliverResponse, which hands it to
 * the stored callback. Errors go to the error listener given to the Request constructor.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.Response;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class FormPostRequest extends Request<String> {

    private String tokenString;
    private String sourceId;
    private Response.Listener<String> successCallback;

    public FormPostRequest(
            String url,
            String tokenString,
            String sourceId,
            Response.Listener<String> successCallback,
            Response.ErrorListener errorCallback) {
        super(Method.PUT, url, errorCallback);
        // Responses are neither stored in Volley's cache nor served from it.
        setShouldCache(false);
        this.successCallback = successCallback;
        this.tokenString = tokenString;
        this.sourceId = sourceId;
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("X_MW_WS_callerId", "MM_Android");
        return headers;
    }

    @Override
    public final byte[] getBody() {

        // Convert param structure to a bytearray
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("tokenString", this.tokenString);
        paramMap.put("sourceId", this.sourceId);

        StringBuilder encodedParams = new StringBuilder();
        try {
            // HashMap order is unspecified, so the pair order may vary, and every pair, the last
            // included, ends with '&'. For example, tokenString "a b" and sourceId "x" give
            // "tokenString=a+b&sourceId=x&" or "sourceId=x&tokenString=a+b&".
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes("UTF-8");
        } catch (Exception ignore) {
            return null;
        }
    }

    @Override
    public final void deliverResponse(String data) {
        successCallback.onResponse(data);
    }
}
