/*
 * Robolectric shadow of BluetoothLeScanner, part of the Vibio device stand-in: a scan the app
 * starts also sees the stand-in device (VibioDevice) while it is switched on.
 */
package com.zenvovan.vibio.stubs;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

@Implements(BluetoothLeScanner.class)
public class ShadowVibioScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        VibioDevice.get().scans.add(callback);
        VibioDevice.get().advertiseTo(callback);
    }

    @Implementation
    @Override
    protected void stopScan(ScanCallback callback) {
        super.stopScan(callback);
        VibioDevice.get().scans.remove(callback);
    }
}
