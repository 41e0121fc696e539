package app.ui;

import org.json.JSONObject;

final class FileDownloader$5$2$2 implements Runnable
{
    private FileDownloader$5$2 parent;
    private JSONObject json;


    FileDownloader$5$2$2(FileDownloader$5$2 parent, JSONObject json)
    {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public final void run() {
        String TAG = FileDownloader.TAG;
        String requestId = parent.outer.requestId;
        // optString gives "" for a missing key, which fails the check below with error 6. A
        // missing fileSize reads as 0 and yields an empty file.
        String fileLocation = json.optString("fileHandleId");
        long fileSize = json.optLong("fileSize");
        if (!fileLocation.isEmpty()) {
            parent.outer.downloader.executor.execute(new FileDownloader$1(parent.outer.downloader, requestId, parent.outer.callback, parent.outer.createDirs, parent.outer.directory, parent.outer.fileName, fileSize, fileLocation));
        } else {
            parent.outer.downloader.removeState(parent.outer.requestId);
            if (parent.outer.callback != null) {
                RequestError error = new RequestError(6);
                parent.outer.callback.onError(error);
            }

        }
    }
}
