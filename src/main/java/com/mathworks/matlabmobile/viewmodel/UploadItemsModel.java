/*
 * Starts an upload through the shared FileRepository and exposes the returned file list and upload
 * response. It derives the item count, the total size and cancellation from them. startUpload must
 * run first; until then items and uploadResult are null, and the getters report zero or do
 * nothing.
 */
package com.mathworks.matlabmobile.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

import common.Connector;
import common.FileRepository;
import common.PathUtils;
import common.UploadFile;
import common.UploadResponse;
import o.l;

public class UploadItemsModel extends AndroidViewModel {

    public l<List<UploadFile>> items;
    public LiveData<UploadResponse> uploadResult;
    public long totalSize = 0;
    public String uploadPath;
    public FileRepository repository;

    public UploadItemsModel(Application application) {
        super(application);
        repository = FileRepository.getInstance();
    }

    @Override
    public final void onCleared() {
    }

    /**
     * Resets the cached total so getTotalSize sums the new file list; the upload path is derived
     * from the JSON array of file Uri strings.
     */
    public final void startUpload(FileRepository.ConnectContext connectContext, String fileUriStringJSONArray, Connector.Callback callback) {
        totalSize = 0;
        uploadPath = PathUtils.getUploadPath(fileUriStringJSONArray);
        FileRepository.UploadTask result = repository.upload(connectContext, getApplication(), uploadPath, callback);
        items = result.items;
        uploadResult = result.result;
    }

    /**
     * Computed lazily and cached: files of size 100 and 250 give 350, which later calls reuse. An
     * empty or unloaded list leaves 0, so the sum is retried on the next call.
     */
    public final long getTotalSize() {
        if (totalSize <= 0) {
            List<UploadFile> list = items != null ? items.getValue() : null;
            if (list != null && list.size() > 0) {
                for (UploadFile file : list) {
                    totalSize += file.size;
                }
            }
        }
        return totalSize;
    }

    public final int getItemCount() {
        List<UploadFile> list = items != null ? items.getValue() : null;
        return list == null ? 0 : list.size();
    }

    /**
     * Does nothing until the response carrying the upload id has arrived.
     */
    public final void cancelUpload() {
        if (uploadResult!=null && uploadResult.getValue()!=null) {
            UploadResponse response = uploadResult.getValue();
            FileRepository.cancelUpload(response.uploadId, getApplication());
        }
    }
}
