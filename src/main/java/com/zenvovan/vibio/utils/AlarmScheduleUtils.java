/*
 * Registers alarms with Android's AlarmManager so that AlarmRingReceiver gets a broadcast carrying
 * the alarm id. A repeating alarm gets one registration per selected weekday, in slots 0 to 6 with
 * 0 as Monday and 6 as Sunday, while a one-off alarm gets slot 7. sendAlarmToSystem works out the
 * next date for a weekday slot, and sendOneTimeAlarmToSystem the next occurrence of the hour and
 * minute. Both hand that moment to scheduleTime, which builds the PendingIntent and does nothing
 * without the alarm permission.
 */
package com.zenvovan.vibio.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvovan.vibio.base.BaseApplication;
import com.zenvovan.vibio.bean.Alarm;
import com.zenvovan.vibio.bluetooth.LoggingUtil;
import com.zenvovan.vibio.constant.Constants;
import com.zenvovan.vibio.receiver.AlarmRingReceiver;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

public class AlarmScheduleUtils {

    public static final String TAG ="AlarmScheduleUtils";

    /**
     * 同步相关闹钟数据到系统
     * 1.对列表进行排序，排序好后被发送
     * 2.发送闹钟列表的顺序：
     * 1》优先按照当前的天数进行发送，
     * 2》然后是下一天，当到达星期天发送完毕，从星期一开始发送
     * 3.最后发送不重复的闹钟
     *
     */
    public static void syncAllAlarmToSystem(List<Alarm> updateList) {
        Log.d(TAG, "syncAllAlarmToSystem: " + " size= " + updateList.size());
        // Converts Calendar's Sunday-first numbering to the slot index: Wednesday (4) gives 2 and
        // Sunday gives 6.
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int currentDayOfWeek;
        if (dayOfWeek == Calendar.SUNDAY) {
            currentDayOfWeek = 6;
        } else {
            currentDayOfWeek = dayOfWeek - 2;
        }
        // Sorts the caller's list in place by Alarm's natural order, so alarms within each day are
        // registered in that order.
        Collections.sort(updateList);

        // If today is Thursday (slot 3), the days go 3, 4, 5, 6 and then 0, 1, 2.
        for (int i = currentDayOfWeek; i < 7; i++) {
            boolean isCurrentTime = i == currentDayOfWeek;
            sendRepeatAlarmsForDay(updateList, i, isCurrentTime);
        }
        for (int i = 0; i < currentDayOfWeek; i++) {
            sendRepeatAlarmsForDay(updateList, i, false);
        }

        List<Alarm> onTimes =  updateList.stream().filter(alarm -> !alarm.isRepeats()).collect(Collectors.toList());
        onTimes.stream().forEach(AlarmScheduleUtils::sendOneTimeAlarmToSystem);
    }

    public static void syncAlarmToSystem(Alarm alarm) {
        if (alarm == null) {
            return;
        }
        if (alarm.isRepeats()) {
            // Slot i is the position of the day name in Constants.ALL_REPEAT_DAYS; only days
            // mapped to TRUE are registered, so a missing key counts as not selected.
            Map<String, Boolean> repeatIntervalMap = alarm.getRepeatIntervalMap();
            for (int i = 0; i < Constants.ALL_REPEAT_DAYS.size(); i++) {
                String repeatDay = Constants.ALL_REPEAT_DAYS.get(i);
                if (Boolean.TRUE.equals(repeatIntervalMap.get(repeatDay))) {
                    sendAlarmToSystem(alarm, i);
                }
            }
        } else {
            sendOneTimeAlarmToSystem(alarm);
        }
    }

    private static void sendRepeatAlarmsForDay(List<Alarm> updateList, int dayOfWeekIndex, boolean isCurrentTime) {
        List<Alarm> filterList = updateList.stream().filter(alarm -> {
            Map<String, Boolean> repeatIntervalMap = alarm.getRepeatIntervalMap();
            return Boolean.TRUE.equals(repeatIntervalMap.get(Constants.ALL_REPEAT_DAYS.get(dayOfWeekIndex)));
        }).collect(Collectors.toList());
        filterList.stream().forEach(alarm -> sendAlarmToSystem(alarm, dayOfWeekIndex));
    }

