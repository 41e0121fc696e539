/*
 * Drive-folder setting stored in the SETTINGS preferences under SHARING_MATLAB_DRIVE_LOCATION. It
 * reads /MATLAB Drive/ when the key is unset and writes asynchronously with apply.
 */
package app.ui;

import android.content.SharedPreferences;

import com.mathworks.matlabmobile.MatlabApplication;

public final class SharingLocationSetting extends DriveBaseFragment {
    @Override
    protected final String getSettingValue() {
        return MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0).getString("SHARING_MATLAB_DRIVE_LOCATION", "/MATLAB Drive/");
    }

    @Override
    protected final void setSettingValue(String str) {
        SharedPreferences.Editor edit = MatlabApplication.getAppContext().getSharedPreferences("SETTINGS", 0).edit();
        edit.putString("SHARING_MATLAB_DRIVE_LOCATION", str);
        edit.apply();
    }
}
