package app.ui;

public final class AccessTokenCheckRequest extends FormPostRequest {

    public AccessTokenCheckRequest(
            String url,
            String tokenString,
            String sourceId,
            HttpResponse.JsonResponseCallback<String> successCallback,
            HttpResponse.ErrorCallback errorCallback) {
        super(url, tokenString, sourceId, successCallback, errorCallback);
    }

    /**
     * Only status 204 counts as invalidated. Any other status, e.g. 200, yields
     * "response.statusCode: 200" as a success result. A failure while parsing cache headers
     * becomes an error response.
     */
    @Override
    public final HttpResponse parseNetworkResponse(HttpRawResponse networkResponse) {
        try {
            String responseString;
            if (networkResponse.statusCode == 204) {
                responseString = "Access Token Invalidated!";
            } else {
                responseString = "response.statusCode: " + networkResponse.statusCode;
            }

            ResponseHelper.ResponseMeta cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
            return new HttpResponse(responseString, cacheEntry);
        } catch (Exception e) {
            HttpError parseError = new HttpError(e);
            return new HttpResponse(parseError);
        }
    }
}
