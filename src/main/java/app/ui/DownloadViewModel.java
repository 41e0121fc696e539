package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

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
          FileDownloader.getInstance().cancelDownload(url);
        }
      }
    }
  }

  /**
   * Downloads the drive file dir + name into directory. The result starts as DOWNLOADING and ends
   * as SUCCEEDED with the local path in message, or FAILED with the error.
   */
  public LiveData<LoadResult> download(String dir, String name, File directory) {
    MutableLiveData<LoadResult> result = new MutableLiveData<>(new LoadResult(LoadResult.TaskState.DOWNLOADING, null, null));
    FileDownloader.getInstance().download(dir, name, new FileDownloader.DownloadCallback() {
      @Override
      public void onSuccess(String path) {
        result.postValue(new LoadResult(LoadResult.TaskState.SUCCEEDED, null, path));
      }

      @Override
      public void onError(RequestError error) {
        result.postValue(new LoadResult(LoadResult.TaskState.FAILED, error, null));
      }
    }, directory);
    return result;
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
