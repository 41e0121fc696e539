// Local stand-in for the app's compute server, used under Robolectric (stubs/README.md).
package local.stub;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the compute server, used under Robolectric: plain sign-in. One user name and
 * password, given at start; every token it hands out is a random string kept in memory.
 */
final class Auth {
    final String user;
    private final String password;
    private final SecureRandom random = new SecureRandom();
    /** auth tokens, access tokens, pub/sub tokens and drive session ids, each mapped to the user */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> driveSessions = ConcurrentHashMap.newKeySet();
    /** one-time sign-in codes */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    Auth(String user, String password) {
        this.user = user;
        this.password = password;
    }

    String newId() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    boolean checkPassword(String login, String pw) {
        return user.equals(login) && password.equals(pw);
    }

    /** A new auth token for correct credentials, else null. */
    String login(String login, String pw) {
        return checkPassword(login, pw) ? issue() : null;
    }

    String issue() {
        String t = newId();
        tokens.put(t, user);
        return t;
    }

    /** The user that a token we issued belongs to, else null. */
    String userOf(String token) {
        return token == null ? null : tokens.get(token.trim());
    }

    void revoke(String token) {
        if (token != null) tokens.remove(token.trim());
    }

    /** A one-time code for the sign-in page to hand to the app (exchanged by authnz/CodeLogin). */
    String newCode() {
        String c = newId();
        codes.put(c, user);
        return c;
    }

    String redeemCode(String code) {
        return code != null && codes.remove(code) != null ? issue() : null;
    }

    String newDriveSession() {
        String s = newId();
        driveSessions.add(s);
        return s;
    }

    boolean isDriveSession(String s) {
        return s != null && driveSessions.contains(s);
    }

    void endDriveSession(String s) {
        if (s != null) driveSessions.remove(s);
    }
}
