/*
 * Finds a Bluetooth LE device advertising the name Vibio, in any letter case, and hands it to a
 * Callback. A scan collects every matching advertisement with its signal strength into
 * devicesHolder. A background thread waits a fixed time, sorts that list, stops the scan and
 * reports the strongest entry. Meanwhile a 10 s timer reports onScanTimeout if no device has been
 * chosen by then. When startScanning gets a non-empty address, or a device chosen earlier is still
 * held, no scan runs and that device is reported at once. The caller, the scan callback, the timer
 * thread and the waiting thread all share the fields device, devicesHolder and scanning.
 */
package com.zenvovan.vibio.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class VibioDeviceScanner {
    private final static String TAG = "BluetoothLeService";
    public static final String VIBIO_DEVICE_NAME= "Vibio";
    /**
     * The timeout, in milliseconds. The picking threads run after 4.8 s or 3 s, so the timer
     * reports a timeout only when nothing matched in that window. A match that arrives later is
     * added to the list but never picked.
     */
    private static final int SCAN_PERIOD = 10000;

    private Callback callback;

    private boolean scanning;
    /**
     * The device chosen by the last scan or built from an address. Null means none, and the timer
     * checks this before reporting a timeout. Only connectAfterScan resets it.
     */
    private BluetoothDevice device;
    private TimerTask scannerTimerTask;
    private Timer scannerTimer;
    /**
     * Null until the first matching advertisement of a scan, then a synchronized list. It is reset
     * to null before each scan so old results are not reused.
     */
    private List<BLEDevice> devicesHolder;


    public VibioDeviceScanner(Callback callback) {
        this.callback = callback;
    }

    private static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();

    }

    /**
     * Reads only the bonded-device list, with no radio scan, and stops at the first name match.
     */
    public static boolean existBondedVibioDevice() {
        Set<BluetoothDevice> pairedDevices = getBluetoothAdapter().getBondedDevices();
        boolean vibioExists = false;
        for (BluetoothDevice device : pairedDevices) {
            String deviceName = device.getName();
            // getName() can return null for a bonded device. The constant is placed first so that
            // such a device simply does not match.
            if (VIBIO_DEVICE_NAME.equalsIgnoreCase(deviceName)) {
                vibioExists = true;
                break;
            }
        }

        return vibioExists;
    }

    /**
     * Always scans, even when a device is already held, and picks the strongest match after about
     * 4.8 s.
     */
    public void connectAfterScan() {
        Log.i(TAG, "connectAfterScan");
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        // Any earlier scan and its pending timeout are stopped first.
        stop();
        final Timer timer = new Timer();
        scannerTimer = timer;
        // Runs once on the Timer's own thread after SCAN_PERIOD. Cancelling the timer afterwards
        // lets that thread end.
        scannerTimerTask = new TimerTask() {
            @Override
            public void run() {
                scanning = false;
                if (device == null) {
                    callback.onScanTimeout();
                }
                getBluetoothAdapter().stopLeScan(bleScanCallback);
                timer.cancel();
            }
        };
        scannerTimer.schedule(scannerTimerTask, SCAN_PERIOD);

        scanning = true;
        Log.i(TAG, "111start scan!!");
        // Resetting the holder and the device discards results from any earlier scan before new
        // callbacks arrive.
        devicesHolder = null;
        device = null;
        bluetoothAdapter.startLeScan(bleScanCallback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(4800);
                    if (devicesHolder != null && devicesHolder.size() != 0) {
                        // Collections.synchronizedList uses the list itself as the lock for add.
                        // Locking the list here therefore makes advertisements arriving in the
                        // meantime wait until sorting and picking are done.
                        synchronized (devicesHolder) {
                            // Sorts by ascending RSSI, so the last element has the strongest
                            // signal. Readings of -70, -50 and -90 sort to -90, -70, -50, and the
                            // -50 device is chosen.
                            Collections.sort(devicesHolder, new Comparator<BLEDevice>() {
                                @Override
                                public int compare(BLEDevice o1, BLEDevice o2) {
                                    int step = o1.rssi - o2.rssi;
                                    if (step > 0) return 1;
                                    else if (step < 0) return -1;
                                    else return 0;
                                }
                            });
                            // Cancels the timeout timer before the pick, so onScanTimeout is not
                            // sent once a device is chosen.
                            stop();

                            device = devicesHolder.get(devicesHolder.size() - 1).getDevice();
                        }
                        if (callback != null) {
                            callback.onVibioDeviceFound(device);
                        }


                    } else if (devicesHolder != null && devicesHolder.size() == 0) {
                        Log.i(TAG, "no devices found");
                    } else {
                        Log.i(TAG, "---2222devicesHolder==null");
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * deviceAddress must be non-null. A non-empty value must be a well-formed Bluetooth address,
     * because getRemoteDevice rejects malformed ones, and that device becomes the result without
     * scanning.
     */
    private void setDeviceScanActive(boolean active, String deviceAddress)
    {
        Log.i(TAG, "setDeviceScanActive--active=" + active);
        if (active) {

            if (!deviceAddress.equals(""))
                device = getBluetoothAdapter().getRemoteDevice(deviceAddress);

            // This branch is also taken with an empty address when a device from an earlier scan
            // or address is still held, because this method never clears device.
            if (device != null) {
                Log.i(TAG, "device != null,connect directely");
                stop();
                scanning = false;
                getBluetoothAdapter().stopLeScan(bleScanCallback);
                callback.onVibioDeviceFound(device);
            } else {
                Log.i(TAG, "device == null");

                BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
                final Timer timer = new Timer();
                scannerTimer = timer;
                scannerTimerTask = new TimerTask() {
                    @Override
                    public void run() {

                        scanning = false;
                        if (device == null) {
                            callback.onScanTimeout();
                        }
                        getBluetoothAdapter().stopLeScan(bleScanCallback);
                        timer.cancel();
                    }
                };
                scannerTimer.schedule(scannerTimerTask, SCAN_PERIOD);
                scanning = true;
                Log.i(TAG, "start scan!!");
                devicesHolder = null;
                bluetoothAdapter.startLeScan(bleScanCallback);

                // Same picking logic as connectAfterScan, but after a shorter 3 s wait.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                            if (devicesHolder != null && devicesHolder.size() != 0) {
                                synchronized (devicesHolder) {
                                    Collections.sort(devicesHolder, new Comparator<BLEDevice>() {
                                        @Override
                                        public int compare(BLEDevice o1, BLEDevice o2) {
                                            int step = o1.rssi - o2.rssi;
                                            if (step > 0) return 1;
                                            else if (step < 0) return -1;
                                            else return 0;
                                        }
                                    });
                                    stop();

                                    device = devicesHolder.get(devicesHolder.size() - 1).getDevice();
                                }

                                if (callback != null) {
                                    callback.onVibioDeviceFound(device);
                                }


                            } else if (devicesHolder == null || devicesHolder.size() != 0) {
                                Log.i(TAG, "---devicesHolder==null");
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        } else {

            // Stops the scan and timer but keeps device, so a later start with an empty address
            // reports it again without scanning.
            stop();
        }
    }

    /**
     * Can be called when nothing is running, because the null checks skip the timer parts. It does
     * not clear device or devicesHolder.
     */
    private void stop()
    {
        if (scannerTimer != null) {
            scannerTimer.cancel();
            scannerTimer = null;
        }

        if (scannerTimerTask != null) {
            scannerTimerTask.cancel();
            scannerTimerTask = null;
        }

        scanning = false;
        getBluetoothAdapter().stopLeScan(bleScanCallback);
    }


    /**
     * Called for each advertisement and keeps only names equal to Vibio, ignoring case. A device
     * that keeps advertising is added once per result, so the list can hold duplicates with
     * different RSSI values. The picker therefore ends up with the strongest single reading.
     */
    private BluetoothAdapter.LeScanCallback bleScanCallback = new BluetoothAdapter.LeScanCallback()
    {
        @Override
        public void onLeScan(final BluetoothDevice foundDevice, int rssi, byte[] scanRecord)
        {
            String deviceName = foundDevice.getName();
            if (VIBIO_DEVICE_NAME.equalsIgnoreCase(deviceName)) {


                Log.i(TAG, foundDevice.getName() + ",,,,," + foundDevice.getAddress() + "," + rssi);
                // The list is created on the first match rather than at scan start, so the picker
                // sees null when nothing matched.
                if (devicesHolder == null) {
                    devicesHolder = Collections.synchronizedList(new ArrayList<BLEDevice>());
                    BLEDevice bleDevice = new BLEDevice(foundDevice, rssi);
                    devicesHolder.add(bleDevice);
                    Log.i(TAG + "44", "devicesHolder.add(bleDevice)=" + bleDevice.getDevice().getAddress());

                } else {
                    devicesHolder.add(new BLEDevice(foundDevice, rssi));
                    Log.i(TAG + "44", "new BLEDevice(foundDevice,rssi)=" + foundDevice.getAddress());
                }

            }
        }
    };


    /**
     * Returns the first bonded device named Vibio, ignoring case, or null when none is bonded.
     */
    private BluetoothDevice getDeviceIfPaired() {
        Set<BluetoothDevice> pairedDevices = getBluetoothAdapter().getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            String deviceName = device.getName();
            if (VIBIO_DEVICE_NAME.equalsIgnoreCase(deviceName)) {
                return device;
            }
        }

        return null;

    }

    /**
     * Pairs a found device with the RSSI of the advertisement it came from, for the picker's
     * comparison.
     */
    public class BLEDevice {
        BluetoothDevice device;
        int rssi;

        public BluetoothDevice getDevice() {
            return device;
        }

        public int getRssi() {
            return rssi;
        }

        public void setDevice(BluetoothDevice device) {
            this.device = device;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        @Override
        public String toString() {
            return "BLEDevice{" +
                    "device=" + device.getName() + "," + device.getAddress() +
                    ", rssi=" + rssi +
                    '}' + "\n";
        }

        public BLEDevice(BluetoothDevice device, int rssi) {
            this.device = device;
            this.rssi = rssi;
        }
    }

    /**
     * onScanTimeout runs on the Timer thread. onVibioDeviceFound runs on a picking thread after a
     * scan, or on the caller's thread when a device is reported directly.
     */
    public interface Callback {
        void onScanTimeout();
        void onVibioDeviceFound(BluetoothDevice device);
    }

    public boolean isScanning()
    {
        return scanning;
    }

    public void stopScanning()
    {
        setDeviceScanActive(false, "");
    }

    public void startScanning(String deviceAddressFilter)
    {
        setDeviceScanActive(true, deviceAddressFilter);
    }

    /**
     * Stopping first cancels the previous timer and scan before a new one starts.
     */
    public void restartScanning(String deviceAddressFilter)
    {
        stopScanning();
        Log.i(TAG, "restartScanning");
        startScanning(deviceAddressFilter);
    }

    public boolean isBluetoothEnabled()
    {
        return getBluetoothAdapter().isEnabled();
    }
}
