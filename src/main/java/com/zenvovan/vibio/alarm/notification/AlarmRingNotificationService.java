/*
 * Runs a minute timer inside a service that checks the saved alarms. When an alarm is due within
 * the next minute, it sends that alarm's id to AlarmBroadcastReceiver, which then waits for the
 * exact second. onCreate starts the timer and onDestroy cancels it. On each tick the task reads
 * the store, skips disabled alarms and repeating alarms not set for today, and hands the rest to
 * alarmToRing.
 */
package com.zenvovan.vibio.alarm.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.utils.AlarmBroadcastReceiver;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;
import com.zenvovan.vibio.keep.KeepliveService;
import com.zenvovan.vibio.utils.Constants;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmRingNotificationService extends KeepliveService {

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    @Override
    public void onCreate() {
        super.onCreate();
        initTimer();
    }


    private void initTimer() {

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                public void run() {
                    Context context = AlarmRingNotificationService.this;
                    VibioStore store = VibioStore.getInstance(context);
                    List<Alarm> listAlarms = store.getSavedAlarms();
                    for (Alarm alarm : listAlarms) {
                        if (alarm.isEnabled()) {
                            if (alarm.isRepeats()) {
                                Map<String, Boolean> map = alarm.getRepeatIntervalMap();
                                Calendar calLocal = Calendar.getInstance();
                                int currentDay = calLocal.get(Calendar.DAY_OF_WEEK);
                                // Maps Calendar's Sunday-first DAY_OF_WEEK (1 to 7) to a
                                // Monday-first index into ALL_REPEAT_DAYS: Sunday 1 becomes 6,
                                // Monday 2 becomes 0 and Saturday 7 becomes 5.
                                if (currentDay == 1) {
                                    currentDay = 6;
                                } else {
                                    currentDay = currentDay - 2;
                                }
                                if (map.get(Constants.ALL_REPEAT_DAYS.get(currentDay))) {
                                    alarmToRing(alarm);
                                }
                            } else {
                                alarmToRing(alarm);
                            }

                        }

                    }
                }

            };// task end
        }

        if (mTimer == null) {
            mTimer = new Timer();
        }

        Calendar calLocal = Calendar.getInstance();
        int localSecond = calLocal.get(Calendar.SECOND);
        // The first run lands near second 59 of the current minute and then repeats every 60 s
        // with fixed delay; at second 20 the delay is 59000 - 20000 = 39000 ms, and at second 59
        // it is 0.
        int intervalTime = (59 * 1000 - 1000 * localSecond);
        mTimer.schedule(mTimerTask, intervalTime, 60 * 1000);

    }


    private void alarmToRing(Alarm alarm) {
        long alarmTimeNow = LoggingUtil.getTime(alarm.getHour(), alarm.getMinute());
        long localTimeZoneTimeNow = LoggingUtil.getTimeNow();
        // Only alarm times not yet passed at whole-second resolution go on. interval is the
        // seconds from now to the alarm time that LoggingUtil.getTime returns, and a broadcast is
        // sent when it lies between -4 and 60, so each tick covers the alarm in the coming minute.
        if (alarmTimeNow / 1000 >= localTimeZoneTimeNow / 1000) {
            int interval = (int) ((alarmTimeNow - Calendar.getInstance().getTimeInMillis()) / 1000);

            LogUtil.i("interval=" + interval);
            if (interval >= -4) {
                if (interval <= 60) {
                    Intent intentBroadcast = new Intent(this, AlarmBroadcastReceiver.class);
                    intentBroadcast.putExtra("ALARM_ID", alarm.getId());
                    // The receiver reads TEST_ID only to log it.
                    intentBroadcast.putExtra("TEST_ID", 333333);
                    sendBroadcast(intentBroadcast);
                }

            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are nulled and the next onCreate
     * builds fresh ones.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
