/*
 * Click listener bound to one ManageSensorFilesActivity that calls the static onShareFiles with
 * that activity on every click, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.ManageSensorFilesActivity;

public final class SensorFilesClickListenerC implements View.OnClickListener {
    private ManageSensorFilesActivity activity;

    public SensorFilesClickListenerC(ManageSensorFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ManageSensorFilesActivity.onShareFiles(activity);
    }

}
