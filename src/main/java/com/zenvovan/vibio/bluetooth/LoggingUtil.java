package com.zenvovan.vibio.bluetooth;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock and logging helpers: ring times of an hour and minute today or tomorrow, in the phone's
 * time zone, and hex dumps of the frames sent to the device.
 */
public class LoggingUtil {

    public static long getTimeNow() {
        return System.currentTimeMillis();
    }

    /** Today at hour:minute, seconds and milliseconds zero, in the phone's time zone. */
    public static Calendar getLocalTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 or minute 60 rolls into the next hour or day
        // rather than failing.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public static long getTime(int hour, int minute) {
        return getLocalTime(hour, minute).getTimeInMillis();
    }

    public static long getTimeTomorrow(int hour, int minute) {
        Calendar calendar = getLocalTime(hour, minute);
        // Adding a day keeps the wall-clock time across a daylight-saving change, so tomorrow
        // 07:00 may be 23 or 25 hours away.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static String format(long timeMillis) {
        // A new formatter for each call, because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // A negative byte prints as its unsigned value: {0x0A, (byte) 0xFF} gives "0A FF".
            builder.append(String.format(Locale.US, "%02X ", b));
        }
        // The trailing space is trimmed; an empty array gives an empty string.
        return builder.toString().trim();
    }
}
