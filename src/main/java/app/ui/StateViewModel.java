/*
 * View model exposing the app-wide state live data taken from StateRepository when it is
 * constructed.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

public final class StateViewModel extends ViewModel {
  public final LiveData<AppState> state;


  public StateViewModel() {
    StateRepository repository = StateRepository.INSTANCE;
    state = StateRepository.getState();
  }
}
