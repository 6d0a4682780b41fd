/*
 * Handles an alarm broadcast by reading the alarm id and snooze extras and looking up the stored
 * alarm through SPUtils. shouldReturn then drops rings that are disabled, too far from the ring
 * time, on an unselected weekday or already stopped. For a ring that passes, AlarmActiveActivity
 * is opened through ARouter with the same extras plus a notify time. When the app is in the
 * background a notification is also posted. A short screen wake lock is taken before navigation
 * and released at the end.
 */
package com.zenvovan.vibio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.zenvovan.vibio.base.ActivityUtils
import com.zenvovan.vibio.bean.Alarm
import com.zenvovan.vibio.bluetooth.LoggingUtil
import com.zenvovan.vibio.constant.Constants
import com.zenvovan.vibio.utils.NotifyUtils
import com.zenvovan.vibio.utils.SPUtils
import java.util.Calendar
import kotlin.math.abs

class AlarmRingReceiver : BroadcastReceiver() {
    private var wakeLock: PowerManager.WakeLock? = null

    companion object {
        const val TAG = "AlarmRingReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Missing extras and a null intent all default to -1; for the snooze values, -1 marks a
        // first ring rather than a snooze.
        val id = intent?.getIntExtra("KEY_ALARM_ID", -1) ?: -1
        val snoozeSecond = intent?.getIntExtra("KEY_SNOOZE_ABS_SECOND", -1) ?: -1
        val snoozeHour = intent?.getIntExtra("snooze_hour", -1) ?: -1
        val snoozeMinute = intent?.getIntExtra("snooze_minute", -1) ?: -1
        Log.d(
            TAG,
            "onReceive: id=$id snoozeSecond$snoozeSecond snoozeHour$snoozeHour snoozeMinute$snoozeMinute",
        )
        if (id == -1) {
            return
        }
        val alarm = SPUtils.getNormalAlarms().find { it.id == id }
        if (alarm == null) {
            Log.d(TAG, "onReceive: alarm have been deleted id = $id")
            return
        }
        if (shouldReturn(alarm, snoozeSecond)) {
            return
        }
        Log.d(TAG, "onReceive: snoozeSecond:$snoozeSecond")
        // Seconds since the epoch, narrowed to Int, passed on as KEY_NOTIFY_TIME.
        val notifyTime = (System.currentTimeMillis() / 1000).toInt()
        context?.let {
            openWakeLock(context)
        }
        ARouter.getInstance().build("/vibio/AlarmActiveActivity")
            .withInt("KEY_ALARM_ID", alarm.id)
            .withInt("KEY_SNOOZE_ABS_SECOND", snoozeSecond)
            .withInt("snooze_hour", snoozeHour)
            .withInt("snooze_minute", snoozeMinute)
            .withInt("KEY_NOTIFY_TIME", notifyTime)
            .navigation()
        // The activity is launched in both branches; only the background case also posts a
        // notification.
        if (ActivityUtils.isForeGround()) {
            Log.d(TAG, "onReceive: success ,is foreground, start active page")
        } else {
            Log.d(TAG, "onReceive: success ,not is foreground,show notify")
            NotifyUtils.notifyAlarm(context, alarm, snoozeSecond, snoozeHour, snoozeMinute)
        }
        releaseWakeLock()
    }

    private fun shouldReturn(alarm: Alarm, snoozeSecond: Int): Boolean {
        if (!alarm.isEnabled) {
            Log.d(TAG, "onReceive: alarm is not enabled id = ${alarm.id}")
            return true
        }
        val nowTime = LoggingUtil.getTimeNow() / 1000
        val alarmTime = alarm.ringTime / 1000
        // A first ring is accepted only within 300 seconds of the stored ring time, for example
        // 12:04 for a 12:00 alarm but not 12:06; snoozes skip this check.
        if (snoozeSecond == -1 && abs(alarmTime - nowTime) > 5 * 60L) {
            Log.d(
                TAG,
                "onReceive: alarm ring time not equal now, interval >60s ,return id = ${alarm.id}",
            )
            return true
        }
        if (alarm.isRepeats) {
            val calendar = Calendar.getInstance()
            val day = calendar[Calendar.DAY_OF_WEEK]
            // Maps Calendar days to a Monday-first index: MONDAY (2) gives 0, SATURDAY (7) gives
            // 5, SUNDAY (1) gives 6.
            val weekIndex = if (day == Calendar.SUNDAY) 6 else day - 2
            val todayOpen = alarm.repeatIntervalMap[Constants.ALL_REPEAT_DAYS[weekIndex]] as Boolean
            if (!todayOpen) {
                Log.d(
                    TAG,
                    "onReceive: day:$day weekIndex:$weekIndex " + "not today,return id = ${alarm.id}",
                )
                return true
            }
        }

        val stopAlarm = SPUtils.getStopAlarm()
        stopAlarm?.let {
            val stopTime = stopAlarm.ringTime / 1000
            // Suppresses the ring when this same alarm and ring time were stopped less than 23
            // hours ago.
            if (stopAlarm.id == alarm.id && stopTime == alarmTime &&
                abs(stopAlarm.stopSecondTime - nowTime) < 23 * 60 * 60L
            ) {
                Log.d(TAG,
                    "onReceive: today alarm has been stopped,time = $alarmTime stopTime = $stopAlarm")
                return true
            }
        }
        return false
    }

    private fun openWakeLock(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                PowerManager.ACQUIRE_CAUSES_WAKEUP,
            javaClass.name,
        )
        // The one-second timeout makes the lock expire on its own, even if the release below does
        // not happen.
        wakeLock?.acquire(1000L)
    }

    private fun releaseWakeLock() {
        // The lock may already have timed out, so it is released only while still held.
        if (wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }
}
