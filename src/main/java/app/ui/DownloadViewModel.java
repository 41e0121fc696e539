package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

public class DownloadViewModel extends ViewModel {
  public final FileUploader uploader;
  public String downloadUrl;
  public LiveData<LoadResult> downloadResult;


  // Cancels a download that is still running when the model is cleared.
  @Override
  public final void onCleared() {
    if (downloadUrl != null) {
      LiveData<LoadResult> result = downloadResult;
      if (result != null) {
        LoadResult loadResult = result.getValue();
        // Only a task still in the DOWNLOADING state is cancelled; other tasks are left as they
        // are.
        if (loadResult != null && loadResult.state == LoadResult.TaskState.DOWNLOADING) {
          String url = downloadUrl;
          FileDownloader.getInstance().cancel(url);
        }
      }
    }
  }

  public DownloadViewModel() {
    super();
    // The uploader is created once and shared; every later model reuses the same instance.
    if (FileUploader.instance == null) {
      FileUploader.instance = new FileUploader();
    }

    this.uploader = FileUploader.instance;
  }
}
