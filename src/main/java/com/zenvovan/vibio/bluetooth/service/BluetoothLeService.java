/*
 * Runs as a bound Android service that keeps one GATT connection to a Vibio band, reports its
 * state and device events to a single VibioServiceCallback, and writes commands to the band.
 * onBind builds the GATT listener and registers for bond and adapter broadcasts, then hands out a
 * binder whose service is a VibioServiceWrapper around this object. connect opens the GATT through
 * a BluetoothGattCallbackHandler that forwards to the listener; a connection event starts service
 * discovery, and finding the command service is what reports STATE_CONNECTED. A command run is set
 * with setCommandQueue, then runNextCommandInQueue sends one item at a time, advancing on each
 * device acknowledgement until the list is empty. The connection state and the queue are static
 * fields.
 */
package com.zenvovan.vibio.bluetooth.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zenvovan.vibio.bluetooth.command.AlarmModel;
import com.zenvovan.vibio.bluetooth.command.BatteryModel;
import com.zenvovan.vibio.bluetooth.command.CommandModel;
import com.zenvovan.vibio.bluetooth.command.CommandPackage;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.command.SettingsCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;
import com.zenvovan.vibio.bluetooth.utils.BleUUIDS;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import static com.zenvovan.vibio.bluetooth.service.VibioService.STATE_CONNECTED;
import static com.zenvovan.vibio.bluetooth.service.VibioService.STATE_CONNECTING;
import static com.zenvovan.vibio.bluetooth.service.VibioService.STATE_DISCONNECTED;

public class BluetoothLeService extends Service {

    private static final String TAG = BluetoothLeService.class.getSimpleName();

    /**
     * Matched without regard to case against bonded device names in getDeviceIfPaired.
     */
    public final static String VIBIO_DEVICE_NAME = "vibio";

    /**
     * Current GATT; set by connect and by the connection and discovery events, and cleared by
     * disconnect (adapter on), close and adapter STATE_OFF; every read and write goes through it.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Static, so it is shared by every instance; holds one of the VibioService STATE_ constants.
     */
    private static int connectionState = STATE_DISCONNECTED;

    /**
     * Called without null checks, so setCallback must run before connect or any GATT event.
     */
    private VibioServiceCallback callback;
    /**
     * Built once by initGattCallback; runNextCommandInQueue also calls it directly to end a queue
     * run.
     */
    private BluetoothGattCallbackHandler.Listener mGattCallback;

    private LocalBinder binder = new LocalBinder();

    /**
     * Static; consumed from the front by runNextCommandInQueue, and this same list is what
     * onSynced and onSyncFailed receive.
     */
    private static List<CommandModel> commandQueue;
    /**
     * Created on the first new connection and reused by every later connectGatt.
     */
    private BluetoothGattCallbackHandler bluetoothGattCallbackHandler;

    /**
     * Device of the last new connection; connect compares its address to decide whether the
     * existing GATT can be reused.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Reset to true by setCommandQueue, cleared by a failed send or onSyncFailed, and read when
     * the queue empties.
     */
    private boolean syncSuccess = true;

    /**
     * Last bond state from the broadcast, or -1 when the extra is missing; it starts at 0, which
     * is not BOND_BONDED.
     */
    private int bondState;
    private boolean isBondSuccess = false;

    public boolean isReconnecting = false;
    /**
     * Stops a second delayed discovery being scheduled within one connection; cleared on
     * disconnect.
     */
    private boolean isDiscoveredService = false;


    /**
     * Returns the first bonded device whose name is "vibio" in any case, skipping devices with no
     * name, or null when none matches.
     */
    private BluetoothDevice getDeviceIfPaired() {

        BluetoothAdapter adapter = BluetoothAdapter
                .getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();

        for (BluetoothDevice device : pairedDevices) {
            if (device != null && device.getName() != null) {
                if (device.getName().equalsIgnoreCase(VIBIO_DEVICE_NAME)) {
                    return device;
                }
            }
        }

        return null;
    }

