package com.zenvovan.vibio.utils;

import android.widget.Toast;

import com.zenvovan.vibio.base.BaseApplication;

/**
 * Short toasts shown through the application context; call on the main thread.
 */
public class ToastUtils {

    public static void show(int resId) {
        show(CommonUtils.getString(resId));
    }

    public static void show(String text) {
        // The application context, so the toast holds no activity.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
