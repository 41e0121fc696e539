/*
 * Holds the live state of one file download for a screen, and cancels that download if it is still
 * running when the view model is cleared.
 */
package com.mathworks.matlabmobile.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import common.DownloadInfo;
import common.FileRepository;

public class DownloadItemModel extends AndroidViewModel {

    public LiveData<DownloadInfo> downloadLiveData;
    public String fileName;
    public FileRepository repository = FileRepository.getInstance();

    public DownloadItemModel(Application application) {
        super(application);
    }

    /**
     * The caller must have set both fileName and downloadLiveData first; if either is null, or the
     * latest value is missing or not RUNNING, nothing is cancelled.
     */
    @Override
    public final void onCleared() {
        if (fileName != null && downloadLiveData != null) {
            DownloadInfo file = downloadLiveData.getValue();
            // Cancelling the download
            if (file != null && file.status == DownloadInfo.Status.RUNNING) {
                FileRepository.cancelDownload(fileName);
            }
        }
    }
}
