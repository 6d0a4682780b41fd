/*
 * Shared constants for the app: weekday labels and their ordered list, button captions, broadcast
 * action and extra names for alarm, settings, battery and connection events, request codes,
 * feature flags, a notification channel id and help-topic codes. Nothing here computes anything;
 * each value matters only by being the same on the sending and receiving side. Because these are
 * compile-time constants, the compiler copies them into the classes that use them, so a changed
 * value takes effect only after those classes are recompiled.
 */
package com.zenvovan.vibio.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Util class for app
 *
 */

public class Constants {

    // Days
    public static final String EVERY_MONDAY = "Every Monday";
    /**
     * ALL_REPEAT_DAYS lists these labels Monday first, so index 0 is Monday and index 6 is Sunday.
     */
    public static final String EVERY_TUESDAY = "Every Tuesday";
    public static final String EVERY_WEDNESDAY = "Every Wednesday";
    public static final String EVERY_THURSDAY = "Every Thursday";
    public static final String EVERY_FRIDAY = "Every Friday";
    public static final String EVERY_SATURDAY = "Every Saturday";
    public static final String EVERY_SUNDAY = "Every Sunday";

    // list of all weekdays
    public static final List<String> ALL_REPEAT_DAYS = Arrays.asList(EVERY_MONDAY,
            EVERY_TUESDAY, EVERY_WEDNESDAY, EVERY_THURSDAY, EVERY_FRIDAY, EVERY_SATURDAY, EVERY_SUNDAY);

    // Buttons string
    public static final String BUTTON_NEXT = "Next";
    public static final String BUTTON_DONE = "Done";
    /**
     * Captions are plain text, so any comparison against a button's text must match case exactly.
     */
    public static final String BUTTON_SEARCHING = "Searching";
    public static final String BUTTON_CONNECTING = "Connecting";
    public static final String BUTTON_SENDING = "sending";

    // Extras and actions
    public static final String ACTION_VIBRATE = "VIBRATE";
    public static final String ACTION_NEW_ALARM_RING = "ACTION_NEW_ALARM_RING";
    public static final String UPDATE_SETTINGS = "UPDATE_SETTINGS";

    // GATT CALLBACK EXTRAS
    public static final String ACTION_GATT_CONNECTING = "ACTION_GATT_CONNECTING";
    public static final String ACTION_GATT_CONNECTED = "ACTION_GATT_CONNECTED";
    /**
     * The action string differs from the constant's name; receivers match on the string, not the
     * name.
     */
    public static final String ACTION_SCAN_TIMEOUT = "SCAN_TIMEOUT";
    public static final String ACTION_GATT_DISCONNECTED = "ACTION_GATT_DISCONNECTED";
    public static final String ACTION_ALL_ALARMS_UPDATE = "ACTION_ALL_ALARMS_UPDATE";
    public static final String ACTION_ALARM_UPDATED = "ACTION_ALARM_UPDATED";
    public static final String ACTION_ALARM_DELETED = "ACTION_ALARM_DELETED";
    public static final String ACTION_ALARM_SNOOZED = "ACTION_ALARM_SNOOZED";
    public static final String ACTION_ALARM_STOPPED = "ACTION_ALARM_STOPPED";
    /**
     * Each action is a separate string, so a receiver gets only the actions it registers for.
     */
    public static final String ACTION_ALARM_SNOOZED_WHEN_SNOOZE = "ACTION_ALARM_SNOOZED_WHEN_SNOOZE";
    public static final String ACTION_ALARM_UPDATE_FAILED = "ACTION_ALARM_UPDATE_FAILED";
    public static final String ACTION_ALARM_DELETE_FAILED = "ACTION_ALARM_DELETE_FAILED";
    public static final String ACTION_ALARM_FAILED = "ACTION_ALARM_FAILED";
    public static final String ACTION_SETTINGS_UPDATED = "ACTION_SETTINGS_UPDATED";
    public static final String ACTION_SEND_SETTING_SUCCESS = "ACTION_SEND_SETTING_SUCCESS";
    public static final String ACTION_SEND_SETTING_FAIL = "ACTION_SEND_SETTING_FAIL";
    public static final String ACTION_VIBIO_TIME_UPDATED = "ACTION_VIBIO_TIME_UPDATED";
    public static final String ACTION_VIBIO_SYNCED = "ACTION_VIBIO_SYNCED";


    public static final String ACTION_BATTERY_UPDATE = "ACTION_BATTERY_UPDATE";

    /**
     * Extra keys are plain strings; the put and the get must use the same constant or the read
     * finds nothing.
     */
    public static final String EXTRA_BATTERY_LEVEL = "EXTRA_BATTERY_LEVEL";
    public static final String EXTRA_BATTERY_CHARGING_STATUS = "EXTRA_BATTERY_CHARGING_STATUS";
    public static final String EXTRA_ALL_ALARM_IDS = "EXTRA_ALL_ALARM_IDS";

    public static final String ACTION_BIND = "ACTION_BIND";
    public static final String ACTION_BIND_FAILED = "ACTION_BIND_FAILED";
    public static final String ACTION_VIBIO_SYNC_FAILED = "ACTION_VIBIO_SYNC_FAILED";

    public static final String ACTION_OLD_DEVICE = "ACTION_OLD_DEVICE";
    public static final String ACTION_SETTINGS_UPDATE_FAILED = "ACTION_SETTINGS_UPDATE_FAILED";


    /**
     * Same text as the platform's Bluetooth pairing-request broadcast action, so a filter on it
     * receives the system broadcast.
     */
    public static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
    /**
     * Request codes come back unchanged in the result callback and only need to differ among
     * requests handled by the same component.
     */
    public static final int REQUEST_ENABLE_BT = 1;


    // Feature flags
    public static final boolean WEEKDAYS_ENABLED = true;
    /**
     * Compile-time booleans, so code behind a false flag can be dropped by the compiler in the
     * classes that test it.
     */
    public static final boolean SNOOZING_ENABLED = true;

    // Notification
    public static final String CHANNEL_ID = "AppTestNotificationId";

    //permissions constants
    public static final int PERMISSION_REQUEST_COARSE_LOCATION = 99;
    /**
     * Permission request codes are 99, 89, 11 and 22; they must stay distinct from one another
     * where one callback handles several.
     */
    public static final int REQUEST_READ_STORAGE = 89;
    public static final int REQUEST_READ_PHONE_STATE = 11;
    public static final int REQUEST_RECEIVED_SMS_PERMISSION = 22;


    //extra
    public static final String HELP_TYPE = "HELP_TYPE";

    //help type int
    public static final int TYPE_GETTING_STARTED = 11;
    /**
     * Help topics run 11 to 55 in steps of 11 and are passed under the HELP_TYPE key; 11 and 22
     * also appear as request codes above, so the two sets must never be compared against each
     * other.
     */
    public static final int TYPE_MANAGING_ALARMS = 22;
    public static final int TYPE_USING_SETTINGS = 33;
    public static final int TYPE_BATTERY = 44;
    public static final int TYPE_TROUBLESHOOTING = 55;

    /**
     * Extra key for passing the name of the screen that started the next one.
     */
    public static final String CALLER_CLASS = "CALLER_CLASS";


}
