package app.ui;

import android.text.TextUtils;

public abstract class ServiceEndpointBase
{
    public final UrlBuilder urlBuilder;

    public String baseUrl = null;
    public String httpUrl = null;
    public String wsUrl = null;
    /**
     * Host of the compute session's worker, from the compute resource reply.
     */
    public String routingHost = null;
    /**
     * The direct message-service URL: batchable requests are posted here when it is set.
     */
    public String moshEndpoint = null;

    public String endpointName = null;


    public ServiceEndpointBase(UrlBuilder urlBuilder) { this.urlBuilder = urlBuilder; }

    // Secure JSON message-service URL below the given base URL
    public static String buildHttpUrl(String baseUrl) {

        // A null or empty base gives null, not a relative path.
        if (TextUtils.isEmpty(baseUrl))
            return null;

        return baseUrl + (baseUrl.endsWith("/") ? "" : "/") + "messageservice/json/secure";
    }

    // Async message-service URL below the given base URL, with http(s) switched to ws(s)
    public static String buildWsUrl(String baseUrl) {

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
