/*
 * Static helpers for the Bluetooth layer. They check whether any location provider is on, turn a
 * profile connection state into a readable label, and request the runtime permissions that suit
 * the running API level. They also decode a byte range as text with one char per byte. The methods
 * share no state and can be called in any order.
 */
package com.zenvovan.vibio.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.UnsupportedEncodingException;

public class BluetoothUtils {

    /**
     * Returns true if either the GPS or the network provider is enabled; no other provider is
     * checked. The LocationManager is looked up through the application context.
     */
    public static boolean isLocationEnabled(Context context){
        boolean enable = false;

        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // gps供应器
        boolean isGpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络供应器
        boolean isNetworkProviderEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if(isGpsProviderEnabled || isNetworkProviderEnabled)
            enable = true;
        return  enable;
    }

    /**
     * Maps a BluetoothProfile state constant to its name. Any other value gives an empty string,
     * and a null status throws when the switch unboxes it.
     */
    public static String getConnectStatusText(Integer status) {
        String result = "";
        switch (status) {
            case BluetoothProfile.STATE_CONNECTED:
                result = "STATE_CONNECTED";
                break;
            case BluetoothProfile.STATE_CONNECTING:
                result = "STATE_CONNECTING";
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                result = "STATE_DISCONNECTED";
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                result = "STATE_DISCONNECTING";
                break;
        }
        return result;
    }

    /**
     * Builds the request through RxPermissions, which needs a FragmentActivity, and subscribes
     * right away. The consumer receives one Boolean for the whole set, true only when every
     * requested permission is granted. The returned Disposable lets the caller cancel the
     * subscription.
     */
    public static Disposable checkBluetoothPermission(
            FragmentActivity context, Consumer<Boolean> consumer) {
        RxPermissions rxPer = new RxPermissions(context);
        System.out.println("current android version="+Build.VERSION.SDK_INT);
        // Levels below 29 also fall to the last branch, so API 26 and API 30 both ask for coarse
        // and fine location only.
        Observable<Boolean> observable;
        // API 31+ uses the dedicated BLUETOOTH_SCAN/CONNECT permissions, while API 29 also asks
        // for background location in the same request; from API 30 the system refuses that
        // together with foreground location, so API 30 asks for foreground location only.
        if(Build.VERSION.SDK_INT >= 31)
            observable = rxPer.request(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT);
        else if(Build.VERSION.SDK_INT == 29)
            observable = rxPer.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        else
            observable = rxPer.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        // Errors are only printed, so the consumer is never told about a failure.
        return observable.subscribe(consumer, Throwable::printStackTrace);
    }

    /**
     * Copies length bytes starting at offset and decodes them as ISO-8859-1, where each byte 0 to
     * 255 becomes exactly one char. Returns null for a null or empty array, a negative offset, a
     * non-positive length, or a range that runs past the end. For example, a 10-byte array with
     * offset 8 and length 3 returns null, because only 2 bytes remain.
     */
    public static String bytesToAscii(byte[] data, int offset, int length) {
        // Check for invalid array accesses
        if (data == null || data.length == 0 || offset < 0 || length <= 0 ||
                offset >= data.length || (data.length - offset) < length) {
            return null;
        }
        byte[] asciiBytes = new byte[length];
        System.arraycopy(data, offset, asciiBytes, 0, length);
        String result = null;
        try {
            // If the charset name is not recognized, the catch below leaves result null.
            result = new String(asciiBytes, "ISO8859-1");
        }
        catch(UnsupportedEncodingException ignored) {}
        return result;
    }

}
