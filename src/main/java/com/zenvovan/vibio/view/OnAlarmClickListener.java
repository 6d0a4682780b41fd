/*
 * A single-method callback that passes an Alarm to whatever implements it.
 */
package com.zenvovan.vibio.view;

import com.zenvovan.vibio.bean.Alarm;

public interface OnAlarmClickListener {
    void onAlarmClicked(Alarm alarm);
}
