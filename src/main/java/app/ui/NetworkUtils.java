package app.ui;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.mathworks.matlabmobile.MatlabApplication;

/**
 * Static connectivity helpers. The state is read from the system on every call.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static Context appContext() {
        return MatlabApplication.getAppContext();
    }

    /**
     * The active network of the application context, or null when there is none.
     */
    public static NetworkInfo activeNetwork() {
        Context context = appContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(NetworkInfo network) {
        return network != null && network.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && isConnected(cm.getActiveNetworkInfo());
    }

    /**
     * The screen size of the application context in pixels.
     */
    public static Point getScreenSize() {
        DisplayMetrics metrics = appContext().getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The screen resolution as "width x height" in pixels.
     */
    public static String getDeviceResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
