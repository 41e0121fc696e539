/*
 * View click handler that ignores the view and calls SensorStreamToActivity.onStartClicked with
 * the stored activity.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.view.sensing.SensorStreamToActivity;

public final class SensorStreamStartClickListener implements View.OnClickListener {
  private SensorStreamToActivity activity;


  public SensorStreamStartClickListener(SensorStreamToActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    SensorStreamToActivity.onStartClicked(activity);
  }
}
