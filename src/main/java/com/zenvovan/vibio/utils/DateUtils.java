package com.zenvovan.vibio.utils;

import com.zenvovan.vibio.bluetooth.LoggingUtil;

public class DateUtils {

    /** The time as "yyyy-MM-dd HH:mm:ss", for the logs. */
    public static String getTime(long timeMillis) {
        // Same formatting as LoggingUtil, so these times match the log lines.
        return LoggingUtil.format(timeMillis);
    }
}
