/*
 * Callback the alarm list adapter calls with the Alarm of the tapped row.
 */
package com.zenvovan.vibio.alarm.adapters;

import com.zenvovan.vibio.alarm.models.Alarm;

public interface OnAlarmClickListener {
    void onAlarmClicked(Alarm alarm);
}
