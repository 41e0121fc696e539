/*
 * Click listener bound to one ManageSensorFilesActivity that calls the static onSelectAll with
 * that activity on every click, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.ManageSensorFilesActivity;

public final class SensorFilesClickListenerA implements View.OnClickListener {
    private ManageSensorFilesActivity activity;

    public SensorFilesClickListenerA(ManageSensorFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ManageSensorFilesActivity.onSelectAll(activity);
    }
}
