/*
 * View click handler that ignores the view and opens the microphone picker of the stored sensing
 * parameters activity.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.SensingParamsActivity;

public final class SensingParamsClearClickListener implements View.OnClickListener {
  private SensingParamsActivity activity;


  public SensingParamsClearClickListener(SensingParamsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SensingParamsActivity.showMicrophonePicker(activity);
  }
}
