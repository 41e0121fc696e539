package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.SensingSettingsActivity;

/**
 * The auto-upload row: opens the auto-upload options; the clicked view is ignored.
 */
public final class SensingSettingsClearClickListener implements View.OnClickListener {
  private SensingSettingsActivity activity;


  public SensingSettingsClearClickListener(SensingSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SensingSettingsActivity.showAutoUploadOptions(activity);
  }
}
