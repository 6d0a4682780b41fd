/*
 * Static helpers that reach the application through the BaseApplication singleton: resource and
 * unit lookups, locale and clock-format queries, system intents for mail, browser, exact-alarm and
 * battery-optimisation screens, accessibility and screen-reader detection, a short screen wake
 * lock, and matching a phone number against starred contacts. Intents are started from the
 * application context or from a caller's context, and each one carries FLAG_ACTIVITY_NEW_TASK.
 * isAccessibilityEnabled combines the accessibility manager with isScreenReaderActive, which uses
 * isAccessibilitySettingsOn on API 26 and later. isFavouriteNum strips its input the same way
 * getFavouritePhone strips contact numbers, so both sides compare in one format.
 */
package com.zenvovan.vibio.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zenvovan.vibio.base.BaseApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings(value = {"InjectedReferences", "ResultOfMethodCallIgnored"})
public class CommonUtils {
    // Private constructor: the class only holds static members and is never instantiated.
    private CommonUtils() {
    }

    // Read once when the class loads, from the system-wide display metrics rather than the
    // application's resources; dp2px and px2dp both scale by it.
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    // Resources of the application singleton, so lookups follow the app's configuration rather
    // than any activity's; every resource helper below goes through here.
    public static Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }

    public static float getDimension(int resId) {
        return CommonUtils.getResources().getDimension(resId);
    }

    // Adds 0.5 before the int cast so non-negative results round to nearest instead of truncating:
    // at density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px. For negative input the cast
    // truncates toward zero, so -10 dp gives -27.
    public static int dp2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    // Inverse of dp2px without rounding, so the result keeps its fraction: 28 px at density 2.75
    // gives about 10.18 dp.
    public static float px2dp(int pxValue) {
        return pxValue / density;
    }

    /**
     * Get the string value of Text control
     *
     * @param textView Text control
     * @return The string value of Text control
     */
    public static String getString(TextView textView) {
        // Trims leading and trailing whitespace, so text made only of spaces comes back as an
        // empty string.
        return textView.getText().toString().trim();
    }

    /**
     * Get String
     *
     * @param id res id
     * @return String
     */
    public static String getString(int id) {
        return CommonUtils.getResources().getString(id);
    }


    /**
     * Get color
     *
     * @param id res id
     * @return color res id
     */
    public static int getColor(int id) {
        // Returns the resolved color as a packed ARGB int, not a resource id; the single-argument
        // Resources.getColor applies no theme.
        return CommonUtils.getResources().getColor(id);
    }

    /**
     * 获取系统语言环境
     *
     * @return language
     */
    public static String getLanguage() {
        Configuration config = getResources().getConfiguration();
        // On API 24 and later the configuration holds a locale list and its first entry is the
        // primary one; older releases expose only the single locale field.
        Locale locale = Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
        // Returns only the language part, such as "de", with no country; sendEmail compares
        // against this.
        return locale.getLanguage();
    }

    /**
     * Create new mail and send it
     *
     * @param subjectResId subject res id
     */
    public static void sendEmail(@StringRes int subjectResId) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setData(Uri.parse("mailto:"));
        String mailAddress = "info@company.example";
        // Only the language code is compared, so German with any region selects the second
        // recipient; every other language keeps the default one.
        String language = CommonUtils.getLanguage();
        if (TextUtils.equals(language, "de")) {
            mailAddress = "info@company-de.example";
        }
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(subjectResId));
        intent.setType("text/plain");
        // Needed because the activity is started from the application context, which has no task
        // of its own to start it in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }


    /**
     * Whether the current phone system is 24-hour system
     */
    public static boolean isTime24() {
        return DateFormat
                .is24HourFormat(BaseApplication.getInstance().getApplicationContext());
    }

    /**
     * Determine if the device is a tablet
     *
     * @return boolean
     */
    @SuppressLint("WrongConstant")
    public static boolean isPad() {
        // Masking screenLayout leaves only the size bucket; both LARGE and XLARGE compare at or
        // above SCREENLAYOUT_SIZE_LARGE.
        boolean istablet = (BaseApplication.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        Display display = ((WindowManager) BaseApplication.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Width and height in inches are pixels divided by the physical dpi on each axis, then the
        // diagonal follows by Pythagoras: 1200 x 1920 px at 240 dpi is 5 x 8 in, and sqrt(25 + 64)
        // is about 9.43 in.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // Either test is enough: a large size bucket or a diagonal of 7 inches or more counts as a
        // tablet, so a 6.9-inch device in the normal bucket does not.
        istablet = istablet || screenInches >= 7.0D;
        return istablet;
    }


    /**
     * @param {string} urlStr url地址
     * @return void
     * @desc 直接用系统浏览器打开url  跳用户系统浏览器
     */

    public static void gotoSystemWeb(final String urlStr) {
        // The string is parsed as given and handed to whichever app handles ACTION_VIEW for that
        // URI; no scheme is added.
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * @return void
     * @desc 直接打开闹钟权限页面
     */

    public static void gotoSystemAlarmPermissionSettingPage() {
        // The package: URI points the exact-alarm settings screen at this app's own entry rather
        // than at the full list.
        Uri uri = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * 是否启用辅助功能
     *
     * @param context context
     * @return boolean
     * @throws RuntimeException e
     */
    public static boolean isAccessibilityEnabled(Context context) throws RuntimeException {
        // A null context short-circuits to false before any system service is touched.
        if (context == null) {
            return false;
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        boolean isEnabled = accessibilityManager.isEnabled();
        boolean isScreenReaderActive = isScreenReaderActive(context);
        // Both conditions are required: the manager only reports that some accessibility service
        // is on, while isScreenReaderActive checks for a spoken-feedback service in particular.
        return isEnabled && isScreenReaderActive;
    }

    // Action and category for querying installed accessibility services; the FEEDBACK_SPOKEN
    // category narrows the result to services that give spoken feedback.
    private final static String SCREEN_READER_INTENT_ACTION = "android.accessibilityservice.AccessibilityService";
    private final static String SCREEN_READER_INTENT_CATEGORY = "android.accessibilityservice.category.FEEDBACK_SPOKEN";

    /**
     * 是否有读屏应用启动
     *
     * @param context context
     * @return boolean
     */
    private static boolean isScreenReaderActive(Context context) {
        //查询所有已经安装的无障碍服务,获取服务的pkgName
        Intent screenReaderIntent = new Intent(SCREEN_READER_INTENT_ACTION);
        screenReaderIntent.addCategory(SCREEN_READER_INTENT_CATEGORY);
        boolean isActive = false;
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> screenReaderInfos = pm.queryIntentServices(screenReaderIntent, 0);
        // With no installed spoken-feedback service no screen reader can be active, so both
        // version branches are skipped.
        if (screenReaderInfos == null || screenReaderInfos.size() <= 0) {
            return false;
        }
        //android 8 版本
        if (Build.VERSION.SDK_INT >= 26) {
            for (ResolveInfo screenReaderInfo : screenReaderInfos) {
                // Builds the id as package/fully-qualified class name and checks it against the
                // enabled-services setting; the loop stops at the first enabled reader.
                isActive |= isAccessibilitySettingsOn(context, screenReaderInfo.serviceInfo.packageName + "/" + screenReaderInfo.serviceInfo.name);
                if (isActive) {
                    break;
                }
            }
        } else {
            //查询正在运行的应用
            List<String> runningServiceInfos = new ArrayList<>();
            // Before API 26 the running-services list is used instead: a reader counts as active
            // when any running service shares its package name, so a match on the package alone is
            // enough.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> lists = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (ActivityManager.RunningServiceInfo info : lists) {
                runningServiceInfos.add(info.service.getPackageName());
            }
            for (ResolveInfo screenReaderInfo : screenReaderInfos) {
                if (runningServiceInfos.contains(screenReaderInfo.serviceInfo.packageName)) {
                    isActive = true;
                    break;
                }
            }
        }
        return isActive;
    }

    /**
     * 是否启用辅助功能
     *
     * @param context context
     * @return boolean
     */
    public static boolean isKnownScreenReaderEnabled(@NonNull Context context) {
        // The secure setting is a colon-separated list of enabled accessibility service
        // components, or null when nothing is stored.
        String settingStr = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (settingStr != null) {
            TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
            splitter.setString(settingStr);
            while (splitter.hasNext()) {
                String accessabilityService = splitter.next();
                Log.d("accessabilityService", "Setting: " + accessabilityService);
                // Substring match against a fixed list of screen-reader component names, with both
                // the full class name and the short .ClassName form checked for one package; the
                // first matching entry returns true.
                if (accessabilityService.contains("com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService") || accessabilityService.contains("com.google.android.marvin.talkback/.TalkBackService") ||
                        accessabilityService.contains("com.bjbyhd.screenreader_huawei.ScreenReaderService") || accessabilityService.contains("com.android.tback/com.google.android.marvin.talkback.TalkBackService") || accessabilityService.contains("com.dianming.phoneapp/com.dianming.phoneapp.MyAccessibilityService")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否启用辅助功能
     *
     * @param context  context
     * @param serviceId String
     * @return boolean
     */
    private static boolean isAccessibilitySettingsOn(Context context, String serviceId) {
        // Unlike isKnownScreenReaderEnabled, each entry must equal serviceId as a whole, ignoring
        // case; a substring does not count.
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (settingValue != null) {
            splitter.setString(settingValue);
            while (splitter.hasNext()) {
                String componentName = splitter.next();
                if (componentName.equalsIgnoreCase(serviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 激活设备
     * 注意这里需要添加权限 <uses-permission android:name="android.permission.WAKE_LOCK" />
     *
     * @param context Context
     */
    @SuppressLint("InvalidWakeLockTag")
    public static void acquireCpuWakeLock(Context context) {

        // The lock is never stored, so nothing else can release or extend it; each call takes a
        // new lock.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP with a screen lock turns the screen on when the lock is taken (a
        // partial lock ignores the flag).
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "");
        // The 1000 ms timeout releases the lock.
        wakeLock.acquire(1000);//设置时间
    }

    /**
     * 添加对后台运行管理应用白名单
     * 注意这里需要添加权限 <uses-permission android:name="android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"/>
     *
     * @param context Context
     */
    @SuppressLint("BatteryLife")
    public static void ignorePower(@NonNull Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String packageName = context.getPackageName();
        // Opens the system request screen only while the app is not yet exempt from battery
        // optimisations, so calls after the user has agreed do nothing.
        boolean hasIgnored = pm.isIgnoringBatteryOptimizations(packageName);
        if (!hasIgnored) {
            @SuppressLint("BatteryLife") Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public static List<String> getFavouritePhone() {
        List<String> phoneList = new ArrayList<>();
        try {
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
            // Two-level query: starred contacts first, then the phone rows of each contact by its
            // id, so a contact with several numbers adds each non-empty one.
            Cursor phoneCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,
                    "starred =  1 ", null, null);
            while (phoneCursor.moveToNext()) {
                long id = phoneCursor.getLong(phoneCursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                while (phones.moveToNext()) {
                    String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        // Strips + ( ) [ ] spaces / and - so differently formatted numbers compare
                        // equal: "+49 (30) 123-456" becomes "4930123456". Duplicates are kept.
                        phoneList.add(phoneNumber.replace("+", "").replace("(", "").replace(")", "").replace("[", "").replace(" ", "").replace("]", "").replace("/", "").replace("-", ""));
                    }
                }
                phones.close();
            }
            phoneCursor.close();
        } catch (Exception e) {
            // Any exception is printed and the numbers gathered so far are returned, so a failed
            // query yields a partial or empty list rather than an error.
            e.printStackTrace();
        }
        return phoneList;
    }

    public static boolean isFavouriteNum(String phoneNum) {
        // Null or empty input is never a favourite.
        if (TextUtils.isEmpty(phoneNum)) return false;
        // Same stripping as getFavouritePhone, so both sides share one format before comparing.
        String handledPhoneNum = phoneNum.replace("+", "").replace("(", "").replace(")", "").replace("[", "").replace(" ", "").replace("]", "").replace("/", "").replace("-", "");
        // Contacts are queried afresh on every call; nothing is cached.
        List<String> phoneList = CommonUtils.getFavouritePhone();
        Log.d("isFavouriteNum", "favouritePhone: " + new Gson().toJson(phoneList));
        // An exact match on the stripped forms is tried first.
        for (String favouritePhone : phoneList) {
            if (TextUtils.equals(favouritePhone, handledPhoneNum)) {
                return true;
            }
        }
        // Fallback match on the last six digits, so numbers that differ only in country or area
        // prefix still match; the suffix is taken from the stripped number, like the favourites'.
        if (handledPhoneNum.length() >= 6) {
            // Example: "0301234567" against favourite "49301234567" fails the exact test, but both
            // end in "234567", so the call returns true. Input shorter than six characters only
            // gets the exact test.
            String subPhoneNum = handledPhoneNum.substring(handledPhoneNum.length() - 6);
            Log.d("isFavouriteNum", "subPhoneNum: " + subPhoneNum);
            for (String favouritePhone : phoneList) {
                // Favourites shorter than six characters are skipped in the suffix pass.
                if (favouritePhone.length() >= 6) {
                    String subPhone = favouritePhone.substring(favouritePhone.length() - 6);
                    Log.d("isFavouriteNum", "subPhone: " + subPhone);
                    if (TextUtils.equals(subPhone, subPhoneNum)) {
                        return true;
                    }

                }
            }
        }
        return false;
    }
}
