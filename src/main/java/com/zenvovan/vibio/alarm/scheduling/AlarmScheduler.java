/*
 * Sets and cancels exact AlarmManager wake-ups that deliver an alarm's id to
 * AlarmBroadcastReceiver. A one-time alarm is set for its next hour and minute, today or tomorrow;
 * a repeating alarm is walked forward a day at a time to its next enabled weekday. Each
 * PendingIntent uses the alarm id as its request code and the same receiver intent, so a later
 * schedule replaces an earlier one and unscheduleAlarm can find it. On Android M and later the
 * wake-up is set one second early, and the receiver then polls until the exact second.
 */
package com.zenvovan.vibio.alarm.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.utils.AlarmBroadcastReceiver;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.utils.Constants;

import java.util.Calendar;

public class AlarmScheduler {

    private static AlarmScheduler alarmScheduler;
    private static int count;
    private static final long oneSecondInMillis = 1000;
    private static final String ACTION_AlarmScheduler = "ACTION_AlarmScheduler";
    /**
     * getInstance or scheduleOneTimeAlarm fills this field, and it is then kept for the process;
     * scheduleOneTimeAlarm uses it, while the other methods fetch their own manager.
     */
    private static android.app.AlarmManager alarmManager;

    public static AlarmScheduler getInstance(Context context) {
        if (alarmManager == null) {
            if (context != null) {
                alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            } else {
                LogUtil.i("context==null");
            }
        }
        // The returned object carries no state; the call matters because it fills alarmManager
        // before the static scheduling methods run.
        return alarmScheduler = new AlarmScheduler();
    }


    /*
     * Schedules the alarm; a repeating alarm is set for the first of its repeat days whose time
     * is still ahead.
     */

