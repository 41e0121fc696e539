package app.ui;

public interface UrlBuilder {

    /**
     * Posts body to url and returns the answer's body. readTimeoutSeconds is boxed, so null can be
     * passed for the default.
     */
    String post(String url, String body, Long readTimeoutSeconds) throws ServiceException;
}
