package com.zenvovan.vibio.utils;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zenvovan.vibio.base.BaseApplication;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Checks and requests the runtime permissions the app needs: Bluetooth scanning, SMS, phone
 * state, contacts and call log for the call and message alerts, audio files for the song list,
 * and exact alarms. A request reports true to its consumer only when every permission asked for
 * is granted.
 */
public class PermissionUtils {

    /**
     * The scan permissions of this API level, the same set BluetoothUtils requests.
     */
    private static String[] bluetoothPermissions() {
        // From API 31 Bluetooth has its own runtime permissions, and no location permission is
        // asked for.
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and 30 scanning needs location, and background location is requested with
            // it.
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        } else {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }

    /**
     * Audio files are their own permission from Android 13; before that, external storage.
     */
    private static String sdCardPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * All or nothing: false as soon as one permission is denied. An empty list counts as granted.
     */
    private static boolean isGranted(String... permissions) {
        // The application context, so a check needs no activity.
        Context context = BaseApplication.getInstance();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Disposable request(FragmentActivity activity, Consumer<Boolean> call, String... permissions) {
        // The consumer gets one Boolean, true only if every permission was granted. An error is
        // only printed, and the consumer is then not called. The caller owns the returned
        // Disposable.
        return new RxPermissions(activity).request(permissions).subscribe(call, Throwable::printStackTrace);
    }

    public static boolean checkBluetoothPermission() {
        return isGranted(bluetoothPermissions());
    }

    public static boolean checkSMSPermission() {
        return isGranted(Manifest.permission.RECEIVE_SMS);
    }

    public static boolean checkPhonePermission() {
        return isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean checkContactsPermission() {
        return isGranted(Manifest.permission.READ_CONTACTS);
    }

    public static boolean checkPhoneLogPermission() {
        return isGranted(Manifest.permission.READ_CALL_LOG);
    }

    /**
     * Exact alarms need the user's consent from Android 12; before that they are always allowed.
     */
    public static boolean checkAlarmServicePermission() {
        // canScheduleExactAlarms exists only from API 31, hence the guard.
        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager alarmManager = (AlarmManager) BaseApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
            return alarmManager.canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * The permissions the device needs to be found and connected: the Bluetooth scan set.
     */
    public static Disposable requestVibioPermission(Fragment fragment, Consumer<Boolean> call) {
        // The same set as requestBluetoothPermission; requireActivity throws if the fragment is
        // not attached.
        return request(fragment.requireActivity(), call, bluetoothPermissions());
    }

    public static Disposable requestBluetoothPermission(FragmentActivity activity, Consumer<Boolean> call) {
        return request(activity, call, bluetoothPermissions());
    }

    public static Disposable requestBluetoothPermission(Fragment fragment, Consumer<Boolean> call) {
        return request(fragment.requireActivity(), call, bluetoothPermissions());
    }

    public static Disposable requestSmsPermission(FragmentActivity activity, Consumer<Boolean> call) {
        return request(activity, call, Manifest.permission.RECEIVE_SMS);
    }

    public static Disposable requestSmsPermission(Fragment fragment, Consumer<Boolean> call) {
        return request(fragment.requireActivity(), call, Manifest.permission.RECEIVE_SMS);
    }

    public static Disposable requestPhonePermission(FragmentActivity activity, Consumer<Boolean> call) {
        return request(activity, call, Manifest.permission.READ_PHONE_STATE);
    }

    public static Disposable requestPhonePermission(Fragment fragment, Consumer<Boolean> call) {
        return request(fragment.requireActivity(), call, Manifest.permission.READ_PHONE_STATE);
    }

    public static Disposable requestContactsPermission(Fragment fragment, Consumer<Boolean> call) {
        return request(fragment.requireActivity(), call, Manifest.permission.READ_CONTACTS);
    }

    public static Disposable requestPhoneLogPermission(Fragment fragment, Consumer<Boolean> call) {
        return request(fragment.requireActivity(), call, Manifest.permission.READ_CALL_LOG);
    }

    public static Disposable requestSdCardPermission(FragmentActivity activity, Consumer<Boolean> call) {
        return request(activity, call, sdCardPermission());
    }

    /**
     * Opens this app's page in the system settings, where a denied permission can be turned on.
     */
    public static void gotoApplicationSettingPage() {
        // The package: URI selects this app's own details page.
        Uri uri = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }
}
