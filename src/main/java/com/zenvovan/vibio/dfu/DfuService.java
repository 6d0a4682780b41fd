package com.zenvovan.vibio.dfu;

import android.app.Activity;

import com.zenvovan.vibio.ui.alarm.AlarmActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * DFU service used by DFUUtil.update.
 */
public class DfuService extends DfuBaseService {

    /**
     * Tapping the DFU progress notification opens AlarmActivity.
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        /*
         * Activity started after the DFU notification has been clicked.
         */
        return AlarmActivity.class;
    }

}
