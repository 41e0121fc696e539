/*
 * View model exposing the camera registry singleton's live data: preview size, camera id and name,
 * plus one-shot events for sync state, evaluation state and recording. currentCameraState reads
 * the latest sync state event, consuming it, and falls back to SyncMode.none.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import android.util.Size;

import androidx.lifecycle.LiveData;

public final class SensingViewModel extends ViewModel {
  private CameraRegistry registry;
  public final LiveData<Size> previewSize;
  public final LiveData<Consumable<SyncMode>> cameraState;
  public final LiveData<String> cameraId;
  public final LiveData<String> cameraName;
  public final LiveData<Consumable<EvalStateData>> evalState;
  public final LiveData<Consumable<Boolean>> recording;


  public final SyncMode currentCameraState() {
    Consumable consumable = cameraState.getValue();
    SyncMode state;
    if (consumable != null) {
      // The content is handed out only once; later reads see nothing.
      Object content;
      if (consumable.consumed) {
        content = null;
      } else {
        consumable.consumed = true;
        content = consumable.value;
      }
      state = (SyncMode) content;
      // The result is none when there is no event, the event was already consumed, or the event
      // holds null. For example, a second call after one that returned a mode yields none.
      if (state != null) {
        return state;
      }
    }
    state = SyncMode.none;
    return state;
  }

  public SensingViewModel() {
    super();
    // Every field is the registry singleton's own live data.
    this.registry = CameraRegistry.INSTANCE;
    this.previewSize = registry.getPreviewSize();
    this.cameraState = registry.getSyncStateEvents();
    this.cameraId = registry.getCameraId();
    this.cameraName = registry.getSelectedName();
    this.recording = registry.getBoolEvents();
    this.evalState = registry.getEvalEvents();
  }
}
