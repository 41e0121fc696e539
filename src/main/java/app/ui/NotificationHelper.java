package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.mathworks.matlabmobile.LicenseAgreementActivity;
import com.mathworks.matlabmobile.MatlabApplication;

/**
 * Helper class for notifications
 * @class NotificationHelper
 */
public final class NotificationHelper {
    /**
     * Channel ids that createNotification matches with equals to choose a display name; any other
     * id still gets a channel, named "MATLAB".
     */
    public static String UPLOAD_CHANNEL       = "MATLAB_upload";
    public static String SENSING_CHANNEL      = "MATLAB_sensing";

    //~ Methods ................................................................................................................................

    /**
     * Returns an android notification
     * @param strResource resource id of the text to display in notification
     * @param channel id of the notification channel to post to
     * @return a MATLAB notification
     * @method createNotification
     */
    public static Notification createNotification (int strResource, String channel) {
        // Set channel name
        String channelName;
        // Builds, but does not post, a notification on the given channel. Tapping it opens
        // LicenseAgreementActivity with extra SOURCE=Notification.
        Context appContext = MatlabApplication.getAppContext();
        final NotificationManager notificationManager = (NotificationManager)
            appContext.getSystemService (Context.NOTIFICATION_SERVICE);
        // Comparing from the constant side means a null channel reaches the default branch without
        // throwing here.
        if (SENSING_CHANNEL.equals (channel)) {
            // The user-visible name of this notification channel.
            channelName = appContext.getResources().getString (2132017601);
        } else if (UPLOAD_CHANNEL.equals (channel)) {
            // The user-visible name of this notification channel.
            channelName = appContext.getResources().getString (2132017600);
        } else {
            channelName = "MATLAB";
        }

        // Create notification channel
        NotificationChannel notificationChannel = new NotificationChannel (channel, channelName,
                                                                           NotificationManager.IMPORTANCE_DEFAULT);
        // Runs on every call. Android treats re-creating an existing channel id as an update, so
        // repeated calls do not add channels, and importance already set by the user is kept.
        notificationManager.createNotificationChannel (notificationChannel);
        // The builder must use the same id as the channel just created, or the notification is
        // posted to a channel that does not exist.
        Notification.Builder builder = new Notification.Builder (appContext, notificationChannel.getId());
        builder.setAutoCancel (false);         // Does not dismiss notification when you tap on it
        Intent intent = new Intent (appContext, LicenseAgreementActivity.class);
        intent.putExtra ("SOURCE", "Notification");
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later. Request code 0 with
        // the same target means every call gets a matching PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity (appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent (pendingIntent);
        builder.setSmallIcon (2131231100);     // Set required Small Icon
        builder.setContentText (appContext.getText (strResource));
        Notification notification = builder.build();
        return notification;
    }

    /**
     * Modifies the text of an existing notification with given ID
     * @param strResource resource id of the text to display in notification
     * @param channel id of the notification channel to post to
     * @method updateNotification
     */
    public static void updateNotification (int strResource, String channel) {
        // Reposts only if a notification with id 31415 is already showing. If none is showing,
        // nothing is posted.
        Context appContext = MatlabApplication.getAppContext();
        NotificationManager notificationManager = (NotificationManager)
            appContext.getSystemService (Context.NOTIFICATION_SERVICE);
        // Returns only this app's notifications that are currently showing.
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();

        // Update the text of the notification with id 31415 if found
        for (StatusBarNotification notif : notifications) {
            if (notif.getId() == 31415) {
                Notification sensingNotification = createNotification (strResource, channel);
                NotificationManager nm = (NotificationManager)
                    MatlabApplication.getAppContext().getSystemService (Context.NOTIFICATION_SERVICE);
                // Posting under an id that is already showing replaces that notification in place,
                // so no duplicate appears.
                nm.notify (31415, sensingNotification);
                break;
            }
        }
    }
}

// NotificationHelper
