/*
 * View click handler that ignores the view and opens the motion rate picker of the stored sensing
 * parameters activity.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.SensingParamsActivity;

public final class SensingParamsStartClickListener implements View.OnClickListener {
  private SensingParamsActivity activity;


  public SensingParamsStartClickListener(SensingParamsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SensingParamsActivity.showMotionRatePicker(activity);
  }
}
