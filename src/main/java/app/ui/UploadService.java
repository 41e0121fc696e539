package app.ui;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Service class that uploads files to the remote storage and lists its folders.
 */
public class UploadService extends SessionRequest {

    /**
     * Upload source over a local file. The name and size are read from the file when asked, so a
     * missing file reports size 0 and only fails in open() with FileNotFoundException.
     */
    class FileSource implements UploadSource {

        private File file;

        FileSource(File path) {
            file = path;
        }

        @Override

        /**
         * for the FileSouce - Gets the name of the file to upload
         * return          The name of the file to upload
         */
        public String getName() {
            return file.getName();
        }

        @Override
        /**
         * for the FileSouce - Opens a stream over the contents of the file to be uploaded.
         * return          An input stream with the data to be uploaded
         */
        public InputStream open() throws FileNotFoundException {
            return new FileInputStream(file);
        }

        @Override
        /**
         * for the FileSouce - Gets the size in bytes of the file to be uploaded
         * return          Number of bytes to upload
         */
        public long getSize() {
            return file.length();
        }
    }

    /**
     * Source of the data to upload.
     */
    interface UploadSource {
        /**
         * The name doubles as the request tag, so two uploads whose sources share a name share
         * tracking and cancellation state.
         */
        String getName();
        InputStream open() throws FileNotFoundException;
        long getSize();


    }

    /**
     * Upload source backed by a content Uri.
     */
    public final class UriSource implements UploadSource {

        private Uri uri;
        private Context context;
        private String name;
        private long size;
        /**
         * @param uri Content Uri of the data
         * @param context Context used to open the Uri
         * @param name Name of the upload
         * @param size Size in bytes of the data
         */
        public UriSource(Uri uri, Context context, String name, long size) {
            this.uri = uri;
            this.context = context;
            this.name = name;
            this.size = size;
        }

        @Override
        /**
         *  name getter that returns the file name
         */
        public String getName() {
            return name;
        }

        @Override
        /**
         * Return an input stream used to read the data, or null if it can't be opened.
         */
        public InputStream open() throws FileNotFoundException {
            // Returns null, rather than throwing, when there is no resolver or access is denied;
            // uploadChunks turns a null stream into the IOException error path.
            InputStream is = null;
            try {

                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    is = resolver.openInputStream(uri);
                }
            } catch (SecurityException e) {
                // Insufficient permission to the specified Uri, return null
            }

            return is;
        }

