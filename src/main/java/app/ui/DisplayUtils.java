/*
 * Reports the display size in pixels, less a status bar height that is read once from private
 * SharedPreferences and then held in a static cache.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class DisplayUtils {

    private static int cachedStatusBarHeight;

    public static Size2 getDisplaySize(final Context context) {
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        final int height = context.getResources().getDisplayMetrics().heightPixels;

        // Zero means not loaded yet, so a stored or missing value of 0 causes a preferences read
        // on every call.
        if (cachedStatusBarHeight == 0) {
            SharedPreferences preferences = context.getSharedPreferences("Display", Context.MODE_PRIVATE);
            cachedStatusBarHeight = preferences.getInt("StatusBarHeight", 0);
        }

        int statusBarHeight = cachedStatusBarHeight;

        // E.g. a 1080×2400 display with a stored 63 gives 1080×2337.
        return new Size2(width, height - statusBarHeight);
    }

    public final static class Size2 {
        public int width;
        public int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
