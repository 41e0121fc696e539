/*
 * Handles a pick in the auto-upload option dialog. It closes the dialog, then stores the picked
 * index under MLDriveAutoUpload in the SETTINGS preferences and logs the index's label. It then
 * asks the upload manager to re-check the network and finally passes the index to the optional
 * listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.mathworks.matlabmobile.MatlabApplication;

public final class AutoUploadOptionListener implements DialogInterface.OnClickListener {
  private SensorPrefs.IntListener listener;


  public AutoUploadOptionListener(SensorPrefs.IntListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    SensorPrefs.IntListener changeListener = listener;
    dialog.dismiss();
    // Store the chosen auto-upload mode, report it and refresh the uploader.
    SharedPreferences.Editor editor = MatlabApplication.getAppContext()
        .getSharedPreferences("SETTINGS", 0).edit();
    editor.putInt("MLDriveAutoUpload", which);
    editor.apply();
    // Index 1 logs "WiFi". An index above 2 throws here, after the preference has already been
    // applied.
    String mode = (new String[]{"Off", "WiFi", "WiFi and Cellular"})[which];
    Analytics.logEvent(Analytics.EventCategory.SENSING_AUTO_UPLOAD, UsageReporter.commandResult(null, null, mode, null));
    SensorUploadManager.INSTANCE.onNetworkChanged();
    if (changeListener != null) {
      changeListener.onValueChanged(which);
    }
  }
}
