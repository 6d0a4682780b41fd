/*
 * Holds the route path strings for the app's screens, each one a single segment under /vibio/.
 */
package com.zenvovan.vibio.constant;

public class RouteConstants {

    /**
     * The casing of the last segment varies, such as AlarmActivity beside allAlarmActivity, so a
     * path typed by hand rather than taken from these constants can differ from them.
     */
    public static final String ACTIVITY_WEB = "/vibio/baseWebActivity";
    public static final String ACTIVITY_HELP = "/vibio/helpActivity";
    public static final String ACTIVITY_TEAMS = "/vibio/teamsActivity";
    public static final String ACTIVITY_ABOUT = "/vibio/aboutActivity";
    public static final String ACTIVITY_MENU = "/vibio/menuActivity";

    public static final String ACTIVITY_WELCOME = "/vibio/welcomeActivity";
    /**
     * The splash constant points at startActivity, so its name and its path do not match.
     */
    public static final String ACTIVITY_SPLASH = "/vibio/startActivity";

    public static final String ACTIVITY_ALARM = "/vibio/AlarmActivity";
    public static final String ACTIVITY_ALARM_EDIT = "/vibio/AlarmEditActivity";
    public static final String ACTIVITY_ALL_ALARM = "/vibio/allAlarmActivity";
    public static final String ACTIVITY_WEEK_SELECT = "/vibio/weekSelectActivity";
    public static final String ACTIVITY_SETUP = "/vibio/setupActivity";
    public static final String ACTIVITY_SET_NEW = "/vibio/setNewActivity";
    public static final String ACTIVITY_SOUND = "/vibio/soundActivity";
    public static final String ACTIVITY_LABEL = "/vibio/labelActivity";
    public static final String ACTIVITY_VIBRATE = "/vibio/vibrateActivity";
    public static final String ACTIVITY_SNOOZE = "/vibio/snoozeActivity";

    /**
     * MineActivity, AlarmActiveActivity and SettingActivity begin with a capital letter, unlike
     * most paths above.
     */
    public static final String ACTIVITY_MINE = "/vibio/MineActivity";
    public static final String ACTIVITY_ALARM_ACTIVE = "/vibio/AlarmActiveActivity";
    public static final String ACTIVITY_SETTING = "/vibio/SettingActivity";
}
