package com.zenvovan.vibio.dfu;

import android.app.Activity;

import com.zenvovan.vibio.ui.splash.StartActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * DFU service used by DFUUtil.update.
 */
public class DfuService extends DfuBaseService {

    /**
     * Tapping the DFU progress notification opens the app at its launcher screen, which goes on to
     * the alarm screen when a device is paired.
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        /*
         * Activity started after the DFU notification has been clicked.
         */
        return StartActivity.class;
    }

}