    public static void scheduleAlarm(Context context, Alarm alarm) {
        if (!alarm.isRepeats()) {
            scheduleOneTimeAlarm(context, alarm);
        } else {
            Calendar calLocal = Calendar.getInstance();
            int currentDay = calLocal.get(Calendar.DAY_OF_WEEK);

            if (currentDay == 1) {
                currentDay = 6;
            } else {
                currentDay = currentDay - 2;
            }

            LogUtil.i("scheduleAlarm currentDay=" + currentDay);
            // Only logs whether today is a repeat day; the loop below decides the actual date.
            if (alarm.getRepeatIntervalMap().get(Constants.ALL_REPEAT_DAYS.get(currentDay))) {
                LogUtil.i("scheduleAlarm, it's today");
            }

            android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmBroadcastReceiver.class);

            intent.putExtra("ALARM_ID", alarm.getId());
            // FLAG_UPDATE_CURRENT with the alarm id as request code replaces any earlier wake-up
            // for this alarm instead of adding a second one.
            PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            int hour = alarm.getHour();
            int minute = alarm.getMinute();
            Calendar alarmTime = Calendar.getInstance();
            alarmTime.set(Calendar.HOUR_OF_DAY, hour);
            alarmTime.set(Calendar.MINUTE, minute);
            // MILLISECOND keeps its current value; the receiver compares whole seconds, so it does
            // not change when the alarm rings.
            alarmTime.set(Calendar.SECOND, 0);
            // Moves on a day at a time, at most a week, while the time has passed or the day is
            // not a repeat day; (DAY_OF_WEEK + 5) % 7 is the same Monday-first index as above.
            for (int i = 0; i < 7 && (alarmTime.getTimeInMillis() <= LoggingUtil.getTimeNow()
                    || !alarm.getRepeatIntervalMap().get(Constants.ALL_REPEAT_DAYS.get((alarmTime.get(Calendar.DAY_OF_WEEK) + 5) % 7))); i++) {
                // Example: it is Wednesday 09:00 and an 08:00 alarm repeats Monday and Friday.
                // Wednesday 08:00 has passed and Thursday is not a repeat day. Friday 08:00 is
                // ahead, and Friday's index (6 + 5) % 7 = 4 is set, so the loop stops after two
                // steps. If no day is enabled, it stops after seven.
                alarmTime.add(Calendar.DAY_OF_MONTH, 1);
            }

            if (alarmManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis(), alarmPendingIntent);
                } else {
                    // setExactAndAllowWhileIdle fires even in Doze; the one-second lead gives the
                    // receiver time to start and poll to the exact second.
                    alarmManager.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, alarmTime.getTimeInMillis() - oneSecondInMillis, alarmPendingIntent);
                }

                LogUtil.i("Alarm with id " + alarm.getId() + " iLoggingUtil.getTimeNow() " + LoggingUtil.getTimeNow());
                LogUtil.i("Alarm with id " + alarm.getId() + " alarmTimeInMillis " + alarmTime.getTimeInMillis());
            }

        }

    }

    /**
     * Schedules the specified {@code alarm} to ring today at its time, or one day later if that time has already
     * passed or is exactly the current time.
     *
     * @param context Calling context.
     * @param alarm   The {@link Alarm} to be scheduled.
     */

    private static void scheduleOneTimeAlarm(Context context, Alarm alarm) {

        // Filled here as well, so scheduling works even if getInstance was never called.
        if (alarmManager == null && context != null) {
            alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        final int hour = alarm.getHour();
        final int minute = alarm.getMinute();

        final Calendar alarmTime = Calendar.getInstance();
        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmTime.set(Calendar.MINUTE, minute);
        alarmTime.set(Calendar.SECOND, 0);

        // Check if the given time has already passed today to decide to schedule the next day or today.
        final Calendar now = Calendar.getInstance();
        final long alarmTimeInMillis;
        // Example: at 10:30:20, an alarm for 10:30 gives 10:30:00, which is not ahead, so it moves
        // to tomorrow at 10:30:00; an alarm for 10:31 stays today.
        if (alarmTime.getTimeInMillis() <= LoggingUtil.getTimeNow()) {
            now.add(Calendar.DAY_OF_MONTH, 1);
            now.set(Calendar.HOUR_OF_DAY, hour);
            now.set(Calendar.MINUTE, minute);
            now.set(Calendar.SECOND, 0);
            alarmTimeInMillis = now.getTimeInMillis();
        } else {
            alarmTimeInMillis = alarmTime.getTimeInMillis();
        }

        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.putExtra("ALARM_ID", alarm.getId());
        // Same request code and intent as scheduleAlarm, so switching an alarm between one-time
        // and repeating replaces the pending wake-up.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (alarmManager != null) {
            // Schedule the alarm using the AlarmManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, alarmTimeInMillis, alarmPendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, alarmTimeInMillis - oneSecondInMillis, alarmPendingIntent);
            }
        }
    }


    /**
     * Takes dayOfWeek numbered Monday 1 to Sunday 7 and converts it to Calendar's Sunday 1 to
     * Saturday 7: 7 becomes 0 and then 1, and 1 to 6 become 2 to 7. Setting DAY_OF_WEEK moves the
     * date within the calendar's current week, which may fall before or after today, and that time
     * is set as it is.
     */
    private static void scheduleAlarmForSpecificDay(Context context, Alarm alarm, int dayOfWeek) {

        final int hour = alarm.getHour();
        final int minute = alarm.getMinute();

        final Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, minute);
        now.set(Calendar.SECOND, 0);

        if (dayOfWeek == 7) {
            dayOfWeek = 0;
        }
        dayOfWeek = dayOfWeek + 1;

        now.set(Calendar.DAY_OF_WEEK, dayOfWeek);

        final long alarmTimeInMillis = now.getTimeInMillis();

        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.putExtra("ALARM_ID", alarm.getId());
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        LogUtil.i("alarmTimeInMillis=" + alarmTimeInMillis);

        if (alarmManager != null) {
            // Schedule the alarm using the AlarmManager.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, alarmTimeInMillis, alarmPendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, alarmTimeInMillis - oneSecondInMillis, alarmPendingIntent);
            }

            LogUtil.i("Alarm with id " + alarm.getId() + " iLoggingUtil.getTimeNow() " + LoggingUtil.getTimeNow());
            LogUtil.i("Alarm with id " + alarm.getId() + " alarmTimeInMillis " + alarmTimeInMillis);
        }

    }


    /**
     * Cancels the wake-up set for this alarm's id, if any. FLAG_NO_CREATE returns null when no
     * matching PendingIntent exists, and then nothing is cancelled.
     */
    public static void unscheduleAlarm(Context context, Alarm alarm) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.putExtra("ALARM_ID", alarm.getId());
        // Same intent and request code as the scheduling calls, so the lookup finds their PendingIntent.
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, alarm.getId(), intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null && alarmPendingIntent != null) {
            alarmManager.cancel(alarmPendingIntent);
        }
    }
}
