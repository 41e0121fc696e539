package app.ui;

/**
 * The licence side of the signed-in account as the server reported it: the licence the session
 * runs under and the account's user id. Nothing here sets a licence; the values come from the
 * sign-in and the server's answers kept in SessionStore.
 */
public final class LicenseSettings {
    private LicenseSettings() {
    }

    /** The licence the server reported for the account; null until it reports one. */
    public static String licenseKey() {
        return SessionStore.getLicenseStatus();
    }

    public static boolean hasUserId() {
        String user = getUserId();
        return user != null && !user.isEmpty();
    }

    /** The user name the account signed in with. */
    public static String getUserId() {
        return (String) SessionStore.dispatch(new Object[0], 6, 0, 0);
    }
}
