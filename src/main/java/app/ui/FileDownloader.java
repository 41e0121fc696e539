/*
 * Downloads a remote file into a local directory in three stages on the shared executor: an open
 * request that returns a file handle and size, a parse step, and a loop that fetches the content
 * chunk by chunk into a file. One shared instance tracks each download by an ID built from the
 * owner SID and the URL. A download is marked pending at the start, and its state is cleared
 * before each callback is invoked. Each stage checks isCancelled and the session ID before going
 * on, and reports through DownloadCallback with either the saved path or a RequestError. Once the
 * chunk stage has passed its session check, a commit request for the handle is queued at the end
 * if a session still exists.
 */
package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import android.content.BroadcastReceiver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Extends SessionRequest with a constructor argument of 1. The executor, queue, timeouts, per-ID
 * state and error mapping used below are inherited, not declared here.
 */
public class FileDownloader extends SessionRequest
{
    static String TAG = "GdsDownloadService";
    private final HashMap<Long, BroadcastReceiver> receivers = new HashMap<>();
    /**
     * Created lazily in getInstance under the class lock; the private constructor makes that
     * method the only way to obtain one.
     */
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

    /**
     * Synchronizing on the class makes the null check and the assignment one atomic step, so
     * concurrent first calls still get the same instance.
     */
    public static FileDownloader getInstance()
    {
        synchronized(FileDownloader.class) {
            if (instance == null) {
                instance = new FileDownloader();
            }

            return instance;
        }
    }

    /**
     * The ID must be the same ownerSid + fileUrl concatenation that download built; the stages
     * below notice the cancel through isCancelled at their next check.
     */
    public final void cancelDownload(String downloadID)
    {
        cancelRequest(downloadID);
    }

    /**
     * Returns at once, and the result arrives through the callback. The file is saved under
     * directory with fileUrl itself as its name, since fileUrl is passed on as OpenTask's
     * fileName.
     */
    public final void download(String ownerSid, String fileUrl, DownloadCallback callback, File directory)
    {
        // Plain concatenation, so "ab" + "c" and "a" + "bc" both yield the ID "abc"; the ID is
        // empty only when both parts are empty.
        String downloadID = ownerSid + fileUrl;
        // The empty-ID error, code 6, is delivered synchronously on the caller's thread before
        // anything is queued.
        if (downloadID.isEmpty()) {
            RequestError error = new RequestError(6);
            removeState(downloadID);
            callback.onError(error);
        } else {

            // Pending state is recorded before OpenTask is queued, so it already exists when any
            // stage reads it.
            setState(downloadID, PENDING);
            executor.execute(new OpenTask(this, downloadID, callback, fileUrl, directory));
        }
    }


    @Override
    public final void cancelAll()
    {
        // The parent's cancelAll is submitted to the executor instead of being called directly, so
        // this method returns without waiting for it.
        executor.execute(() -> super.cancelAll());
    }

    /**
     * First step of a download: sends a ReadOnlyFileRequest and hands the reply to OpenReplyListener.
     * A null callback is allowed on every path.
     */
    static final class OpenTask implements Runnable
    {
        final FileDownloader downloader;
        final String requestId;
        final FileDownloader.DownloadCallback callback;
        /**
         * Holds the fileUrl given to download; it travels on to ChunkTask as the local file name.
         */
        final String fileName;
        final File directory;
        /**
         * Always true, so ChunkTask always runs FileUtils.mkdirs on the directory.
         */
        final boolean createDirs = true;

        OpenTask(FileDownloader downloader, String requestId, FileDownloader.DownloadCallback callback, String fileName, File directory)
        {
            this.downloader = downloader;
            this.requestId = requestId;
            this.callback = callback;
            this.fileName = fileName;
            this.directory = directory;
        }

