/*
 * Stores and reads a text size under "SETTINGS"/"TEXT_SIZE", keeping it within 8 to 20 and pushing
 * accepted writes into the shared cache.
 */
package app.ui;

import android.content.SharedPreferences;

import com.mathworks.matlabmobile.MatlabApplication;

public final class TextSizePrefs {
    public static void setTextSize(final float n) {
        // Bounds are inclusive; a value such as 25 or 7.5 is dropped without error.
        if (n > 20.0f || n < 8.0f) {
            return;
        }
        final MatlabApplication app = MatlabApplication.getInstance();
        final SharedPreferences.Editor edit = app.getSharedPreferences("SETTINGS", 0).edit();
        edit.putFloat("TEXT_SIZE", n);
        edit.apply();
        // The cache is updated at once, while apply writes the preference to disk asynchronously.
        SharedFloatCache.getSharedTextSize().setValue(Float.valueOf(n));
    }

    public static float getTextSize() {
        final float float1 = MatlabApplication.getInstance().getSharedPreferences("SETTINGS", 0).getFloat("TEXT_SIZE", 14.0f);
        // A missing or out-of-range stored value falls back to 14, for example a stored 30 reads
        // back as 14.
        if (float1 > 20.0f || float1 < 8.0f) {
            return 14.0f;
        }
        return float1;
    }
}
