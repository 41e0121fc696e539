package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.mathworks.matlabmobile.MatlabApplication;

public final class AutoUploadOptionListener implements DialogInterface.OnClickListener {
  private AutoUploadDialog.ValueChangeListener listener;


  public AutoUploadOptionListener(AutoUploadDialog.ValueChangeListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    AutoUploadDialog.ValueChangeListener changeListener = listener;
    dialog.dismiss();
    SensingPreferences preferences = SensingPreferences.INSTANCE;
    // Store the chosen auto-upload mode, report it and refresh the uploader.
    SharedPreferences.Editor editor = MatlabApplication.getAppContext()
        .getSharedPreferences("SETTINGS", 0).edit();
    // The list position is stored as is: 0 Off, 1 WiFi, 2 WiFi and Cellular.
    editor.putInt("MLDriveAutoUpload", which);
    editor.apply();
    // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException, after the preference is
    // already saved.
    String mode = (new String[]{"Off", "WiFi", "WiFi and Cellular"})[which];
    Analytics.Event event = Analytics.Event.SENSING_AUTO_UPLOAD;
    new EventPayload();
    Analytics.logEvent(event, EventPayload.create(null, null, mode, null));
    SensorUploadManager.INSTANCE.onNetworkChanged();
    // The change listener is optional and is told last, after the refresh.
    if (changeListener != null) {
      changeListener.onValueChanged(which);
    }
  }
}
