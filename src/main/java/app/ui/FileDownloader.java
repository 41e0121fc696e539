package app.ui;

import android.content.BroadcastReceiver;

import java.io.File;
import java.util.HashMap;

public class FileDownloader extends SessionRequest
{
    static String TAG = "GdsDownloadService";
    private final HashMap<Long, BroadcastReceiver> receivers = new HashMap<>();
    private static FileDownloader instance;

    private FileDownloader()
    {
        super(1);
    }

    public interface DownloadCallback
    {
        void onSuccess(String path);

        void onError(RequestError error);
    }

    public static FileDownloader getInstance()
    {
        synchronized(FileDownloader.class) {
            if (instance == null) {
                instance = new FileDownloader();
            }

            return instance;
        }
    }

    public final void cancelDownload(String downloadID)
    {
        cancelRequest(downloadID);
    }

    public final void download(String ownerSid, String fileUrl, DownloadCallback callback, File directory)
    {
        // Null parts concatenate as "null", so the id is empty only when both parts are empty
        // strings.
        String downloadID = ownerSid + fileUrl;
        if (downloadID.isEmpty()) {
            RequestError error = new RequestError(6);
            removeState(downloadID);
            callback.onError(error);
        } else {

            setState(downloadID, PENDING);
            // fileUrl fills the fileName parameter, so it also names the file created in
            // directory.
            executor.execute(new FileDownloader$5(this, downloadID, callback, fileUrl, directory));
        }
    }


    @Override
    public final void cancelAll()
    {
        // Cancellation runs on the executor, not on the calling thread.
        executor.execute(() -> super.cancelAll());
    }
}
