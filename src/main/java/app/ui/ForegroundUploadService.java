/*
 * Runs file uploads as a foreground service on its own handler thread. Each start intent becomes a
 * message: a cancel message removes and cancels one task, while an upload message lists the target
 * location, picks clash-free file names, broadcasts them and starts one upload per item with a
 * shared UploadProgressListener. The requests map, keyed by task id, is shared with that listener;
 * the list callback and the listener's onComplete both lock on the service instance, and whoever
 * removes the last entry stops the service.
 */
package app.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.mathworks.matlabmobile.MatlabApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ForegroundUploadService extends Service {
    private final LocalBinder binder;
    /**
     * Task id to request; package-private so UploadProgressListener can check and remove entries.
     */
    ConcurrentHashMap<String, RefreshRequest> requests;
    private ForegroundUploadService.UploadHandler handler;
    private Looper looper;
    /**
     * When set, every new task reuses this request; when null, each task gets its own new
     * RefreshRequest.
     */
    private RefreshRequest refreshRequest;

    public ForegroundUploadService() {
        this.binder = new LocalBinder();
    }

    @Override
    public void onCreate() {
        HandlerThread thread = new HandlerThread("ForegroundUploadService", 10);
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new ForegroundUploadService.UploadHandler(this.looper);
        this.requests = new ConcurrentHashMap<>();
        NotificationManager notificationManager = (NotificationManager) MatlabApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears a failure notification an earlier task may have posted under id 31417, the id
        // both failure paths use.
        notificationManager.cancel(31417);
        // From API 30 the three-argument startForeground is used, which also passes a foreground
        // service type.
        if (Build.VERSION.SDK_INT >= 30) {
            this.startForeground(31416, NotificationHelper.createNotification(2132017768, NotificationHelper.UPLOAD_CHANNEL), 1);
        } else {
            this.startForeground(31416, NotificationHelper.createNotification(2132017768, NotificationHelper.UPLOAD_CHANNEL));
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start is queued to the handler thread, so messages are handled one at a time in
        // arrival order; the intent's extras become the message data.
        Message message = this.handler.obtainMessage();
        message.arg1 = startId;
        message.setData(intent.getExtras());
        this.handler.sendMessage(message);
        return 2;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public void onDestroy() {
        // Every open request is cancelled before the map is cleared; quitting the looper then
        // drops any messages still queued.
        for (RefreshRequest request : this.requests.values()) {
            request.cancelAll();
        }

        this.requests.clear();
        this.looper.quit();
        super.onDestroy();
    }

    public final class LocalBinder extends Binder {
        private ForegroundUploadService service;

        public LocalBinder() {
            this.service = ForegroundUploadService.this;
        }
    }

    final class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        final ForegroundUploadService getService() {
            return ForegroundUploadService.this;
        }

        @Override
        public final void handleMessage(Message message) {
            Bundle data = message.getData();
            // Message.getData yields an empty bundle when no extras were set, so missing keys fall
            // back to false and an empty task id.
            boolean cancelUploadExtra = data.getBoolean("CancelUploadExtraKey", false);
            String taskId = data.getString("TaskIdExtraKey", "");
            RefreshRequest refreshRequest;
            // Cancel path: stops the service once no task remains, even when the id was not
            // registered.
            if (cancelUploadExtra) {
                refreshRequest = (RefreshRequest) ForegroundUploadService.this.requests.remove(taskId);
                if (refreshRequest != null) {
                    refreshRequest.cancelAll();
                }

                if (ForegroundUploadService.this.requests.size() == 0) {
                    ForegroundUploadService.this.stopSelf();
                }

            } else {
                String targetLocation = data.getString("TargetLocationExtraKey", "");
                // May be null; the list callback then takes the failure path.
                final ArrayList<SharedFileInfo> uploadItems = data.getParcelableArrayList("UploadItemsExtraKey");
                if (ForegroundUploadService.this.refreshRequest == null) {
                    refreshRequest = new RefreshRequest();
                } else {
                    refreshRequest = ForegroundUploadService.this.refreshRequest;
                }

                final RefreshRequest request = refreshRequest;
                // Registered before listing starts, so a cancel handled meanwhile removes it and
                // the callback below then returns without uploading.
                ForegroundUploadService.this.requests.put(taskId, request);
                FileListResultCallback finalCallback = new FileListResultCallback() {
                    @Override
                    public final void onResult(ListResult result) {
                        synchronized (UploadHandler.this.getService()) {
                            // Task was removed, for example by a cancel, while the listing ran;
                            // the result is dropped.
                            if (!UploadHandler.this.getService().requests.containsKey(taskId)) {
                                return;
                            }

                            // Error code 9 is treated like success; any other error, or null
                            // items, goes to the failure branch. A null name list counts as an
                            // empty folder.
                            if (uploadItems != null && (result.error == null || result.error.code == 9)) {
                                List<String> existingFileNames = result.names == null ? new ArrayList<>() : result.names;
                                final List<String> fileNames = new ArrayList<>();
                                // The set starts with the existing names and grows with each
                                // chosen name, so two items with the same name also get different
                                // names from getUniqueName.
                                Set<String> allNames = new HashSet<>(existingFileNames);

                                // Pick a name for each item that clashes with no existing or earlier name
                                for (SharedFileInfo item : uploadItems) {
                                    String generatedName = FileNameUtils.getUniqueName(item.name, allNames);
                                    allNames.add(generatedName);
                                    fileNames.add(generatedName);
                                }

                                Intent fileNamesIntent = new Intent("ReportFileNames");
                                fileNamesIntent.putExtra("TaskIdExtraKey", taskId);
                                fileNamesIntent.putStringArrayListExtra("FileNamesExtraKey", new ArrayList<>(fileNames));
                                LocalBroadcastManager.getInstance(UploadHandler.this.getService().getApplicationContext()).sendBroadcast(fileNamesIntent);

                                // One listener serves all items of this task, so it counts
                                // completions and bytes across the whole batch.
                                final UploadProgressListener listener = new UploadProgressListener(UploadHandler.this.getService(), taskId, uploadItems);

                                for (int i = 0; i < uploadItems.size(); i++) {
                                    SharedFileInfo item = uploadItems.get(i);
                                    String uniqueName = fileNames.get(i);
                                    Uri uri = item.uri;
                                    Context context = UploadHandler.this.getService().getApplicationContext();
                                    long size = item.size;
                                    UploadService.UriSource uploadItem = request.new UriSource(uri, context, uniqueName, size);
                                    request.uploadSource(uploadItem, uniqueName, targetLocation, listener, Boolean.TRUE);
                                }
                            } else {
                                // The size still includes this task, so a notification is posted
                                // only when no other task is active.
                                if (UploadHandler.this.getService().requests.size() <= 1) {
                                    Notification notification = NotificationHelper.createNotification(2132017764, NotificationHelper.UPLOAD_CHANNEL);
                                    NotificationManager notificationManager = (NotificationManager) MatlabApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                                    notificationManager.notify(31417, notification);
                                }

                                Intent uploadDoneIntent = new Intent("ReportUploadDone");
                                uploadDoneIntent.putExtra("UploadedExtraKey", 0);
                                uploadDoneIntent.putExtra("TaskIdExtraKey", taskId);
                                // Uses the listing error code, or 6 when there was no error, which
                                // happens only when uploadItems was null.
                                uploadDoneIntent.putExtra("MWServiceErrorExtraKey", result.error != null ? result.error.code : 6);
                                LocalBroadcastManager.getInstance(UploadHandler.this.getService().getApplicationContext()).sendBroadcast(uploadDoneIntent);

                                // The task is removed and its request cancelled; the service stops
                                // once no task remains.
                                RefreshRequest removedRequest = UploadHandler.this.getService().requests.remove(taskId);
                                if (removedRequest != null) {
                                    removedRequest.cancelAll();
                                }
                                if (UploadHandler.this.getService().requests.size() == 0) {
                                    UploadHandler.this.getService().stopSelf();
                                }
                            }

                        }
                    }
                };
                // Listing is handed to the request's executor, so handleMessage returns at once
                // and the result comes back through finalCallback.
                ListTask listTask = new ListTask(request, targetLocation, finalCallback);
                request.executor.execute(listTask);
            }
        }
    }
}
