package app.ui;

import android.text.TextUtils;

public abstract class ServiceEndpointBase
{
    public final UrlBuilder urlBuilder;

    public String baseUrl = null;
    public String jsonEndpoint = null;
    public String asyncEndpoint = null;

    public String endpointName = null;


    public ServiceEndpointBase(UrlBuilder urlBuilder) { this.urlBuilder = urlBuilder; }

    // Secure JSON message-service URL below the given base URL
    public static String buildJsonUrl(String baseUrl) {

        // A null or empty base gives null, not a relative path.
        if (TextUtils.isEmpty(baseUrl))
            return null;

        return baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "messageservice/json/secure";
    }

    // Async message-service URL below the given base URL, with http(s) switched to ws(s)
    public static String buildAsyncUrl(String baseUrl) {

        if (TextUtils.isEmpty(baseUrl))
            return null;

        if (baseUrl.startsWith("https://"))
            baseUrl = baseUrl.replace("https://", "wss://");
        else if (baseUrl.startsWith("http://"))
            baseUrl = baseUrl.replace("http://", "ws://");

        return baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "messageservice/async";
    }


    /**
     * Subclasses decide how the sender is made. RequestSenderHandlers creates it on the first
     * call.
     */
    public abstract RequestSender requestSender();
}
