/*
 * Switch handler that passes the new checked state to SensingSettingsActivity.updateTracking,
 * ignoring which button changed.
 */
package app.ui;

import android.widget.CompoundButton;

import com.mathworks.matlabmobile.view.sensing.SensingSettingsActivity;

public final class SensingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    SensingSettingsActivity.updateTracking(isChecked);
  }
}
