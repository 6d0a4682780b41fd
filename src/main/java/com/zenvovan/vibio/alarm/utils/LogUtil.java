/*
 * Thin wrappers over android.util.Log that write only while isLog is true; the one-argument i logs
 * under the fixed tag BluetoothLeService.
 */
package com.zenvovan.vibio.alarm.utils;

import android.util.Log;

/**
 * log封装
 */
public class LogUtil {

    /**
     * Setting this to false silences every method here at once.
     */
    private static boolean isLog = true;

    public static void i(String tag, String info) {
        if (isLog) {
            Log.i(tag, info);
        }
    }

    public static void w(String tag, String info) {
        if (isLog) {
            Log.w(tag, info);
        }
    }

    public static void e(String tag, String info) {
        if (isLog) {
            Log.e(tag, info);
        }
    }

    public static void d(String tag, String info) {
        if (isLog) {
            Log.d(tag, info);
        }
    }


    public static void i(String info) {
        if (isLog) {
            i("BluetoothLeService", info);
        }

    }

}
