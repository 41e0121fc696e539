package app.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks that take the caller's context, and the build flags that decide debug
 * behaviour.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isDisconnected(Context context) {
        return !isNetworkAvailable(context);
    }

    /**
     * Same as isNetworkAvailable; callers that only want the check made may ignore the result.
     */
    public static boolean checkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * HTTP logging is on in debug builds only.
     */
    public static boolean isLoggingEnabled(boolean debugBuild) {
        return debugBuild;
    }

    /**
     * Drops the cookies of the web sign-in pages, so the next sign-in starts afresh.
     */
    public static void clear(Context context) {
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