        @Override
        public final void run() {
            // A cancel made before the task started ends it here with error code 3, the code every
            // later stage also uses for cancellation.
            if (downloader.isCancelled(requestId)) {
                downloader.removeState(requestId);
                if (callback != null) {
                    RequestError err = new RequestError(3);
                    callback.onError(err);
                }

            } else {
                // No request can be built without a session ID, so the download ends with error
                // code 1.
                String sid = downloader.getSessionId();
                if (sid == null) {
                    downloader.removeState(requestId);
                    if (callback != null) {
                        RequestError err = new RequestError(1);
                        callback.onError(err);
                    }

                } else {
                    OpenReplyListener responseCallback = new OpenReplyListener(this);

                    // Handles a failed open request; mapError turns the Volley error into a
                    // RequestError before the state is cleared.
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
                    // Tagging with the download ID lets a tag-based cancel on the queue find this
                    // request.
                    request.setTag(requestId);
                    // Uses the downloader's timeoutMs with Volley's default retry count and
                    // backoff multiplier; the content and commit requests use the same policy.
                    request.setRetryPolicy(new DefaultRetryPolicy(downloader.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    downloader.queue().add(request);
                }
            }
        }
    }

    /**
     * Receives the open request's successful reply and decides whether the download continues.
     */
    static final class OpenReplyListener implements Response.Listener
    {
        final OpenTask outer;

        OpenReplyListener(OpenTask outer)
        {
            this.outer = outer;
        }

        @Override
        public final void onResponse(Object response) {
            // A null reply passes this cast and is handled below with error code 6.
            JSONObject json = (JSONObject) response;
            // Checked again because the download may have been cancelled while the open request
            // was in flight.
            if (outer.downloader.isCancelled(outer.requestId)) {
                outer.downloader.removeState(outer.requestId);
                if (outer.callback != null) {
                    RequestError err = new RequestError(3);
                    outer.callback.onError(err);
                }

            } else {
                if (json == null) {
                    outer.downloader.removeState(outer.requestId);
                    if (outer.callback != null) {
                        RequestError err = new RequestError(6);
                        outer.callback.onError(err);
                    }

                } else {
                    // Parsing and every later step move back onto the executor instead of staying
                    // on the thread that delivered the reply.
                    outer.downloader.executor.execute(new OpenReplyTask(this, json));
                }
            }
        }
    }

    static final class OpenReplyTask implements Runnable
    {
        private OpenReplyListener parent;
        private JSONObject json;


        OpenReplyTask(OpenReplyListener parent, JSONObject json)
        {
            this.parent = parent;
            this.json = json;
        }

        @Override
        public final void run() {
            String TAG = FileDownloader.TAG;
            String requestId = parent.outer.requestId;
            // optString returns an empty string when the key is absent, so a missing handle takes
            // the error branch with code 6.
            String fileLocation = json.optString("fileHandleId");
            // optLong returns 0 when the key is absent; ChunkTask then requests no chunks, writes
            // an empty file and reports success.
            long fileSize = json.optLong("fileSize");
            if (!fileLocation.isEmpty()) {
                parent.outer.downloader.executor.execute(new ChunkTask(parent.outer.downloader, requestId, parent.outer.callback, parent.outer.createDirs, parent.outer.directory, parent.outer.fileName, fileSize, fileLocation));
            } else {
                parent.outer.downloader.removeState(parent.outer.requestId);
                if (parent.outer.callback != null) {
                    RequestError error = new RequestError(6);
                    parent.outer.callback.onError(error);
                }

            }
        }
    }

    /**
     * Creates the target file and fills it with repeated blocking content requests, one per 1 MiB
     * offset.
     */
    static final class ChunkTask implements Runnable
    {
        private FileDownloader downloader;
        private String requestId;
        private FileDownloader.DownloadCallback callback;
        private boolean createDirs;
        private File directory;
        private String fileName;
        private long fileSize;
        private String fileHandleId;


        ChunkTask(FileDownloader downloader, String requestId, FileDownloader.DownloadCallback callback, boolean createDirs, File directory, String fileName, long fileSize, String fileHandleId)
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
         * Compares canonical paths, which resolves ".." and symbolic links. Appending a separator
         * to the base keeps a sibling such as /data/dl2/x from counting as inside /data/dl. A
         * target equal to the base itself returns false.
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
            // The same checks as OpenTask, repeated because time has passed since the open
            // request.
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
                    // Offset of the next chunk to request, and the loop's progress measure against
                    // fileSize.
                    long startOffset = 0L;
                    String tag = FileDownloader.TAG;
                    // Declared outside the try so that finally can close whatever was opened.
                    OutputStream output = null;

                    try {
                        if (createDirs) {
                            FileUtils.mkdirs(directory);
                        }

                        directory.mkdirs();
                        String filePath = directory.getAbsolutePath() + File.separator + fileName;
                        // A fileName that resolves outside directory, for example through "..",
                        // becomes a FileNotFoundException and so ends with error code 10.
                        if (!isInside(directory, new File(filePath))) {
                            throw new FileNotFoundException(filePath);
                        }
                        // FileOutputStream truncates an existing file of the same name, so a
                        // repeated download starts from an empty file.
                        FileOutputStream fout = new FileOutputStream(filePath);
                        output = new BufferedOutputStream(fout);

                        while (true) {
                            // Worked example: for a fileSize of 2.5 MiB, requests go out at
                            // offsets 0, 1 MiB and 2 MiB. After the third, the offset is 3 MiB,
                            // which is at least the size, so the file is flushed and the path is
                            // reported. Success is reported only here.
                            if (startOffset >= fileSize) {
                                output.flush();
                                downloader.removeState(requestId);
                                if (callback != null) {
                                    callback.onSuccess(filePath);
                                }

                                return;
                            }

                            RequestFuture<byte[]> response = RequestFuture.newFuture();
                            Request request = new RequestFactory.FileContentRequest(sid, fileHandleId, startOffset, response, response);
                            request.setRetryPolicy(new DefaultRetryPolicy(downloader.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // Linking the future to the queued request lets a cancel on the future
                            // reach the request too.
                            response.setRequest(downloader.queue().add(request));

                            // Blocks this executor thread for up to timeoutSeconds. A Volley
                            // failure surfaces as ExecutionException, and a late reply as
                            // TimeoutException.
                            byte[] fileContent = response.get(downloader.timeoutSeconds, TimeUnit.SECONDS);
                            // The returned bytes are written whatever their length, while the
                            // offset below still advances by a full chunk.
                            output.write(fileContent);

                            // the file is fetched in chunks of 1 MiB
                            startOffset = startOffset + 1024L * 1024L;
                            // Cancellation is checked only between chunks, after the current chunk
                            // has been written.
                            if (downloader.isCancelled(requestId)) {
                                break;
                            }
                        }

                        // Reached only through the cancel break; throwing here routes it to the
                        // InterruptedException handler, so it ends with error code 3.
                        throw new InterruptedException();
                    } catch (FileNotFoundException ex) {
                        // Must come before the IOException handler because FileNotFoundException
                        // is a subclass of it; both report error code 10.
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
                        // The Volley error is the cause of the ExecutionException, so it goes
                        // through the same mapError as open-request failures.
                        RequestError error = downloader.mapError(ex.getCause());
                        downloader.removeState(requestId);
                        if (callback != null) {
                            callback.onError(error);
                        }
                    } catch (TimeoutException ex) {
                        // The chunk did not arrive within timeoutSeconds; reported with error code
                        // 4.
                        String TAG = FileDownloader.TAG;
                        downloader.removeState(requestId);
                        if (callback != null) {
                            RequestError error = new RequestError(4);
                            callback.onError(error);
                        }
                    } finally {
                        // Closing also flushes buffered bytes on failure paths. A close failure is
                        // swallowed so the commit step below still runs.
                        if (output != null) {
                            try {
                                output.close();
                            } catch (IOException closeError) {
                                String TAG = FileDownloader.TAG;
                            }
                        }

                        // Runs after success, failure and cancel alike. The session ID is read
                        // again because it may have been cleared during the download.
                        String sid2 = downloader.getSessionId();
                        if (sid2 != null) {
                            // With null listeners, the commit's result is neither awaited nor
                            // passed to the callback.
                            Request request = new RequestFactory.CommitChangesRequest(fileHandleId, sid2, null, null);
                            request.setRetryPolicy(new DefaultRetryPolicy(downloader.timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            downloader.queue().add(request);
                        }

                    }

                }
            }
        }
    }
}
