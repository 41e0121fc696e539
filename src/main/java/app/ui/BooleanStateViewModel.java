package app.ui;

/**
 * View model that holds a single observable boolean state.
 */
public class BooleanStateViewModel extends LifecycleHost {
  public final LiveDataHolder<Boolean> booleanState;


  public BooleanStateViewModel() {
    booleanState = new LiveDataHolder<>();
  }
}
