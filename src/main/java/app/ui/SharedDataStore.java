package app.ui;

import com.android.volley.ClientError;

import java.util.HashMap;
import java.util.Map;

/**
 * Account values that the app's clients share (the user id that uploads send, the type of the
 * account's session), kept per session key, auth token and licence key. A pub/sub client that is
 * released drops the values of its session (ApsPubSubClient.release).
 */
public final class SharedDataStore {
    private static SharedDataStore instance;

    private final Map<String, String> userIds = new HashMap<>();

    private SharedDataStore() {
    }

    public static synchronized SharedDataStore getInstance() {
        if (instance == null) {
            instance = new SharedDataStore();
        }
        return instance;
    }

    public static SharedDataStore instance() {
        return getInstance();
    }

    private static String key(String sessionKey, String token, String licenseKey) {
        return sessionKey + "\n" + token + "\n" + licenseKey;
    }

    /**
     * The user id of the signed-in account for the current session; a ClientError when no
     * account is signed in.
     */
    public synchronized String getUserId() throws ClientError {
        String key = key(SessionStore.getSessionKey(), SessionStore.getAuthToken(), LicenseSettings.licenseKey());
        String userId = userIds.get(key);
        if (userId == null) {
            userId = (String) SessionStore.dispatch(new Object[0], 6, 0, 0);
            if (userId == null || userId.isEmpty()) {
                throw new ClientError();
            }
            userIds.put(key, userId);
        }
        return userId;
    }

    /** The type of the account's session; empty when none was stored. */
    public String type() {
        String type = SessionStore.getSessionType();
        return type == null ? "" : type;
    }

    /** Drops the values kept for the session with this key, auth token and licence. */
    public synchronized void remove(String sessionKey, String token, String licenseKey) {
        userIds.remove(key(sessionKey, token, licenseKey));
    }
}