        @Override
        /**
         *  getSize() Returns the size given when the source was created.
         */
        public long getSize() {
            // The size passed in is not checked against the stream, yet uploadSource uses it for
            // the quota check.
            return size;
        }
    }

    static String TAG = "GdsUploadService";

    private static UploadService instance = null;

    /**
     * Creates the single shared instance with one worker on first use, under the class lock, so
     * concurrent first calls get the same object.
     */
    public static UploadService getInstance() {
        synchronized (UploadService.class) {
            if (instance == null) {
                instance = new UploadService(1);
            }
            return instance;
        }
    }

    protected UploadService(int workers)
    {
        super(workers);
    }

    /**
     * Uploads a file
     * @param src File object (must exist on the filesystem)
     * @param name Destination name
     * @param path Destination parent folder path
     * @param progressListener Listener object for progress events
     */
    public final void uploadFile(final File src, final String name, final String path,
        final ProgressListener progressListener, final Boolean autoRename)
    {
        uploadSource(new FileSource(src), name, path, progressListener, autoRename);
    }

    /**
     * Uploads the data of an UploadSource
     * to the path in the service
     * @param src Source of the data to upload
     * @param name Destination name
     * @param path Destination parent folder path
     * @param progressListener Listener object for progress events
     * @param autoRename if application should auto rename
     *                   the specified file.
     */
    public final void uploadSource(final UploadSource src, final String name,
            final String path, final ProgressListener progressListener, final Boolean autoRename) {
        // The source name, not the destination name, tags the tracking, cancellation and every
        // listener event for this upload.
        final String tag = src.getName();
        final long size = src.getSize();

        // The upload is marked pending before the task is queued, so a cancel issued before the
        // task starts is caught by the isCancelled check below.
        setState(tag, UploadService.PENDING);

        // Runs on the executor because checkPath and fetchUsage each block until their response
        // arrives or the timeout expires.
        executor.execute(new Runnable() {
            @Override
            public final void run(){
                if (isCancelled(tag)) {
                    RequestError re = new RequestError(3);
                    notifyListener(tag, progressListener, re);
                    return;
                }

                RequestError err = checkPath(path);
                // error code 8 from the path check does not stop the upload
                if (err != null && err.code != 8) {
                    notifyListener(tag, progressListener, err);
                } else {
                    Timing timing = fetchUsage();

                    if (timing.error != null) {
                        notifyListener(tag, progressListener, timing.error);
                        return;
                    } else {
                        // Requires room for half again the source size; for example, a 10 MB
                        // source needs getUsageQuota() to be at least 15 MB. A negative quota
                        // rejects every upload, even an empty one, since 0 > -1.
                        double estimatedSpace = size * 1.5;
                        if (estimatedSpace > (double)timing.getUsageQuota()){
                            RequestError re = new RequestError(timing);
                            notifyListener(tag, progressListener, re);
                            return;
                        }
                    }

                    // A null or empty destination name falls back to the source name.
                    String dest = name == null || name.equals("") ? tag : name;
                    startUpload(src, dest, path, progressListener, autoRename);
                }
            }
        });
    }

    /**
     * Creates the destination file; the chunks are uploaded once a file handle is returned.
     */

    final void startUpload(final UploadSource src,
                           final String dest,
                           final String path,
                           final ProgressListener progressListener,
                           final boolean ask) {
        final String tag = src.getName();

        // Checked again because time has passed since the task was queued.
        if (isCancelled(tag)) {
            RequestError re = new RequestError(3);
            notifyListener(tag, progressListener, re);
            return;
        }

        // Without a session, the tracked state is released and the listener told directly with
        // code 1.
        String sessionId = getSessionId();

        if (sessionId != null) {
            /**
             * Starts the chunk upload when the file handle arrives
             */
            FileHandleCallback fhCbCallback = new FileHandleCallback(
                    this,
                    tag,
                    progressListener,
                    src,
                    path
            );

            /**
             * Determines the type of error and notifies the error by using the
             * notifyListener class, helper function for send the error.
             */
            ErrorCallback errCallback = new ErrorCallback(this, tag, progressListener);

            // The target is path + "/" + dest, so path must not end in a slash; an empty path
            // gives "/name". ask carries the autoRename flag through.
            Request request = (new RequestFactory.WriteFileRequest(
                    path + "/" + dest,
                    sessionId,
                    fhCbCallback,
                    errCallback,
                    ask));
            request.setTag(tag);

            queue().add(request);
        } else {
            RequestError re = new RequestError(1);

            cancelRequest(tag);
            removeState(tag);

            if (progressListener != null) {
                progressListener.onComplete(new ProgressEvent(tag, 0, re));
            }
        }
    }

    /**
     * Uploads the data of the source by reading a chunk of data from its
     * InputStream and wrapping it into a ByteBuffer. Then, it
     * performs a REST API call to upload a chunk of data using the RequestFactory.
     *@param src Source of the data to upload
     *@param fileFieldURI File handle id of the destination file
     */
    final void uploadChunks (final UploadSource src,
                               final String fileFieldURI,
                               final ProgressListener progressListener)
    {

        // Runs on an executor thread and waits for each chunk before reading the next, so chunks
        // go one at a time and in file order.
        InputStream is = null;
        boolean performedOK = true;
        final String tag = src.getName();

        if (isCancelled(tag)) {
            RequestError re = new RequestError(3);
            cancelRequest(tag);
            removeState(tag);

            if (progressListener != null) {
                progressListener.onComplete(new ProgressEvent(tag, 0, re));
            }

            return;
        }


        String sessionId = getSessionId();

        if (sessionId == null) {
            RequestError re = new RequestError(1);

            cancelRequest(tag);
            removeState(tag);

            if (progressListener != null) {
                progressListener.onComplete(new ProgressEvent(tag, 0, re));
            }

            return;
        }
            // A null stream from UriSource is turned into an IOException so it reports through the
            // same code 10 path as an unreadable file.
            try {
                is = src.open();
                if (is == null) {
                    throw new IOException();
                }
                int len = 0;
                // read() returns at most 512 KB but may return fewer, so chunk sizes vary; a 1200
                // KB file can go as 512, 512 and 176 KB, or in more pieces.
                byte[] buffer = new byte[512 * 1024]; // 512 KB chunks

                // A cancel stops the loop without notifying here; performedOK stays true, so
                // commitUpload sees the cancel and reports code 3.
                while (!isCancelled(tag) && (len = is.read(buffer)) != -1) {

                    // Copies just the bytes read, because the read buffer is overwritten on the
                    // next pass.
                    ByteBuffer b = ByteBuffer.allocate(len);
                    b.put(buffer, 0, len);
                    RequestFuture future = RequestFuture.newFuture();

                    /**
                     * Upload request for one chunk
                     */
                    Request request =(new RequestFactory.UploadRequest(
                            fileFieldURI,
                            b,
                            sessionId,
                            future,
                            future));
                    request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    future.setRequest(queue().add(request));

                    try {
                        // Waits up to timeout seconds per chunk; only success matters, and the
                        // response body is not used.
                        JSONObject result = (JSONObject) future.get(timeoutSeconds, TimeUnit.SECONDS);
                        if (progressListener != null) {
                            // Progress carries the byte count of this chunk, not a running total.
                            progressListener.onProgress(new ProgressEvent(tag, len, null));
                        }
                    } catch (InterruptedException|ExecutionException e) {
                        RequestError re = null;

                        if (e instanceof InterruptedException) {
                            // An interrupt is reported with code 3, the same code used for
                            // cancellation.
                            re = new RequestError(3);
                        } else {
                            // Only the code of the mapped cause is kept in a fresh error; a null
                            // mapping is passed on as a null error.
                            re = mapError(e.getCause());

                            if (re != null) {
                                re = new RequestError(re.code);
                            }
                        }

                        cancelRequest(tag);
                        removeState(tag);

                        if (progressListener != null) {
                            progressListener.onComplete(new ProgressEvent(tag, 0, re));
                        }

                        performedOK = false;

                        break;
                    } catch (TimeoutException t) {
                        RequestError re = new RequestError(4);

                        cancelRequest(tag);
                        removeState(tag);

                        if (progressListener != null) {
                            progressListener.onComplete(new ProgressEvent(tag, 0, re));
                        }

                        performedOK = false;

                        break;
                    }
                }
            } catch (IOException ioe) {
                RequestError re = new RequestError(10);
                cancelRequest(tag);
                removeState(tag);

                if (progressListener != null) {
                    progressListener.onComplete(new ProgressEvent(tag, 0, re));
                }

                Log.getStackTraceString(ioe);

                performedOK = false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioe) {
                        // No big deal
                    }
                }

                // The commit is sent only when every chunk went through; a failure has already
                // notified the listener
                if (performedOK) {
                    commitUpload(tag, fileFieldURI, progressListener, false);
                }
            }
        }

    /**
     * Commits the uploaded chunks of a file.
     *
     * @param tag Name of the upload
     * @param uuid File handle id of the uploaded file
     * @param progressListener Listener object for progress events
     * @param ask if true, the listener is not notified of the result
     */
    final void commitUpload (final String tag, final String uuid, final ProgressListener progressListener,final boolean ask) {

        // With ask set, the caller has already notified the listener, so every exit below stays
        // silent.
        if (isCancelled(tag)) {

            if (!ask) {
                RequestError re = new RequestError(3);
                cancelRequest(tag);
                removeState(tag);

                if (progressListener != null) {
                    progressListener.onComplete(new ProgressEvent(tag, 0, re));
                }
            }
            return;
        }

        String sessionId = getSessionId();

        if (sessionId == null) {

            if (!ask) {
                RequestError re = new RequestError(1);
                cancelRequest(tag);
                removeState(tag);

                if (progressListener != null) {
                    progressListener.onComplete(new ProgressEvent(tag, 0, re));
                }
            }
            return;
        }

        /**
         * Reports a successful commit, or a cancellation that happened meanwhile
         */

        Response.Listener jsonResponseCallback =
                new Response.Listener() {
                    @Override
                    public void onResponse(Object json) {

                        JSONObject response = (JSONObject) json;

                        // A cancel that lands while the commit is in flight is reported as code 3,
                        // even though the commit itself succeeded.
                        if (!ask) {
                            if (isCancelled(tag)) {
                                RequestError re = new RequestError(3);
                                notifyListener(tag, progressListener, re);
                            } else {
                                notifyListener(tag, progressListener, null);
                            }
                        }
                    }
                };

        /**
         * Reports a failed commit
         */
        Response.ErrorListener errorCallback = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (!ask) {
                    RequestError re = mapError(e);
                    if (re != null) {
                        re = new RequestError(re.code);
                    }

                    notifyListener(tag, progressListener, re);
                }
            }
        };

        Request request = (new RequestFactory.CommitChangesRequest(
                uuid,
                sessionId,
                jsonResponseCallback,
                errorCallback));
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue().add(request);
    }

    /**
     * Checks the destination folder path. Blocks until the response arrives.
     * @param dest Destination parent folder path
     * @return The error of the check, or null
     */
    private RequestError checkPath(String dest) {

        // Returns null on success, code 1 without a session, 3 on interrupt, 4 on timeout,
        // otherwise the code mapped from the failure.
        RequestError[] err = new RequestError[] { null };
        String sessionId = getSessionId();

        if (sessionId != null) {
            RequestFuture future = RequestFuture.newFuture();

            Request request = (new RequestFactory.RecursiveFolderRequest(
                    dest,
                    sessionId,
                    future,
                    future));
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            future.setRequest(queue().add(request));

            try {
                // Only whether the request completes matters; the response body is discarded.
                JSONObject result = (JSONObject) future.get(timeoutSeconds, TimeUnit.SECONDS);
            } catch (InterruptedException|ExecutionException e) {
                if (e instanceof InterruptedException) {
                    err[0] = new RequestError(3);
                } else {
                    err[0] = mapError(e.getCause());
                    if (err[0] != null) {
                        err[0] = new RequestError(err[0].code);
                    }
                }
            } catch (TimeoutException t) {
                err[0] = new RequestError(4);
            }
        } else {
            err[0] = new RequestError(1);
        }

        return err[0];
    }

    /**
     * Clears the stored state of the given folder.
     *
     * @param folderPath Folder to refresh
     */
    public final void refreshFolder(String folderPath) {
        // Clears both the request tracking and the stored entry, both keyed by the folder path.
        cancelRequest(folderPath);
        removeState(folderPath);
    }

    /**
     * Fetches the storage quota and usage. Blocks until the response
     * arrives or the request times out.
     */
    final Timing fetchUsage() {

        // Quota and usage stay -1 when the request fails, so callers must check the error first,
        // as uploadSource does.
        RequestError[] err = new RequestError[] { null };
        String sessionId = getSessionId();

        if (sessionId != null) {
            RequestFuture future = RequestFuture.newFuture();

            Request request = (new RequestFactory.StorageConfigRequest(sessionId, future, future));
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            future.setRequest(queue().add(request));

            long quota = -1;
            long usage = -1;

            try {
                JSONObject result = (JSONObject) future.get(timeoutSeconds, TimeUnit.SECONDS);

                // optLong yields -1 for a missing or non-numeric field instead of throwing.
                quota = result.optLong("usageQuota", -1);
                usage = result.optLong("storageUsage", -1);

            } catch (InterruptedException|ExecutionException e) {
                if (e instanceof InterruptedException) {
                    err[0] = new RequestError(3);
                } else {
                    err[0] = mapError(e.getCause());
                    if (err[0] != null) {
                        err[0] = new RequestError(err[0].code);
                    }
                }
            } catch (TimeoutException t) {
                err[0] = new RequestError(4);
            }

            return new Timing(quota, usage, err[0]);
        }

        // Without a session, both values are -1 and the error is code 1.
        err[0] =  new RequestError(1);

        return new Timing(-1, -1, err[0]);
    }

    /**
     * Runs the base class cancellation of every tracked upload on the executor.
     */
    @Override
    public final void cancelAll() {
        executor.execute(() -> {super.cancelAll();});
    }

    /**
     * Notify the listener object that a particular operation has finished.
     * @param resourceId Resource id the operation applies to
     * @param listener Listener object for upload events
     * @param err Any errors occurred
     */
    final void notifyListener (final String resourceId,
                                 final ProgressListener listener, RequestError err) {
        // Tracked state is cleared before the listener runs, so the listener already sees the
        // upload as finished.
        cancelRequest(resourceId);
        removeState(resourceId);

        if (listener != null) {
            listener.onComplete(new ProgressEvent(resourceId, 0, err));
        }
    }

    /**
     * Lists the names of the files and folders in a folder.
     * @param path Path of the folder to get files from
     * @param callback Async callback for results
     */
    final void listFiles(final String path, final FileListResultCallback callback) {

        // Results arrive through the callback as a name list, or a null list with an error.
        // Without a session, the callback runs at once on the calling thread with code 1.
        String sessionId = getSessionId();

        if (sessionId != null) {

            FileListCallback fileListCb = new FileListCallback(this, callback);

            FailureCallback failureCb = new FailureCallback(this, callback);

            Request request = (new RequestFactory.SharedFolderRequest(path, sessionId, fileListCb, failureCb));
            // The folder path is the request tag, the same key refreshFolder releases.
            request.setTag(path);
            request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue().add(request);

        } else {
            RequestError re = new RequestError(1);
            if (callback != null) {
                callback.onResult( new ListResult(null, re));
            }
        }
    }
}