    private static void sendAlarmToSystem(Alarm alarm, int dayOfWeekIndex) {

        // Converts the slot back to Calendar's constant: slot 6 is SUNDAY and the others add 2, so
        // slot 0 is MONDAY (2).
        int dayOfWeek = 0;
        if (dayOfWeekIndex == 6) {
            dayOfWeek = Calendar.SUNDAY;
        } else {
            dayOfWeek = dayOfWeekIndex + 2;
        }

        boolean isFirstSunday;
        Calendar calendar = Calendar.getInstance();
        if (calendar.getFirstDayOfWeek() == Calendar.SUNDAY) {
            isFirstSunday = true;
        } else {
            isFirstSunday = false;
        }
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        System.out.println("isFirstSunday:" + isFirstSunday + " currentDayOfWeek: " + currentDayOfWeek + " dayOfWeekIndex:" + dayOfWeek);
        // Setting DAY_OF_WEEK moves the date within the current week as the locale defines it,
        // which may land in the past; the branches below add a week when it did, or when the day
        // is today and the alarm's stored ring time less one minute is before the current minute.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        if (isFirstSunday) {
            if (dayOfWeek < currentDayOfWeek) {
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
            } else if (dayOfWeek == currentDayOfWeek) {
                if (alarm.getRingTime() - 60000L < getTimeNow()) {
                    calendar.add(Calendar.WEEK_OF_MONTH, 1);
                }
            }
        } else {
            // In a week starting on Monday, Sunday is the last day. When today is Sunday, every
            // other target falls earlier in the week and moves a week on; on any other day a
            // Sunday target is still ahead and needs no shift. For example, on a Wednesday a
            // Monday target lands two days back and is pushed to next Monday.
            if (currentDayOfWeek == Calendar.SUNDAY) {
                if (dayOfWeek == Calendar.SUNDAY) {
                    //当前时间重复时间选中了星期天
                    if (alarm.getRingTime() - 60000L < getTimeNow()) {
                        calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    }
                } else {
                    calendar.add(Calendar.WEEK_OF_MONTH, 1);
                }
            } else {
                if (dayOfWeek != Calendar.SUNDAY) {
                    if (dayOfWeek < currentDayOfWeek) {
                        calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    } else if (dayOfWeek == currentDayOfWeek) {
                        //当前时间的后一分钟与当前时间比较，小于当前时间，加一个星期
                        if (alarm.getRingTime() - 60000L < getTimeNow()) {
                            calendar.add(Calendar.WEEK_OF_MONTH, 1);
                        }
                    }
                }
            }
        }



        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinute());
        calendar.set(Calendar.SECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        scheduleTime(alarm.getId(), dayOfWeekIndex, timeInMillis);
    }


    private static void scheduleTime(int id, int slot, long timeMillis) {

        // Without the permission nothing is registered and the caller gets no signal.
        if (!PermissionUtils.checkAlarmServicePermission()) {
            Log.d(TAG, "scheduleTime: no alarm service permission, return");
            return;
        }

        // The request code stands for the alarm and its slot (weekday index 0–6, or 7 for a
        // one-off alarm), so scheduling the same alarm and slot again replaces the earlier
        // registration instead of adding one.
        int requestCode = id * 8 + slot;
        String stringTime = DateUtils.getTime(timeMillis);
        System.out.println("isFirstSunday:" + stringTime);
        Log.d(TAG, "scheduleTime:alarmId: " + id + " time:" + timeMillis + " " + stringTime + " requestCode:" + requestCode);
        Context context = BaseApplication.getInstance();
        // With id 5 and slot 2 the request code is 42; because slots never exceed 7, each alarm
        // and slot pair gets its own code.
        Intent intent = new Intent(context, AlarmRingReceiver.class);
        intent.putExtra("KEY_ALARM_ID", id);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires at wall-clock time and wakes the device, even when it is idle, one
        // second before the computed moment.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis - 1000, alarmIntent);
    }

    /**
     * Uses the alarm's hour and minute rather than its stored ring time: the alarm is set for
     * today at that time, or for tomorrow when that second is now or already past, so 08:00
     * requested at 10:30 is registered for tomorrow at 08:00.
     */
    public static void sendOneTimeAlarmToSystem(Alarm alarm) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinute());
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() / 1000 <= LoggingUtil.getTimeNow() / 1000) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        scheduleTime(alarm.getId(), 7, calendar.getTimeInMillis());

    }

    /**
     * Returns the current time with the seconds field zeroed; the milliseconds are not changed.
     */
    public static long getTimeNow() {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.SECOND, 0);  //去除秒
        return instance.getTimeInMillis();
    }

    /**
     * Joins three random values from 0 to 999 as decimal text and parses the result, so 5, 42 and
     * 7 give 5427; the result has at most nine digits and fits in an int.
     */
    public static int createRequestCode() {
        Random random = new Random();
        return Integer.parseInt("" + random.nextInt(1000) + random.nextInt(1000) + random.nextInt(1000));
    }

}
