/*
 * Posts and removes the alarm notification whose tap opens AlarmActiveActivity with the alarm id,
 * snooze values and post time as extras. Posting and cancelling share the fixed id NOTIFY_ID, so a
 * new alarm notification replaces the one already shown and cancelNotify removes it. On Android 8
 * and later the channel is created before the notification is built and posted.
 */
package com.zenvovan.vibio.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.ui.alarm.AlarmActiveActivity;

import java.io.File;

public class NotifyUtils {
    public static final String TAG = "NotifyUtils";
    public static final String CHANNEL_ID = "vibio";
    public static final String CHANNEL_NAME = "vibio";
    public static final String CHANNEL_NAME_DEVICE = "vibioService";
    /**
     * Shared by notifyAlarm and cancelNotify, so at most one alarm notification from this class is
     * visible at a time.
     */
    public static final int NOTIFY_ID = 999;

    /**
     * A missing or empty sound file leaves soundUri null, so setSound(null) is used and
     * DEFAULT_SOUND supplies the default sound; so it does from Android 7, where a file URI may
     * not leave the app. The vibration pattern set here is kept.
     */
    public static void notifyAlarm(Context context, Alarm alarm,int absSecond,int snooze_hour, int snooze_minute){
        String alarmUri = alarm.getAlarmSound().getAlarmSoundUri();
        Uri soundUri = null;
        if(!TextUtils.isEmpty(alarmUri)){
            File musicFile = new File(alarmUri);
            if(musicFile.exists() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                soundUri = Uri.fromFile(musicFile);
            }
        }
        Intent pushIntent = new Intent(context, AlarmActiveActivity.class);
        // The two-argument overload sends -1 for the snooze second, hour and minute extras.
        pushIntent.putExtra("KEY_ALARM_ID", alarm.getId());
        pushIntent.putExtra("KEY_SNOOZE_ABS_SECOND", absSecond);
        pushIntent.putExtra("snooze_hour", snooze_hour);
        pushIntent.putExtra("snooze_minute", snooze_minute);
        // Post time in whole epoch seconds, cast to int.
        pushIntent.putExtra("KEY_NOTIFY_TIME", (int) (System.currentTimeMillis()/1000L));

        Log.d(TAG, "notifyAlarm: "+ alarm.getId()+" absSecond:"+absSecond);
        pushIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        pushIntent.setAction(Intent.ACTION_MAIN);
        // SINGLE_TOP hands the intent to onNewIntent when AlarmActiveActivity is already on top
        // instead of stacking a second instance.
        pushIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        // Android 12 requires a mutability flag. A PendingIntent is matched by request code and
        // intent, not by extras, so using the current epoch second as the request code gives
        // alarms posted in different seconds their own PendingIntent with their own extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, (int) (System.currentTimeMillis()/1000L),
                    pushIntent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            // Below Android 12 request code 0 reuses one PendingIntent, and FLAG_UPDATE_CURRENT
            // swaps its extras for the newest ones.
            pendingIntent = PendingIntent.getActivity(context, 0,
                    pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(CommonUtils.getString(R.string.alarm_label_placeholder_text))
                .setContentText(CommonUtils.getString(R.string.rise))
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{0,1000,1000,1000})
                .setAutoCancel(true)
                .setDefaults(soundUri == null ? Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS : Notification.DEFAULT_LIGHTS)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){//8.0之后 配置channel
            // Re-creating an existing channel id does not reset what the user changed on it, so
            // this runs on every call.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ID);
        }

        Notification notification = builder.build();
        // 显示通知
        notificationManager.notify(NOTIFY_ID, notification);
    }

    public static void notifyAlarm(Context context, Alarm alarm){
        notifyAlarm(context, alarm, -1, -1, -1);
    }

    /**
     * Removes the notification posted by notifyAlarm, whichever alarm it belongs to, through the
     * shared NOTIFY_ID.
     */
    public static void cancelNotify(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFY_ID);
    }

}
