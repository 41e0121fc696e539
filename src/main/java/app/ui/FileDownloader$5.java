package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import com.mathworks.matlabmobile.MatlabApplication;

import java.io.File;

/**
 * First step of a download: sends a ReadOnlyFileRequest and hands the reply to FileDownloader$5$2.
 * A null callback is allowed on every path.
 */
final class FileDownloader$5 implements Runnable
{
    final FileDownloader downloader;
    final String requestId;
    final FileDownloader.DownloadCallback callback;
    final String fileName;
    final File directory;
    /**
     * Always true, so FileDownloader$1 always runs FileUtils.mkdirs on the directory.
     */
    final boolean createDirs = true;

    FileDownloader$5(FileDownloader downloader, String requestId, FileDownloader.DownloadCallback callback, String fileName, File directory)
    {
        this.downloader = downloader;
        this.requestId = requestId;
        this.callback = callback;
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public final void run() {
        // A download cancelled while still queued reports error 3 without any network request.
        if (downloader.isCancelled(requestId)) {
            downloader.removeState(requestId);
            if (callback != null) {
                RequestError err = new RequestError(3);
                callback.onError(err);
            }

        } else {
            String sid = downloader.getSessionId();
            // Without a session key nothing is sent; error 1.
            if (sid == null) {
                downloader.removeState(requestId);
                if (callback != null) {
                    RequestError err = new RequestError(1);
                    callback.onError(err);
                }

            } else {
                FileDownloader$5$2 responseCallback = new FileDownloader$5$2(this);

                Response.ErrorListener errorCallback = new Response.ErrorListener()
                {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        String TAG = FileDownloader.TAG;
                        String errorMsg = error.getMessage();
                        RequestError requestError = downloader.mapError(error);
                        downloader.removeState(requestId);
                        if (callback != null) {
                            callback.onError(requestError);
                        }

                    }
                };

                Request request = new RequestFactory.ReadOnlyFileRequest(requestId, sid, responseCallback, errorCallback);
                // Keyed by requestId, the same string cancelDownload receives.
                request.setTag(requestId);
                request.setRetryPolicy(new DefaultRetryPolicy(downloader.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                if (downloader.requestQueue == null) {
                    downloader.requestQueue = Volley.newRequestQueue(MatlabApplication.getAppContext());
                }
                downloader.requestQueue.add(request);
            }
        }
    }
}
