package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.SensingSettingsActivity;

/**
 * The drive folder row: opens the folder dialog; the clicked view is ignored.
 */
public final class SensingSettingsPrimaryClickListener implements View.OnClickListener {
  private SensingSettingsActivity activity;


  public SensingSettingsPrimaryClickListener(SensingSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SensingSettingsActivity.showSyncDirectoryDialog(activity);
  }
}
