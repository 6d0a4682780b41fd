/*
 * Builds the notification shown while an alarm rings: a fixed title and text from string
 * resources, ongoing and not auto-cancelled so a swipe does not clear it, and a tap that opens
 * AlarmActivity. On Android O and later it also creates the low-importance channel the
 * notification is posted to. The constructor does all the setup, and getNotification only builds
 * from the prepared builder.
 */
package com.zenvovan.vibio.alarm.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.alarm.AlarmActivity;

public class AlarmRingNotification {

    private Context context;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    public AlarmRingNotification(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id here must match the one created below; older versions have no
            // channels, so null is passed.
            builder = new NotificationCompat.Builder(context, "AppTestNotificationId");
        } else {
            builder = new NotificationCompat.Builder(context, null);
        }

        builder.setContentTitle(context.getResources().getString(R.string.bed_shaker))
                .setSmallIcon(R.drawable.setting_menu_app_icon)
                .setContentText(context.getResources().getString(R.string.wake_up))
                .setAutoCancel(false).setOngoing(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("AppTestNotificationId", "AppTestNotificationName", importance);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId("AppTestNotificationId");
        }

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, AlarmActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Request code 5 is fixed, so every instance shares one PendingIntent and
        // FLAG_UPDATE_CURRENT just refreshes it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 5, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);
    }


    /**
     * Each call builds a new Notification from the same builder, so repeated calls give equal
     * notifications.
     */
    public Notification getNotification() {
        return builder.build();
    }

}
