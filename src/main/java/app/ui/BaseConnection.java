package app.ui;

/**
 * A connection to the cloud compute service: the account it signs in with, the host it reaches
 * and the session key (the sign-in endpoint) that the auth messages are posted to.
 */
public interface BaseConnection extends ConnectionInfo {
    String getUserName();

    String getAuthToken();

    String getHostName();

    String getSessionKey();
}
