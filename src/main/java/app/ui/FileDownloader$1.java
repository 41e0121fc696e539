package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import com.mathworks.matlabmobile.MatlabApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Streams one file into directory in 1 MiB chunks. Whatever the outcome, it then queues a commit
 * of the file handle. Each failure reports one onError when callback is set.
 */
final class FileDownloader$1 implements Runnable
{
    private FileDownloader downloader;
    private String requestId;
    private FileDownloader.DownloadCallback callback;
    private boolean createDirs;
    private File directory;
    private String fileName;
    private long fileSize;
    private String fileHandleId;


    FileDownloader$1(FileDownloader downloader, String requestId, FileDownloader.DownloadCallback callback, boolean createDirs, File directory, String fileName, long fileSize, String fileHandleId)
    {
        this.downloader = downloader;
        this.requestId = requestId;
        this.callback = callback;
        this.createDirs = createDirs;
        this.directory = directory;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileHandleId = fileHandleId;
    }

    /**
     * True only when target lies strictly below base once canonical paths resolve "..", links and
     * the like. The trailing separator stops "/data/dl" from accepting "/data/dl2/x". A target
     * equal to base fails.
     */
    private static boolean isInside(File base, File target) throws IOException
    {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    @Override
    public final void run() {
        if (downloader.isCancelled(requestId)) {
            downloader.removeState(requestId);
            if (callback != null) {
                RequestError error = new RequestError(3);
                callback.onError(error);
            }

        } else {
            String sid = downloader.getSessionId();
            if (sid == null) {
                downloader.removeState(requestId);
                if (callback != null) {
                    RequestError error = new RequestError(1);
                    callback.onError(error);
                }

            } else {
                long startOffset = 0L;
                String tag = FileDownloader.TAG;
                OutputStream output = null;

                try {
                    if (createDirs) {
                        FileUtils.mkdirs(directory);
                    }

                    directory.mkdirs();
                    String filePath = directory.getAbsolutePath() + File.separator + fileName;
                    // A fileName whose ".." or separators lead outside directory ends as error 10
                    // before the file is opened.
                    if (!isInside(directory, new File(filePath))) {
                        throw new FileNotFoundException(filePath);
                    }
                    FileOutputStream fout = new FileOutputStream(filePath);
                    output = new BufferedOutputStream(fout);

                    while (true) {
                        // Offsets step a full MiB whatever the chunk length. With fileSize
                        // 2,500,000, requests go out at 0, 1048576 and 2097152, and the loop ends
                        // at 3145728. fileSize 0 writes an empty file and succeeds without any
                        // request.
                        if (startOffset >= fileSize) {
                            // Flush so buffered bytes are in the file before its path is reported;
                            // the stream is closed in finally.
                            output.flush();
                            if (callback != null) {
                                callback.onSuccess(filePath);
                            }

                            return;
                        }

                        RequestFuture<byte[]> response = RequestFuture.newFuture();
                        Request request = new RequestFactory.FileContentRequest(sid, fileHandleId, startOffset, response, response);
                        request.setRetryPolicy(new DefaultRetryPolicy(downloader.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        if (downloader.requestQueue == null) {
                            downloader.requestQueue = Volley.newRequestQueue(MatlabApplication.getAppContext());
                        }
                        response.setRequest(downloader.requestQueue.add(request));

                        // Waits up to downloader.timeout seconds per chunk. Expiry gives error 4;
                        // a failed request arrives as ExecutionException.
                        byte[] fileContent = response.get(downloader.timeoutSeconds, TimeUnit.SECONDS);
                        output.write(fileContent);

                        // the file is fetched in chunks of 1 MiB
                        startOffset = startOffset + 1024L * 1024L;
                        // Cancellation is seen only between chunks. The partial file is not
                        // deleted here, and the throw below turns the cancellation into error 3.
                        if (downloader.isCancelled(requestId)) {
                            break;
                        }
                    }

                    throw new InterruptedException();
                } catch (FileNotFoundException ex) {
                    String TAG = FileDownloader.TAG;
                    downloader.removeState(requestId);
                    if (callback != null) {
                        RequestError error = new RequestError(10);
                        callback.onError(error);
                    }
                } catch (IOException ex) {
                    String TAG = FileDownloader.TAG;
                    downloader.removeState(requestId);
                    if (callback != null) {
                        RequestError error = new RequestError(10);
                        callback.onError(error);
                    }
                } catch (InterruptedException ex) {
                    String TAG = FileDownloader.TAG;
                    downloader.removeState(requestId);
                    if (callback != null) {
                        RequestError error = new RequestError(3);
                        callback.onError(error);
                    }
                } catch (ExecutionException ex) {
                    String TAG = FileDownloader.TAG;
                    RequestError error = downloader.mapError(ex.getCause());
                    downloader.removeState(requestId);
                    if (callback != null) {
                        callback.onError(error);
                    }
                } catch (TimeoutException ex) {
                    String TAG = FileDownloader.TAG;
                    downloader.removeState(requestId);
                    if (callback != null) {
                        RequestError error = new RequestError(4);
                        callback.onError(error);
                    }
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException closeError) {
                            String TAG = FileDownloader.TAG;
                        }
                    }

                    String sid2 = downloader.getSessionId();
                    if (sid2 != null) {
                        Request request = new RequestFactory.CommitChangesRequest(fileHandleId, sid2, null, null);
                        request.setRetryPolicy(new DefaultRetryPolicy(downloader.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        if (downloader.requestQueue == null) {
                            downloader.requestQueue = Volley.newRequestQueue(MatlabApplication.getAppContext());
                        }
                        downloader.requestQueue.add(request);
                    }

                }

            }
        }
    }
}
