/*
 * Receives an alarm id from AlarmManager or from the minute timer service and decides whether to
 * ring. It looks up the alarm and drops it if it is missing or disabled, or if it repeats and is
 * not set for today. It also drops the alarm once its time has passed at whole-second resolution.
 * Otherwise it records the id as active and posts a polling task on a shared static handler; at
 * the alarm's second that task wakes the CPU and broadcasts ACTION_NEW_ALARM_RING with the id.
 * cancelAlarm clears that handler.
 */
package com.zenvovan.vibio.alarm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.notification.AlarmRingNotification;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.utils.Constants;

import java.util.Calendar;
import java.util.Map;

/**
 * Checks that a received alarm should ring today and, once its second is reached, broadcasts
 * ACTION_NEW_ALARM_RING.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver instance, so cancelAlarm can remove posted polling tasks from a
     * static method.
     */
    public static final Handler alarmHandler = new Handler();
    private boolean hasAlarm;
    /**
     * Static so it outlives the receiver instance, unlike the other fields; it starts at -1,
     * meaning no ring has been posted yet.
     */
    private static int activeAlarmId = -1;
    private String className;
    /**
     * The posted task reads this field later, so it uses the id this instance last received.
     */
    private int receivedAlarmId;

    @Override
    public void onReceive(final Context context, Intent intent) {

        if (intent.hasExtra("ALARM_ID")) {
            receivedAlarmId = intent.getIntExtra("ALARM_ID", -1);//通过key值获取alarm id
            int test = intent.getIntExtra("TEST_ID", -1);

            LogUtil.i(" test=" + test + ",,getIdFromReceiver=" + receivedAlarmId);
            Alarm alarm = VibioStore.getInstance(context).getAlarm(receivedAlarmId);
            boolean isAlarmToRing = true;
            if (alarm != null) {

                if (alarm.isRepeats()) {
                    Map<String, Boolean> map = alarm.getRepeatIntervalMap();
                    Calendar calLocal = Calendar.getInstance();
                    int currentDay = calLocal.get(Calendar.DAY_OF_WEEK);
                    // Converts Sunday-first DAY_OF_WEEK to the Monday-first index, as in the timer
                    // service: Sunday becomes 6 and Tuesday 3 becomes 1.
                    if (currentDay == 1) {
                        currentDay = 6;
                    } else {
                        currentDay = currentDay - 2;
                    }

                    LogUtil.i("currentDay=" + currentDay);
                    if (!map.get(Constants.ALL_REPEAT_DAYS.get(currentDay))) {
                        isAlarmToRing = false;
                        LogUtil.i("repeat alarm,not today ");
                    }
                }

            }

            if (alarm == null || !isAlarmToRing || !alarm.isEnabled()) {
                LogUtil.i("ID not exist，getIdFromReceiver=" + receivedAlarmId);
            } else {

                LogUtil.i("========" + LoggingUtil.getTimeNow() / 1000 + "=====" + LoggingUtil.getTime(alarm.getHour(), alarm.getMinute()) / 1000);
                long alarmTimeNow = LoggingUtil.getTime(alarm.getHour(), alarm.getMinute());
                long localTimeZoneTimeNow = LoggingUtil.getTimeNow();
                // Compares whole seconds: a wake-up one second early passes, while a delivery
                // after the alarm's second is ignored.
                if (localTimeZoneTimeNow / 1000 <= alarmTimeNow / 1000) {

                    activeAlarmId = receivedAlarmId;
                    alarmHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            long alarmTimeNow = LoggingUtil.getTime(alarm.getHour(), alarm.getMinute());
                            long localTimeZoneTimeNow = LoggingUtil.getTimeNow();
                            // Polls every 400 ms until the current second reaches the alarm's
                            // second, which makes up for the early firing from the scheduler.
                            if (alarmTimeNow / 1000 <= localTimeZoneTimeNow / 1000) {
                                AlarmAlertWakeLock.acquireCpuWakeLock(context);

                                final AlarmRingNotification notification = new AlarmRingNotification(context);
                                notification.getNotification();

                                Intent intent = new Intent("ACTION_NEW_ALARM_RING");
                                intent.setAction("ACTION_NEW_ALARM_RING");
                                intent.putExtra("ALARM_ID", receivedAlarmId);
                                context.sendBroadcast(intent);
                                // Ends the polling; removeCallbacks drops any copy of this task
                                // still queued.
                                alarmHandler.removeCallbacks(this);
                            } else {
                                // Example: woken at 07:59:59.2 for an 08:00 alarm, the task
                                // retries at 07:59:59.6 and at 08:00:00.0, where the seconds match
                                // and it rings.
                                alarmHandler.postDelayed(this, 400);

                            }

                        }
                    });
                }
            }

            LogUtil.i("the alarm start to ring ");
        }

    }

    /**
     * Cancels any pending scheduled {@link Alarm}s. For example, if the current active alarm is canceled due to the user
     * stopping the alarm.
     *
     * @param alarmId The ID of the alarm being canceled.
     */
    public static void cancelAlarm(int alarmId) {
        // activeAlarmId is the id whose ring callback onReceive last posted.
        if (activeAlarmId != -1 && activeAlarmId == alarmId) {
            // Removes every pending task and message on the shared handler, not only the one for
            // alarmId.
            alarmHandler.removeCallbacksAndMessages(null);
        }
    }

}
