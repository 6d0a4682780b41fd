/*
 * Holds shared keys, help and web links and the weekday repeat strings, plus helpers that turn
 * these into URLs and display text. Help URLs are built by mapping the app language from
 * CommonUtils.getLanguage to a site code with getUrlPlaceLanguage and joining it into a path with
 * getUrl. Repeat days travel as the seven EVERY_ strings; getRepeatIntervalBitMask turns a list of
 * them into a 7-bit day mask, and the display and talkback helpers take both the list and that
 * mask. getRepeatWeekMap and getSelectedPositions convert the list to a per-day map and then to
 * indexes in ALL_REPEAT_DAYS.
 */
package com.zenvovan.vibio.constant;

import android.text.TextUtils;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Constants {

    public static final String KEY_ALARM = "KEY_ALARM";
    public static final String KEY_ALARM_ID = "KEY_ALARM_ID";
    public static final String KEY_REPEAT = "KEY_REPEAT";
    public static final String KEY_SOUND = "KEY_SOUND";
    public static final String KEY_LABEL = "KEY_LABEL";
    public static final String KEY_LABEL_ID = "KEY_LABEL_ID";
    public static final String DEVICE_SNOOZE_HOUR = "snooze_hour";
    public static final String DEVICE_SNOOZE_MINUTE = "snooze_minute";
    public static final String KEY_NOTIFY_TIME = "KEY_NOTIFY_TIME";
    public static final String KEY_SNOOZE_MINUTE = "KEY_SNOOZE_MINUTE";
    public static final String KEY_SNOOZE_ABS_SECOND = "KEY_SNOOZE_ABS_SECOND";

    /**
     * getUrl picks HOST_HELP_DE for the de site code and HOST_HELP for every other code; both end
     * with a slash that the path is appended to.
     */
    public static final String HOST_HELP = "https://vendor.example/en/vibio-help-section/";
    public static final String HOST_HELP_DE = "https://vendor.example/de/vibio-help-section/";

    public static final String URL_BELLMAN_HOME = "https://vendor.example/";
    public static final String URL_BUY = "https://vendor.example/en/find-retailers/";
    public static final String URL_YOUTUBE = "https://www.youtube.com/user/vendorchannel";
    public static final String URL_FACEBOOK = "https://www.facebook.com/VendorPage/";
    public static final String URL_FEATURES = "https://vendor.example/en/vibio#block-34090";

    public static final int REQUEST_CODE_REPEAT = 10000;
    public static final int REQUEST_CODE_LABEL = 10001;
    public static final int REQUEST_CODE_SOUND = 10002;


    /**
     * These exact strings are the values matched in the switch statements below, so a list entry
     * with any other text is ignored by them.
     */
    public static final String EVERY_MONDAY = "Every Monday";
    public static final String EVERY_TUESDAY = "Every Tuesday";
    public static final String EVERY_WEDNESDAY = "Every Wednesday";
    public static final String EVERY_THURSDAY = "Every Thursday";
    public static final String EVERY_FRIDAY = "Every Friday";
    public static final String EVERY_SATURDAY = "Every Saturday";
    public static final String EVERY_SUNDAY = "Every Sunday";
    /**
     * The list order, Monday first and Sunday last, defines the positions returned by
     * getSelectedPositions; Arrays.asList gives a fixed-size list, so nothing can be added to or
     * removed from it.
     */
    public static final List<String> ALL_REPEAT_DAYS = Arrays.asList(
            EVERY_MONDAY,
            EVERY_TUESDAY,
            EVERY_WEDNESDAY,
            EVERY_THURSDAY,
            EVERY_FRIDAY,
            EVERY_SATURDAY,
            EVERY_SUNDAY);

    public static final boolean SNOOZING_ENABLED = true;

    public static final boolean WEEKDAYS_ENABLED = true;

    /**
     * Looks at the raw language code rather than the site code, so only de gets the German policy
     * page and every other language, including unmapped ones, gets the English one.
     */
    public static String getPrivateUrl() {
        String privateUrl;
        if (TextUtils.equals(CommonUtils.getLanguage(), "de")) {

            privateUrl = "https://vendor.example/de/legal/datenschutzrichtlinie/";
        } else {
            privateUrl = "https://vendor.example/en/legal/privacy-policy/";
        }
        return privateUrl;
    }


    /**
     * Three path forms exist here: one for en, one for de and one shared by every other site code.
     */
    public static String getStartUrl() {
        String urlPlaceLanguage = Constants.getUrlPlaceLanguage();
        String url = urlPlaceLanguage.equals("en") ? "/getting-started-index-" : (urlPlaceLanguage.equals("de") ? "/get-started-" : "/get-started-index-");
        return Constants.getUrl(url);
    }


    /**
     * Like the getters below, uses one path for de and an -index- path for all other site codes,
     * then hands it to getUrl.
     */
    public static String getManageAlarmUrl() {
        String urlPlaceLanguage = Constants.getUrlPlaceLanguage();
        String url = urlPlaceLanguage.equals("de") ? "/manage-alarms-" : "/manage-alarms-index-";
        return Constants.getUrl(url);
    }

    public static String getUsingSettingUrl() {
        String urlPlaceLanguage = Constants.getUrlPlaceLanguage();
        String url = urlPlaceLanguage.equals("de") ? "/using-settings-" : "/using-settings-index-";
        return Constants.getUrl(url);
    }

    public static String getBatteryChargingUrl() {
        String urlPlaceLanguage = Constants.getUrlPlaceLanguage();
        String url = urlPlaceLanguage.equals("de") ? "/battery-charging-" : "/battery-charging-index-";
        return Constants.getUrl(url);
    }

    public static String getTroubleshootingUrl() {
        String urlPlaceLanguage = Constants.getUrlPlaceLanguage();
        String url = urlPlaceLanguage.equals("de") ? "/troubleshooting-" : "/troubleshooting-index-";
        return Constants.getUrl(url);
    }



    /**
     * Builds host + site code + path + site code. Example: with language de and "/manage-alarms-"
     * the result is HOST_HELP_DE followed by de/manage-alarms-de; with fr and
     * "/manage-alarms-index-" it is HOST_HELP followed by fr/manage-alarms-index-fr.
     */
    public static String getUrl(String urlIndex) {
        String url;
        String urlPlaceLanguage = Constants.getUrlPlaceLanguage();
        if (TextUtils.equals(urlPlaceLanguage, "de")) {
            url = HOST_HELP_DE;
        } else {
            url = HOST_HELP;
        }
        return url + urlPlaceLanguage + urlIndex + urlPlaceLanguage;
    }

    /**
     * Maps a two-letter language code to the help site's code; most pass through unchanged, but da
     * becomes dk, sv se, ja jp2 and nb no, and any language not listed falls back to en.
     */
    public static String getUrlPlaceLanguage() {
        String language = CommonUtils.getLanguage();
        String urlPlaceLanguage = null;

        switch (language) {
            case "en":
                urlPlaceLanguage = "en";
                break;
            case "de":
                urlPlaceLanguage = "de";
                break;
            case "da":
                urlPlaceLanguage = "dk";
                break;
            case "fr":
                urlPlaceLanguage = "fr";
                break;
            case "it":
                urlPlaceLanguage = "it";
                break;
            case "sv":
                urlPlaceLanguage = "se";
                break;
            case "ja":
                urlPlaceLanguage = "jp2";
                break;
            case "es":
                urlPlaceLanguage = "es";
                break;
            case "nl":
                urlPlaceLanguage = "nl";
                break;
            case "fi":
                urlPlaceLanguage = "fi";
                break;
            case "nb":
                urlPlaceLanguage = "no";
                break;
            case "hu":
                urlPlaceLanguage = "hu";
                break;
            // Chinese is split into cnsi or cntr from the default Locale: the country test runs
            // first, and a display name naming Simplified or Traditional Chinese then overrides
            // it.
            case "zh":
                Locale locale = Locale.getDefault();
                String countryIso = locale.getISO3Country();

                // Both the three-letter CHN and the two-letter CN must match; any other region,
                // such as Taiwan or Hong Kong, starts as cntr.
                if (countryIso.equalsIgnoreCase("CHN") && locale.getCountry().equals("CN")) {
                    urlPlaceLanguage = "cnsi";
                } else {
                    urlPlaceLanguage = "cntr";
                }
                // When the display name holds neither script name, the country-based choice from
                // above stands.
                if (locale.getDisplayName().contains("简体中文")) {
                    urlPlaceLanguage = "cnsi";
                } else if (locale.getDisplayName().contains("繁體中文")) {
                    urlPlaceLanguage = "cntr";
                }
                break;
            default:
                urlPlaceLanguage = "en";
                break;
        }
        return urlPlaceLanguage;
    }

    /**
     * Sets one bit per day: Sunday 64, Monday 32, Tuesday 16, Wednesday 8, Thursday 4, Friday 2
     * and Saturday 1. Duplicates set the same bit again and unknown strings are skipped, so an
     * empty list gives 0. Example: Monday to Friday gives 32+16+8+4+2 = 62.
     */
    public static int getRepeatIntervalBitMask(List<String> repeatIntervals) {
        int repeatIntervalDays = 0;
        for (String repeatInterval : repeatIntervals) {
            switch (repeatInterval) {
                case Constants.EVERY_MONDAY:
                    repeatIntervalDays |= 1 << 5;
                    break;
                case Constants.EVERY_TUESDAY:
                    repeatIntervalDays |= 1 << 4;
                    break;
                case Constants.EVERY_WEDNESDAY:
                    repeatIntervalDays |= 1 << 3;
                    break;
                case Constants.EVERY_THURSDAY:
                    repeatIntervalDays |= 1 << 2;
                    break;
                case Constants.EVERY_FRIDAY:
                    repeatIntervalDays |= 1 << 1;
                    break;
                case Constants.EVERY_SATURDAY:
                    repeatIntervalDays |= 1;
                    break;
                case Constants.EVERY_SUNDAY:
                    repeatIntervalDays |= 1 << 6;
                    break;
                default:
                    break;

            }

        }
        // The result stays within 0 to 127, and its bit order is not the ALL_REPEAT_DAYS order.
        return repeatIntervalDays;

    }

    /**
     * The mask chooses the summary text and the list chooses the day names, so both must describe
     * the same days for the output to agree.
     */
    public static String getRepeatsDisplayString(List<String> repeatWeeks, int repeatDays) {
        // 127 is all seven bits, 62 is Monday to Friday and 65 is Saturday (1) plus Sunday (64),
        // as set by getRepeatIntervalBitMask.
        if (repeatDays == 127) {
            return CommonUtils.getString(R.string.everyday);
        } else if (repeatDays == 62) {
            return CommonUtils.getString(R.string.weekdays);
        } else if (repeatDays == 65) {
            return CommonUtils.getString(R.string.weekends);
        } else {
            // isOne depends on the list size, not on how many entries match a day, so one entry
            // gives the long plural name and two or more give short names separated by spaces.
            boolean isOne = false;
            StringBuilder display = new StringBuilder();
            if (repeatWeeks.size() == 1) {
                isOne = true;
            }

            // Days appear in list order, not in week order, and each case adds a trailing space.
            for (String repeatWeek : repeatWeeks) {
                switch (repeatWeek) {
                    case Constants.EVERY_MONDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.mondays));
                        } else {
                            display.append(CommonUtils.getString(R.string.monday_short));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_TUESDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.tuesdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.tuesday_short));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_WEDNESDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.wednesdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.wednesday_short));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_THURSDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.thursdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.thursday_short));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_FRIDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.fridays));
                        } else {
                            display.append(CommonUtils.getString(R.string.friday_short));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_SATURDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.saturdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.saturday_short));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_SUNDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.sundays));
                        } else {
                            display.append(CommonUtils.getString(R.string.sunday_short));
                            display.append(" ");
                        }
                        break;
                    default:
                        break;
                }
            }
            // trim removes the last trailing space; an empty list, with a mask matching none of
            // the three summaries, yields an empty string.
            return display.toString().trim();
        }
    }

    /**
     * Same choice of summary as getRepeatsDisplayString, but days are always given the long plural
     * names, so isOne only decides whether a space follows.
     */
    public static String getRepeatsTalkbackString(List<String> repeatWeeks, int repeatDays) {
        if (repeatDays == 127) {
            return CommonUtils.getString(R.string.everyday);
        } else if (repeatDays == 62) {
            return CommonUtils.getString(R.string.weekdays);
        } else if (repeatDays == 65) {
            return CommonUtils.getString(R.string.weekends);
        } else {
            boolean isOne = false;
            StringBuilder display = new StringBuilder();
            if (repeatWeeks.size() == 1) {
                isOne = true;
            }

            for (String repeatWeek : repeatWeeks) {
                switch (repeatWeek) {
                    case Constants.EVERY_MONDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.mondays));
                        } else {
                            display.append(CommonUtils.getString(R.string.mondays));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_TUESDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.tuesdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.tuesdays));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_WEDNESDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.wednesdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.wednesdays));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_THURSDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.thursdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.thursdays));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_FRIDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.fridays));
                        } else {
                            display.append(CommonUtils.getString(R.string.fridays));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_SATURDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.saturdays));
                        } else {
                            display.append(CommonUtils.getString(R.string.saturdays));
                            display.append(" ");
                        }
                        break;
                    case Constants.EVERY_SUNDAY:
                        if (isOne) {
                            display.append(CommonUtils.getString(R.string.sundays));
                        } else {
                            display.append(CommonUtils.getString(R.string.sundays));
                            display.append(" ");
                        }
                        break;
                    default:
                        break;
                }
            }
            // Entries are joined by single spaces and the final one is trimmed.
            return display.toString().trim();
        }
    }

    /**
     * Returns a key for every entry of ALL_REPEAT_DAYS, true where the list contains it; list
     * entries that are not among the seven days are not carried into the map.
     */
    public static HashMap<String, Boolean> getRepeatWeekMap(List<String> repeatWeeks) {
        HashMap<String, Boolean> map = new HashMap<>();
        // A null list is treated as empty, so every day maps to false.
        if (repeatWeeks == null){
            repeatWeeks = new ArrayList<>();
        }
        for (String day : ALL_REPEAT_DAYS) {
            map.put(day, repeatWeeks.contains(day));
        }
        return map;
    }

    /**
     * Returns indexes into ALL_REPEAT_DAYS in ascending order, so Monday is 0 and Sunday 6. A day
     * missing from the map or mapped to null counts as not selected. Example: a map built from
     * Tuesday and Sunday gives [1, 6].
     */
    public static List<Integer> getSelectedPositions(Map<String, Boolean> repeatWeekMap) {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < ALL_REPEAT_DAYS.size(); i++) {
            Boolean selectedDay = repeatWeekMap.get(Constants.ALL_REPEAT_DAYS.get(i));
            // Boolean.TRUE.equals avoids unboxing a null value.
            if (Boolean.TRUE.equals(selectedDay)) {
                selected.add(i);
            }
        }
        return selected;
    }
}
