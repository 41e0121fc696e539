package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The signed-in account and the compute session it last used: the auth token and user name from
 * the sign-in, the session key, host and endpoints of the connection, the licence status and tier
 * of the account, and the ids the token requests send. Held in static fields and kept in the
 * "Session" shared preferences, so it survives a restart of the app.
 *
 * <p>A few callers reach the values through {@link #dispatch}; the sum of its two keys selects the
 * value: 0 sets the user name, 1 sets the auth token, 3 returns the connection, 4 the
 * compute endpoint, 5 sets the auth token the server confirmed on connect, 6 returns the user name
 * and 10 the auth token.
 */
public final class SessionStore {
    private static final String PREFS = "Session";
    private static final String LICENSED = "licensed";

    private static Context appContext;
    private static String authToken;
    private static String userName;
    private static String email;
    private static String hostName;
    private static String sessionKey;
    private static String moshEndpoint;
    private static String computeSession;
    private static String computeEndpoint;
    private static String accessToken;
    private static String confirmedToken;
    private static String sourceId;
    private static String profileId;
    private static String licenseStatus;
    private static String sessionType;
    private static int tier;

    /** Identity provider, one-time code and shared secret of the embedded sign-in (ServiceProtocol.buildCodeLogin). */
    public static String idpId;
    public static String code;
    public static String sharedSecret;

    /** The licence status of the account as the callers that read it by instance see it. */
    public String licenseTier;
    public String licenseState;
    public String matlabLicensing;

    /** A licence status; null until the server reports one. */
    public static final class License {
        public final String status;

        License(String status) {
            this.status = status;
        }
    }

    private SessionStore() {
    }

    /**
     * The base address of the server the app signs in to and works with (for example
     * http://127.0.0.1:8080), from the system property app.server; null when it is not set.
     */
    public static String serverUrl() {
        String url = System.getProperty("app.server");
        return url == null || url.isEmpty() ? null : (url.endsWith("/") ? url.substring(0, url.length() - 1) : url);
    }

    public static SessionStore getInstance() {
        SessionStore store = new SessionStore();
        store.licenseTier = licenseStatus;
        store.licenseState = licenseStatus;
        store.matlabLicensing = licenseStatus;
        return store;
    }

    /** Loads the stored session; called once when the application starts. */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = prefs();
        authToken = prefs.getString("authToken", null);
        userName = prefs.getString("userName", null);
        email = prefs.getString("email", null);
        hostName = prefs.getString("hostName", null);
        sessionKey = prefs.getString("sessionKey", null);
        moshEndpoint = prefs.getString("moshEndpoint", null);
        computeSession = prefs.getString("computeSession", null);
        computeEndpoint = prefs.getString("computeEndpoint", null);
        sourceId = prefs.getString("sourceId", null);
        profileId = prefs.getString("profileId", "");
        licenseStatus = prefs.getString("licenseStatus", null);
        sessionType = prefs.getString("sessionType", null);
        tier = prefs.getInt("tier", 0);
        idpId = prefs.getString("idpId", null);
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Writes the current values to the shared preferences. */
    private static synchronized void store() {
        if (appContext == null) {
            return;
        }
        prefs().edit()
                .putString("authToken", authToken)
                .putString("userName", userName)
                .putString("email", email)
                .putString("hostName", hostName)
                .putString("sessionKey", sessionKey)
                .putString("moshEndpoint", moshEndpoint)
                .putString("computeSession", computeSession)
                .putString("computeEndpoint", computeEndpoint)
                .putString("sourceId", sourceId)
                .putString("profileId", profileId)
                .putString("licenseStatus", licenseStatus)
                .putString("sessionType", sessionType)
                .putInt("tier", tier)
                .putString("idpId", idpId)
                .apply();
    }

    /**
     * Called after an upgrade removed the stored computer connections: the session state that
     * may have pointed at such a computer (host, session key, compute session and endpoints) is
     * dropped, so the next connect goes to the cloud session. The account stays signed in.
     */
    public static synchronized void migrateSharedData(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        hostName = null;
        sessionKey = null;
        moshEndpoint = null;
        computeSession = null;
        computeEndpoint = null;
        store();
    }

    public static boolean isLoggedIn() {
        return authToken != null && !authToken.isEmpty();
    }

    public static boolean hasSession() {
        return isLoggedIn();
    }

    /** True when a compute session was stored that a reconnect could resume. */
    public static boolean hasStoredSession(Context context) {
        return isLoggedIn() && computeSession != null && !computeSession.isEmpty();
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static void setAuthToken(String token) {
        authToken = token;
        store();
    }

    public static void setUserName(String name) {
        userName = name;
        store();
    }

    public static void setEmail(String address) {
        email = address;
        store();
    }

    public static String accountEmail() {
        return email == null ? "" : email;
    }

    /** The part of the account's e-mail address after the @. */
    public static String accountDomain() {
        String address = accountEmail();
        int at = address.indexOf('@');
        return at < 0 ? address : address.substring(at + 1);
    }

    /** The identity token that the access-token and sign-out requests send. */
    public static String accountId() {
        return authToken;
    }

    /** The id of this installation that the token requests send with the identity token. */
    public static String secret() {
        return getSourceId();
    }

    public static synchronized String getSourceId() {
        if (sourceId == null) {
            sourceId = UUID.randomUUID().toString();
            store();
        }
        return sourceId;
    }

    /** Keeps the access token that SessionManager fetched for the identity token. */
    public static void storeToken(String token) {
        accessToken = token;
    }

    /** The access token kept by storeToken, or null. */
    public static String getAccessToken() {
        return accessToken;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String key) {
        sessionKey = key;
        store();
    }

    public static void setHostName(String name) {
        hostName = name;
        store();
    }

    public static void setMoshEndpoint(String endpoint) {
        moshEndpoint = endpoint;
        store();
    }

    public static String getComputeSession() {
        return computeSession == null || computeSession.isEmpty() ? null : computeSession;
    }

    /** Sets the compute session the server assigned to the account. */
    public static void setComputeSession(String session) {
        computeSession = session;
        store();
    }

    /** Sets the compute endpoint that the session's requests go to. */
    public static void setComputeEndpoint(String endpoint) {
        computeEndpoint = endpoint;
        store();
    }

    public static int getTier() {
        return tier;
    }

    public static void setTier(int newTier) {
        tier = newTier;
        store();
    }

    public static String getLicenseStatus() {
        return licenseStatus;
    }

    public static String licenseStatus() {
        return licenseStatus;
    }

    public static void setLicenseStatus(String status) {
        licenseStatus = status;
        store();
    }

    public static boolean isLicensed() {
        return LICENSED.equals(licenseStatus);
    }

    /** The licence status as last stored. */
    public static License refreshLicense() {
        return new License(licenseStatus);
    }

    public static License getLicense() {
        return refreshLicense();
    }

    public static License sessionInfo() {
        return refreshLicense();
    }

    /** Stores the session with the given licence. */
    public static void saveSession(Context context, License license) {
        if (license != null) {
            licenseStatus = license.status;
        }
        store();
    }

    /** Drops the compute session of the previous sign-in; the account's credentials stay. */
    public static void saveSession(String session, FigureInfo info) {
        computeSession = session;
        computeEndpoint = null;
        store();
    }

    public static String getSessionType() {
        return sessionType;
    }

    public static void clearSessionType() {
        sessionType = null;
        store();
    }

    public static void save(Context context, String type) {
        sessionType = type;
        store();
    }

    public static String getProfileId() {
        return profileId == null ? "" : profileId;
    }

    public static void persist(Context context, String id) {
        profileId = id;
        store();
    }

    /** A new random shared secret for the embedded sign-in. */
    public static String newSharedSecret() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        sharedSecret = text.toString();
        return sharedSecret;
    }

    /** Signs out: forgets every stored value. */
    public static synchronized void clearAll() {
        authToken = null;
        userName = null;
        email = null;
        hostName = null;
        sessionKey = null;
        moshEndpoint = null;
        computeSession = null;
        computeEndpoint = null;
        accessToken = null;
        licenseStatus = null;
        sessionType = null;
        tier = 0;
        idpId = null;
        code = null;
        sharedSecret = null;
        if (appContext != null) {
            prefs().edit().clear().apply();
        }
    }

    /**
     * The cloud connection of the signed-in account: its user name, auth token, host, the sign-in
     * endpoint of the server (the session key the auth messages go to), compute session and
     * endpoint.
     */
    public static DefaultConnection connection() {
        FigureInfo info = new FigureInfo();
        info.connectionKey = userName;
        String server = serverUrl();
        return new DefaultConnection(info, userName, authToken, hostName, server == null ? sessionKey : server + "/authnz", computeSession, moshEndpoint);
    }

    public static Object dispatch(Object[] args, int first, int second, int unused) {
        switch (first + second) {
            case 0:
                setUserName((String) args[0]);
                return null;
            case 1:
                setAuthToken((String) args[0]);
                return null;
            case 3:
                return connection();
            case 4:
                return computeEndpoint;
            case 5:
                confirmedToken = (String) args[0];
                return null;
            case 6:
                return userName;
            case 10:
                return accountId();
            default:
                throw new IllegalArgumentException("no session value " + (first + second));
        }
    }

    public static Object storeValue(Object[] args, int first, int second, int unused) {
        return dispatch(args, first, second, unused);
    }

    public static Object lookup(Object[] args, int first, int second, int unused) {
        return dispatch(args, first, second, unused);
    }

    public static Object getConnection(Object[] args, int first, int second, int unused) {
        return dispatch(args, first, second, unused);
    }

    public static Object generateNonce(Object[] args, int first, int second, int unused) {
        return dispatch(args, first, second, unused);
    }
}
