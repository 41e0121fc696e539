/*
 * Posts a URL-encoded form with tokenString, type and sourceId, and JsonObjectRequest parses the
 * reply into a JSONObject for the listeners. SessionManager passes one RequestFuture as both
 * listeners and reads accessTokenString from the result.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TokenRequest extends JsonObjectRequest {
    private String tokenString;
    private String sourceId;
    private String type;

    public TokenRequest(String url, String tokenString, String sourceId, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, String type) {
        // Method code 1 is POST in Volley. The JSON body argument is null because getBody supplies
        // the form instead.
        super(1, url, null, responseListener, errorListener);
        // Responses are neither stored in Volley's cache nor served from it.
        setShouldCache(false);
        this.tokenString = tokenString;
        this.sourceId = sourceId;
        this.type = type;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Accept", "application/json");
        headers.put("X_MW_WS_callerId", "MM_Android");

        return headers;
    }

    @Override
    public final String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public final byte[] getBody() {

        // Encode the parameters as a form body
        Map<String, String> paramMap = new HashMap();
        paramMap.put("tokenString", this.tokenString);
        paramMap.put("type", this.type);
        paramMap.put("sourceId", this.sourceId);

        StringBuilder encodedParams = new StringBuilder();
        try {
            // Pairs follow HashMap order, and each one ends with '&'. For example, tokenString
            // "t", type "MWAS" and sourceId "s" might encode as
            // "type=MWAS&tokenString=t&sourceId=s&".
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
}
