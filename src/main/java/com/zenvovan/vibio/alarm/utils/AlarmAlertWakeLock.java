package com.zenvovan.vibio.alarm.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 通过{@link PowerManager}得到电源服务，最终得到{@link PowerManager.WakeLock}.
 */


public class AlarmAlertWakeLock {
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * Keeps the CPU awake for one second; the timed lock releases itself, and a call while it is
     * still held returns at once.
     */
    public static void acquireCpuWakeLock(Context context) {
        if (wakeLock != null && wakeLock.isHeld())
            return;
        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);

        wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
        wakeLock.acquire(1000);
    }

}
