/*
 * Tracks the uploads of one task and is shared by all of its items. onProgress adds each event's
 * progress to a running byte total and broadcasts it; onComplete counts successful items and, when
 * every item is done, broadcasts the finish and removes the task from the service's requests. A
 * failed item instead posts a notification if no other task runs, broadcasts the error, and
 * removes and cancels the task's request; the service stops itself whenever requests becomes
 * empty.
 */
package app.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mathworks.matlabmobile.MatlabApplication;

import java.util.List;

final class UploadProgressListener implements ProgressListener {
    /**
     * One-element arrays serve as mutable counters; bytesSent is also the lock for onProgress.
     */
    private int[] uploaded;
    private long[] bytesSent;
    private ForegroundUploadService service;
    private String taskId;
    private List<SharedFileInfo> items;

    UploadProgressListener(ForegroundUploadService service, String taskId, List<SharedFileInfo> items) {
        this.service = service;
        this.taskId = taskId;
        this.items = items;
        this.uploaded = new int[]{0};
        this.bytesSent = new long[]{0L};
    }

    @Override
    public final void onProgress(ProgressEvent event) {
        synchronized (this.bytesSent) {
            // Progress is summed over all items, e.g. events of 100 and 50 from two files
            // broadcast 100 then 150.
            this.bytesSent[0] += event.progress;
            Intent intent = new Intent("ReportUploadProgress");
            intent.putExtra("BytesSentExtraKey", this.bytesSent[0]);
            intent.putExtra("UploadedExtraKey", this.uploaded[0]);
            intent.putExtra("TaskIdExtraKey", this.taskId);
            LocalBroadcastManager.getInstance(this.service.getApplicationContext()).sendBroadcast(intent);
        }
    }

    @Override
    public final void onComplete(ProgressEvent event) {
        synchronized (this.service) {
            // A task already finished, failed or cancelled ignores late completions from its other
            // items.
            if (!this.service.requests.containsKey(this.taskId)) {
                return;
            }

            if (event.error == null || event.error.code == 0) {
                Intent intent;
                // With three items, the third success raises the count to 3, which reaches
                // items.size(), so the done broadcast is sent.
                if (++this.uploaded[0] >= this.items.size()) {
                    intent = new Intent("ReportUploadDone");
                    intent.putExtra("UploadedExtraKey", this.uploaded[0]);
                    intent.putExtra("TaskIdExtraKey", this.taskId);
                    LocalBroadcastManager.getInstance(this.service.getApplicationContext()).sendBroadcast(intent);
                    this.service.requests.remove(this.taskId);
                    if (this.service.requests.size() == 0) {
                        this.service.stopSelf();
                    }
                }
            } else {
                if (this.service.requests.size() <= 1) {
                    Notification notification = NotificationHelper.createNotification(2132017764, NotificationHelper.UPLOAD_CHANNEL);
                    NotificationManager notificationManager = (NotificationManager) MatlabApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(31417, notification);
                }

                Intent intent = new Intent("ReportUploadDone");
                // Counts items finished before the failure, e.g. 1 when the second of three fails.
                intent.putExtra("UploadedExtraKey", this.uploaded[0]);
                intent.putExtra("TaskIdExtraKey", this.taskId);
                intent.putExtra("MWServiceErrorExtraKey", event.error.code);
                LocalBroadcastManager.getInstance(this.service.getApplicationContext()).sendBroadcast(intent);
                // The task's request is cancelled; later onComplete calls for its items return at
                // the containsKey check since the id is gone.
                RefreshRequest request = this.service.requests.remove(this.taskId);
                if (request != null) {
                    request.cancelAll();
                }

                if (this.service.requests.size() == 0) {
                    this.service.stopSelf();
                }
            }

        }
    }
}
