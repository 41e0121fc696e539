/*
 * Drive-folder setting for the sensing location: it is read through DefaultSensorPrefs, written to
 * SETTINGS under SENSING_MATLAB_DRIVE_LOCATION, and validated to reject semicolons on top of the
 * base checks.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.mathworks.matlabmobile.MatlabApplication;

public final class SyncDirectorySetting extends DriveBaseFragment {
    /**
     * Builds ".*[;].*", which matches any string that contains a semicolon.
     */
    private static String invalidCharPattern = String.format(".*[%s].*", new Object[]{";"});

    @Override
    protected final String getSettingValue() {
        return DefaultSensorPrefs.getSensingDriveLocation();
    }

    @Override
    protected final void setSettingValue(String str) {
        // A null value is ignored, and the stored location stays as it was.
        if (str != null) {
            SharedPreferences.Editor edit = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0).edit();
            edit.putString("SENSING_MATLAB_DRIVE_LOCATION", str);
            edit.apply();
        }
    }

    public static SyncDirectorySetting newInstance(String str) {
        SyncDirectorySetting syncDirectorySetting = new SyncDirectorySetting();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", str);
        syncDirectorySetting.setArguments(bundle);
        return syncDirectorySetting;
    }

    @Override
    public final boolean isValid(String str) {
        // The base check runs first, so the pattern is tried only when it passes; "/a;b" fails at
        // the second test.
        return super.isValid(str) && !str.matches(invalidCharPattern);
    }
}
