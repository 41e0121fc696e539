/*
 * View model holding one observable boolean, which stays empty until a value is set.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

public class BooleanStateViewModel extends ViewModel {
  public final LiveDataHolder<Boolean> booleanState;


  public BooleanStateViewModel() {
    booleanState = new LiveDataHolder<>();
  }
}