    /**
     * onBind calls this on every bind; the early return keeps one listener, so the handler built
     * in connect keeps forwarding to it.
     */
    private void initGattCallback() {

        if (mGattCallback != null) {
            return;
        }

        mGattCallback = new BluetoothGattCallbackHandler.Listener() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt,
                                                int status, int newState) {
                Log.i(TAG, "onConnectionStateChange.newState=" + newState);

                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isDiscoveredService = false;
                    BluetoothLeService.this.isReconnecting = true;
                    bluetoothGatt = gatt;
                    connectionState = STATE_CONNECTED;
                    boolean isbonded = false;
                    if (bluetoothDevice != null) {
                        // True only when the bonded "vibio" device has the same address as the
                        // device being connected.
                        isbonded = getDeviceIfPaired() != null && getDeviceIfPaired().getAddress()
                                .equals(bluetoothDevice.getAddress());
                    } else {
                        Log.i("BluetoothLeService", "bluetoothDevice == null");
                    }
                    Log.i(TAG, "^^^^^^^^^^^^^^,bondState=" + bondState + ",,,isbonded" + isbonded);

                    // The device counts as unbonded only if both the broadcast state and the
                    // bonded list say so; for example, bondState 0 with the device in the bonded
                    // list takes the delayed path.
                    if (bondState != BluetoothDevice.BOND_BONDED && !isbonded) {
                        Log.i(TAG, "no bind");
                        if (gatt != null) {
                            gatt.discoverServices();
                        }
                    } else {
                        Log.i("BluetoothLeService", "isDiscoveredService=" + isDiscoveredService);
                        // The flag is set before scheduling, so another connected event during the
                        // wait adds no second discovery.
                        if (!isDiscoveredService) {
                            isDiscoveredService = true;
                            // Bonded device: wait before discovering services
                            final Timer timer = new Timer();
                            // Discovery runs on the Timer's thread after 2000 ms, and the timer
                            // cancels itself after that single run.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    gatt.discoverServices();
                                    Log.i(TAG, "^^^^^^^^^^^^^^discoverServices");
                                    timer.cancel();
                                }
                            }, 2000);
                        } else {
                            Log.i(TAG, "^^^^^^^^^^^^^^isDiscoveredService=" + isDiscoveredService);
                        }
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    isDiscoveredService = false;
                    Log.i("BluetoothLeService", "isReconning=" + isReconnecting);
                    if (!isReconnecting) {
                        BluetoothLeService.this.isReconnecting = true;
                    }
                    // The callback hears only a real change, so a drop after disconnect() already
                    // set STATE_DISCONNECTED is not reported twice.
                    if (connectionState == STATE_DISCONNECTED) {
                        Log.i("BluetoothLeService", "STATE_DISCONNECTED");
                    } else {
                        connectionState = STATE_DISCONNECTED;
                        callback.onConnectionStateChange(connectionState);
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                isDiscoveredService = true;
                // The connected branch set the state without telling the callback, so clients
                // learn of the connection only here, once the command service is present.
                if (gatt.getService(BleUUIDS.COMMAND_SERVICE) != null) {
                    Log.i(TAG, "^^^^^^^^^^^^^^^^^^^^^^^^^Discovered Vibio services");
                    connectionState = STATE_CONNECTED;
                    bluetoothGatt = gatt;
                    callback.onConnectionStateChange(connectionState);
                } else if (gatt.getService(BleUUIDS.OLD_COMMAND_SERVICE) != null) {
                    callback.onOldDeviceFound();
                    Log.w(TAG, "Old_Device");
                } else {
                    Log.w(TAG, "Discovery failed, or Vibio services missing");
                }

                // The firmware read runs whichever command service was found, through the field
                // that the connected branch set to this gatt.
                if (gatt.getService(BleUUIDS.DEVICE_SERVICE) != null) {
                    if (bluetoothGatt != null) {
                        BluetoothGattService bluetoothGattService = bluetoothGatt.getService(BleUUIDS.DEVICE_SERVICE);
                        if (bluetoothGattService != null) {
                            BluetoothGattCharacteristic characteristic =
                                    bluetoothGattService.getCharacteristic(BleUUIDS.FIRMWARE_UUID);
                            if (characteristic != null) {
                                bluetoothGatt.readCharacteristic(characteristic);
                            }
                        }
                    }

                }

            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                Log.i(TAG, "onDescriptorWrite,,,,status=");
            }

            @Override
            public void onInvalidCommandReceived() {
                callback.onInvalidCommandReceived();
            }

            @Override
            public void onBatteryChange(BatteryModel batteryModel) {
                callback.onBatteryChanged(batteryModel);
            }

            @Override
            public void onSnoozeChange(SnoozeCommandModel snoozeCommand) {
                callback.onSnoozeChange(snoozeCommand);
            }

            // Alarm updates, alarm deletions and settings updates are the device acknowledgements
            // that send the next queued command, so only one queued write is outstanding at a
            // time.
            @Override
            public void onAlarmUpdated(AlarmModel alarmModel) {
                runNextCommandInQueue();
            }

            @Override
            public void onAlarmDeleted(int alarmId) {
                runNextCommandInQueue();
            }

            @Override
            public void onUnknownCommandReceived() {
                callback.onInvalidCommandReceived();
            }

            @Override
            public void onTimeUpdated() {
                callback.onTimeUpdated();
            }

            @Override
            public void onSettingsUpdated(SettingsCommandModel settingsCommandModel) {
                runNextCommandInQueue();
            }

            @Override
            public void onCallEndedOrMessageReceived(PhoneAlertCommandModel.PhoneAlertType phoneAlertType) {
                callback.onCallEndedOrSmsReceived(phoneAlertType);
            }

            @Override
            public void onAllAlarmsReceived(List<Integer> alarmIds) {
                callback.onAllAlarmsReceived(alarmIds);
            }

            @Override
            public void onSynced() {
                callback.onSynced(commandQueue);
            }

            @Override
            public void onSyncFailed() {
                // A write the device reported as failed also fails the queue run, so its end
                // does not report onSynced.
                syncSuccess = false;
                callback.onSyncFailed(commandQueue);
            }

            @Override
            public void onBind() {
                callback.onBind();
            }

            @Override
            public void onSendSettingSuccess() {
                callback.onSendSettingSuccess();
            }

            @Override
            public void onSendSettingFail() {
                callback.onSendSettingFail();
            }

            @Override
            public void onVibrateSuccess() {
                callback.onVibrateSuccess();
            }

            @Override
            public void onVibrateFailure() {

            }

            @Override
            public void onSendA0Success(int alarmId) {
                callback.onSendA0Success(alarmId);
            }

            @Override
            public void onSendD0Success(int alarmId) {
                callback.onSendD0Success(alarmId);
            }

            @Override
            public void onFirmWareVercionRead(String content) {
                callback.onFirmWareVersionRead(content);
            }
        };
    }

    /**
     * Sets up the listener and starts tracking bond and adapter state before any client can call
     * connect.
     */
    @Override
    public IBinder onBind(Intent intent) {
        initGattCallback();

        registerBroadcastReceiver();

        return binder;
    }

    /**
     * Bond changes feed bondState for the connected branch, and adapter changes let STATE_OFF drop
     * the GATT.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);
    }

    /**
     * Does nothing while the adapter is off. For the same device with an existing GATT it
     * reconnects that GATT. Otherwise it disconnects and closes any earlier GATT and opens a new
     * autoConnect GATT. Either way it reports STATE_CONNECTING.
     */
    void connect(BluetoothDevice bluetoothDevice) {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return;
        }
        // Same address and a live GATT: reconnect it instead of opening another.
        if (bluetoothGatt != null && this.bluetoothDevice != null
                && this.bluetoothDevice.getAddress().equals(bluetoothDevice.getAddress())) {
            bluetoothGatt.connect();
            Log.i("BluetoothLeService", "^^^^^^^^^^^^^^^^^^Trying to connect using existing gatt...");
        } else {
            // Closes any earlier GATT and resets the state before switching devices.
            disconnect();
            this.bluetoothDevice = bluetoothDevice;
            Log.i("BluetoothLeService", "^^^^^^^^^^^^^^^^^^^Trying to create a new connection...^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
            if (bluetoothGattCallbackHandler == null) {
                bluetoothGattCallbackHandler = new BluetoothGattCallbackHandler(mGattCallback);
            }
            // autoConnect is true, so the stack keeps trying to connect while the device is out of
            // range.
            bluetoothGatt = bluetoothDevice.connectGatt(this, true, bluetoothGattCallbackHandler);
            isReconnecting = true;
        }
        // Both paths report CONNECTING at once; CONNECTED follows from onServicesDiscovered.
        connectionState = STATE_CONNECTING;
        callback.onConnectionStateChange(connectionState);
    }

    /**
     * Starts a new run with a fresh success flag; runNextCommandInQueue must then be called to
     * send the first item.
     */
    void setCommandQueue(List<CommandModel> commandQueue) {
        BluetoothLeService.commandQueue = commandQueue;
        syncSuccess = true;
    }

    /**
     * A write the stack refuses, or a package that cannot be built, fails the run and moves on at
     * once, because no acknowledgement will come; after an accepted write the queue waits for the
     * device's reply. If the characteristic cannot be found, nothing is sent and the queue is left
     * as it is.
     */
    void sendCommandFromQueue(CommandModel commandModel) {
        CommandPackage cp = new CommandPackage(commandModel);
        BluetoothGattCharacteristic bluetoothGattCharacteristic = getCharacteristic(BleUUIDS.COMMAND_SERVICE,
                BleUUIDS.COMMAND_CHARACTERISTIC);
        if (bluetoothGattCharacteristic != null) {

            try {
                if (!send(bluetoothGattCharacteristic, cp.getBytes())) {
                    syncSuccess = false;
                    runNextCommandInQueue();
                }
            } catch (IOException e) {
                Log.i(TAG, "Sending command failed: " + e.toString());
                syncSuccess = false;
                runNextCommandInQueue();
            }
        }
    }

    /**
     * Writes raw bytes to the set-time characteristic; false when there is no GATT, service or
     * characteristic, or the write is refused.
     */
    boolean sendTimeCommand(byte[] bytes) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = getCharacteristic(BleUUIDS.COMMAND_SERVICE,
                BleUUIDS.SET_TIME_CHARACTERISTIC);
        if (bluetoothGattCharacteristic != null) {
            return send(bluetoothGattCharacteristic, bytes);
        }

        return false;
    }

    /**
     * Writes raw bytes to the command characteristic outside any queue run, leaving syncSuccess
     * untouched.
     */
    boolean sendNormalCommand(byte[] bytes) {
        BluetoothGattCharacteristic bluetoothGattCharacteristic = getCharacteristic(BleUUIDS.COMMAND_SERVICE,
                BleUUIDS.COMMAND_CHARACTERISTIC);
        if (bluetoothGattCharacteristic != null) {
            return send(bluetoothGattCharacteristic, bytes);
        }
        return false;
    }

    /**
     * Like sendCommandFromQueue, but it returns the outcome and does not affect the queue or its
     * success flag.
     */
    boolean sendCommand(CommandModel commandModel) {
        CommandPackage cp = new CommandPackage(commandModel);
        BluetoothGattCharacteristic bluetoothGattCharacteristic = getCharacteristic(BleUUIDS.COMMAND_SERVICE,
                BleUUIDS.COMMAND_CHARACTERISTIC);
        if (bluetoothGattCharacteristic != null) {

            try {
                return send(bluetoothGattCharacteristic, cp.getBytes());
            } catch (IOException e) {
                Log.i(TAG, "Sending command failed: " + e.toString());
                return false;
            }
        }

        return false;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Null when there is no GATT, the service has not been discovered, or the characteristic is
     * absent.
     */
    public BluetoothGattCharacteristic getCharacteristic(
            UUID serviceUUID, UUID characteristicUUID) {
        if (bluetoothGatt != null) {
            BluetoothGattService s = bluetoothGatt.getService(serviceUUID);
            if (s != null) {
                return s.getCharacteristic(characteristicUUID);
            }
        }

        return null;
    }

    /**
     * Needs a non-null bluetoothGatt. Once the local notification switch succeeds, each descriptor
     * of the characteristic is given ENABLE_NOTIFICATION_VALUE and written; the returned value is
     * only that switch's result.
     */
    boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                          boolean enabled) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUUIDS.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        } else {
            Log.i("BluetoothLeService", "descriptor == null");
        }
        boolean isEnableNotification = bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        if (isEnableNotification) {
            List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            if (descriptors != null && descriptors.size() > 0) {
                for (BluetoothGattDescriptor bluetoothGattDescriptor : descriptors) {
                    bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    bluetoothGatt.writeDescriptor(bluetoothGattDescriptor);
                }
            }
        } else {
            Log.i("BluetoothLeService", "isEnableNotification == false");
        }
        return isEnableNotification;
    }

    /**
     * Needs a non-null bluetoothGatt; true means Android accepted the write for sending, not that
     * the device received it.
     */
    boolean send(BluetoothGattCharacteristic characteristic, byte[] bytes) {
        Log.i(TAG, "------------Sending bytes :" + LoggingUtil.toHexString(bytes));
        characteristic.setValue(bytes);
        return bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Each getService call returns a new wrapper around this same service.
     */
    public class LocalBinder extends Binder {

        public VibioService getService() {
            return new VibioServiceWrapper(BluetoothLeService.this);
        }
    }

    /**
     * An empty queue ends the run and reports onSynced if every send succeeded, else onSyncFailed.
     * A null queue does nothing. A null head item stops the run without being removed.
     */
    void runNextCommandInQueue() {
        if (commandQueue == null) {
            return;
        }

        if (commandQueue.size() == 0) {
            if (syncSuccess) {
                mGattCallback.onSynced();
            } else {
                mGattCallback.onSyncFailed();
            }
            return;
        }

        // For a queue [A, B]: the first call removes and sends A, A's acknowledgement sends B, B's
        // acknowledgement finds the list empty and reports onSynced if syncSuccess is still true.
        CommandModel commandModel = commandQueue.get(0);

        if (commandModel == null || commandQueue.size() == 0) {
            return;
        }

        commandQueue.remove(0);
        sendCommandFromQueue(commandModel);
    }

    /**
     * The state is reset before the null check, so it is reset even when there is no GATT; while
     * the adapter is off, the GATT is kept and not closed.
     */
    void disconnect() {
        isDiscoveredService = false;
        connectionState = STATE_DISCONNECTED;
        if (bluetoothGatt == null) {
            Log.i("BluetoothLeService", "disconnect()，bluetoothGatt==null");
            return;
        }
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        Log.i("BluetoothLeService", "bluetoothGatt.disconnect()");

    }

    /**
     * Only drops the reference; it calls neither disconnect nor close on the GATT.
     */
    void close() {
        connectionState = STATE_DISCONNECTED;
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt = null;
    }

    /**
     * Closes the connection and stops the broadcasts registered in onBind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("BluetoothLeService", "BluetoothLeService,onDestroy()");
        disconnect();
        unregisterReceiver(receiver);
        connectionState = STATE_DISCONNECTED;
        isDiscoveredService = false;
    }


    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // -1 when the intent carries no bond state extra.
                bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equalsIgnoreCase(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    // Dropping the GATT on adapter off makes the next connect open a new one,
                    // because reuse needs a non-null bluetoothGatt.
                    case BluetoothAdapter.STATE_OFF:
                        bluetoothGatt = null;
                        break;
                }
            }

        }
    };

    public VibioServiceCallback getCallback() {
        return callback;
    }

    /**
     * Must be set before connect, since connect and the GATT events call it directly.
     */
    void setCallback(VibioServiceCallback callback) {
        this.callback = callback;
    }
}
