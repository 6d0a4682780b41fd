/*
 * On every broadcast it receives, whatever the action, reads the stored normal alarms from SPUtils
 * and passes them to AlarmScheduleUtils.syncAllAlarmToSystem.
 */
package com.zenvovan.vibio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenvovan.vibio.utils.AlarmScheduleUtils;
import com.zenvovan.vibio.utils.SPUtils;

/**
 * 监听系统重启的广播,进行告警闹钟的同步
 */
public class BootCompetedReceiver extends BroadcastReceiver {
    private static final String TAG = BootCompetedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent incomingIntent) {
        Log.d(TAG, "onReceive: BootCompetedReceiver");
        // Any exception from reading or syncing is printed and swallowed, so onReceive returns
        // normally.
        try {
            AlarmScheduleUtils.syncAllAlarmToSystem(SPUtils.getNormalAlarms());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
