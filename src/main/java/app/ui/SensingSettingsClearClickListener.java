package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.SensingSettingsActivity;

/**
 * Routes a click to the sensing settings activity's clear handler; the clicked view is ignored.
 */
public final class SensingSettingsClearClickListener implements View.OnClickListener {
  private SensingSettingsActivity activity;


  public SensingSettingsClearClickListener(SensingSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SensingSettingsActivity.onClearClicked(activity);
  }
}
