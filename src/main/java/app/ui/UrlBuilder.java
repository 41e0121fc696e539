package app.ui;

public interface UrlBuilder {

    /**
     * timeoutSeconds is boxed, so null can be passed.
     */
    String build(String baseUrl, String urlSuffix, Long timeoutSeconds);
}
