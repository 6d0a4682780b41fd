/*
 * Starts a Nordic DFU firmware upload of the bundled raw zip resource to a device address, and
 * decides whether a version string reported by the device is older than that firmware. update
 * configures a DfuServiceInitiator (retries, bond keeping, device name) and starts DfuService with
 * the application instance. checkIsNeedUpdate turns the version into a six-digit integer and
 * compares it with a fixed value.
 */
package com.zenvovan.vibio.dfu;

import android.os.Build;
import android.util.Log;

import com.zenvovan.vibio.R;
import com.zenvovan.vibio.base.BaseApplication;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class DFUUtil {
    private static final String TAG = "dfu";

    /**
     * Returns the controller of the started upload, or null if configuring or starting the
     * initiator throws. The exception is only printed, so callers must check for null.
     */
    public static DfuServiceController update(String address) {

        try {
            final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                    .setDeviceName("vibio")
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                    .setNumberOfRetries(3)
                    .setKeepBond(true);
            starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
            starter.setZip(R.raw.vibio110);

            // From Android O the upload runs without a foreground service, and its progress
            // notification is turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                starter.setForeground(false);
                starter.setDisableNotification(true);
            }
            return starter.start(BaseApplication.getInstance(), DfuService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static final int MAX_LENGTH = 6;

    /**
     * Strips every 'V', 'v' and '.', then right-pads with zeros or cuts to MAX_LENGTH digits, so
     * "V1.0.5" becomes "105000" and is compared with 110000. A string that still holds other
     * characters makes parseInt throw NumberFormatException; a null version throws
     * NullPointerException.
     */
    public static boolean checkIsNeedUpdate(String version) {
        boolean isNeed = false;
        String deviceVersion = version.replace("V", "")
                .replace("v", "")
                .replace(".", "");
        StringBuilder deviceVersionBuilder = new StringBuilder(deviceVersion);
        // diff is negative when the digits are longer than six, so the loop does not run and
        // setLength below truncates instead. For example, "1.2.3.4.5.6.7" gives "1234567" and then
        // "123456".
        int diff = MAX_LENGTH - deviceVersionBuilder.length();
        for (int i = 0; i < diff; i ++) {
            deviceVersionBuilder.append("0");
        }
        deviceVersionBuilder.setLength(MAX_LENGTH);
        int deviceVersionNum = Integer.parseInt(deviceVersionBuilder.toString());
        int dfuVersionNum = Integer.parseInt("110000");
        Log.d(TAG, "checkIsNeedUpdate: deviceVersionNum:" + deviceVersionNum + " dfuVersionNum:"+ dfuVersionNum);
        if (deviceVersionNum < dfuVersionNum) {
            isNeed = true;
        } else {
            isNeed = false;
        }
        return isNeed;
    }

}
