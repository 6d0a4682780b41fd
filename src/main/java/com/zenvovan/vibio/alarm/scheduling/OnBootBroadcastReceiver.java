/*
 * Reschedules every saved alarm that is not marked as deleted whenever this receiver gets a
 * broadcast. getInstance runs first, so the static AlarmManager used for one-time alarms is set;
 * repeating alarms go through the day-by-day search in AlarmScheduler.
 */
package com.zenvovan.vibio.alarm.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvovan.vibio.alarm.models.Alarm;
import com.zenvovan.vibio.alarm.utils.LogUtil;
import com.zenvovan.vibio.alarm.utils.VibioStore;

import java.util.List;

public class OnBootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        VibioStore store = VibioStore.getInstance(context);
        List<Alarm> listAlarms = store.getSavedAlarms();
        for (Alarm alarm : listAlarms) {
            if (!alarm.isMarkedAsDelete()) {
                LogUtil.i("OnBootBroadcastReceiver!!!!!!!!!!!scheduleAlarm!!!!!!!!!!!");
                AlarmScheduler.getInstance(context);
                AlarmScheduler.scheduleAlarm(context, alarm);
            }
        }
    }
}
