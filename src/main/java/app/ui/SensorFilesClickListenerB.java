/*
 * Click listener bound to one ManageSensorFilesActivity that calls the static onDeleteFiles with
 * that activity on every click, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.ManageSensorFilesActivity;

public final class SensorFilesClickListenerB implements View.OnClickListener {
    private ManageSensorFilesActivity activity;

    public SensorFilesClickListenerB(ManageSensorFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ManageSensorFilesActivity.onDeleteFiles(activity);

    }
}
