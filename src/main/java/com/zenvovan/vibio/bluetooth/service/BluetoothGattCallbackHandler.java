/*
 * Turns Android GATT callbacks into calls on one Listener. Connection, service discovery and
 * descriptor writes are passed straight through. Writes to and notifications from the command
 * characteristic are checked, unwrapped and matched against command models in a fixed order to
 * choose a listener method. Set-time traffic becomes onTimeUpdated. A characteristic read of two
 * or more bytes is decoded as ISO-8859-1 text and reported as a firmware version.
 */
package com.zenvovan.vibio.bluetooth.service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import com.zenvovan.vibio.bluetooth.command.AlarmModel;
import com.zenvovan.vibio.bluetooth.command.AllAlarmsCommandModel;
import com.zenvovan.vibio.bluetooth.command.AllAlarmsModel;
import com.zenvovan.vibio.bluetooth.command.BatteryModel;
import com.zenvovan.vibio.bluetooth.command.BindCommandModel;
import com.zenvovan.vibio.bluetooth.command.CommandPackage;
import com.zenvovan.vibio.bluetooth.command.DeleteAlarmCommandModel;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.command.SettingsCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;
import com.zenvovan.vibio.bluetooth.command.VibrateCommandModel;
import com.zenvovan.vibio.bluetooth.utils.BleUUIDS;
import com.zenvovan.vibio.bluetooth.utils.LoggingUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

/** Handles callback events triggered by Android Bluetooth API */
public class BluetoothGattCallbackHandler extends BluetoothGattCallback {

    public static final String TAG = "BluetoothLeService";

    /**
     * Static, so every handler instance shares it and the last constructed handler decides where
     * all instances send their events.
     */
    private static Listener callback;

   /**
    * Replaces the shared listener for every existing instance, not only this one.
    */
   public BluetoothGattCallbackHandler(Listener listener) {
       callback = listener;
   }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        callback.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        callback.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        callback.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The bytes this app wrote, decoded below to tell which command the write confirmed.
        byte[] characteristicValue = characteristic.getValue();

        boolean success = status == BluetoothGatt.GATT_SUCCESS;
        // A failed status does not stop the rest of the method. The written command is still
        // decoded and reported, and only the settings branch looks at success again.
        if (!success) {
            callback.onSyncFailed();
        }

        if (BleUUIDS.COMMAND_CHARACTERISTIC.equals(characteristic.getUuid())) {
            // A value that fails the package check is reported and dropped before any model
            // decoding.
            if (!CommandPackage.isValidCommandPackage(characteristicValue)) {
                callback.onInvalidCommandReceived();
                return;
            }

            // The model predicates below test the unwrapped command, not the raw characteristic
            // value.
            byte[] commandBytes = CommandPackage.stripPackagingBytes(characteristicValue);

            // The first predicate that matches wins, so if two models accepted the same bytes,
            // moving a branch would change which callback fires.
            if (AlarmModel.isAlarmModel(commandBytes)) {
                AlarmModel alarm = AlarmModel.fromBytes(commandBytes);
                callback.onAlarmUpdated(alarm);
            } else if (DeleteAlarmCommandModel.isDeleteAlarmCommand(commandBytes)) {
                DeleteAlarmCommandModel model = DeleteAlarmCommandModel.fromBytes(commandBytes);
                callback.onAlarmDeleted(model.getAlarmId());
            } else if (SettingsCommandModel.isSettingsCommandModel(commandBytes)) {
                callback.onSettingsUpdated(SettingsCommandModel.fromBytes(commandBytes));
                // The listener always gets onSettingsUpdated first. On a failed write,
                // onSendSettingFail follows, after onSyncFailed has already fired above.
                if(!success){
                    callback.onSendSettingFail();
                }
            } else if (PhoneAlertCommandModel.isPhoneAlertModel(commandBytes)) {
                PhoneAlertCommandModel model = PhoneAlertCommandModel.fromBytes(commandBytes);
                // A written phone alert is only logged. The strap's answer arrives through
                // onCharacteristicChanged.
                Log.i(TAG, "Phone alert written: " + model.toString());
            } else if (AllAlarmsCommandModel.isAllAlarmsCommandModel(commandBytes)) {
                Log.i(TAG, "Query all alarms command written: " + LoggingUtil.toHexString(commandBytes));
            } else if(BindCommandModel.isBindCommandModel(commandBytes)){
                // handled when the strap reports the change
            } else if(VibrateCommandModel.isVibrateCommand(commandBytes)){
                // handled when the strap reports the change
            } else {
                // Reached for a valid package whose command matches none of the models checked
                // here.
                callback.onUnknownCommandReceived();
            }
        } else if (BleUUIDS.SET_TIME_CHARACTERISTIC.equals(characteristic.getUuid())) {
            handleSetTimePackage(characteristic);
        } else {
            // getStringValue(0) decodes the whole value from offset 0 as text, purely for the log.
            Log.i(TAG, "Unknown characteristic written: " + LoggingUtil.toHexString(characteristicValue) +
                    " \nas string " + characteristic.getStringValue(0));
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] characteristicValue = characteristic.getValue();
        // Notifications are the strap's answers. They confirm or report state, unlike the write
        // callbacks above.
        Log.i(TAG, "----------onCharacteristicChanged: " + LoggingUtil.toHexString(characteristicValue));
        if (BleUUIDS.COMMAND_CHARACTERISTIC.equals(characteristic.getUuid())) {
            if (!CommandPackage.isValidCommandPackage(characteristicValue)) {
                callback.onInvalidCommandReceived();
                return;
            }

            byte[] commandBytes = CommandPackage.stripPackagingBytes(characteristicValue);

            if (AlarmModel.isAlarmModel(commandBytes)) {
                AlarmModel alarm = AlarmModel.fromBytes(commandBytes);
                // An alarm coming back from the strap confirms an earlier alarm send, keyed by its
                // id.
                callback.onSendA0Success(alarm.getId());
            } else if (DeleteAlarmCommandModel.isDeleteAlarmCommand(commandBytes)) {
                DeleteAlarmCommandModel model = DeleteAlarmCommandModel.fromBytes(commandBytes);
                callback.onSendD0Success(model.getAlarmId());
            } else if (BatteryModel.isBatteryModel(commandBytes)) {
                BatteryModel batteryModel = BatteryModel.fromBytes(commandBytes);
                // Battery, full alarm list and snooze only ever arrive as notifications, so they
                // have no branch in onCharacteristicWrite.
                callback.onBatteryChange(batteryModel);
            } else if (AllAlarmsModel.isAllAlarmsModel(commandBytes)) {
                AllAlarmsModel model = AllAlarmsModel.fromBytes(commandBytes);
                Log.i(TAG, "All alarms model read: " + model.toString());
                // Passes only the alarm ids. The full model goes to the log alone.
                callback.onAllAlarmsReceived(model.getAlarmIds());
            } else if (SnoozeCommandModel.isSnoozeCommand(commandBytes)) {
                SnoozeCommandModel snoozeModel = SnoozeCommandModel.fromBytes(commandBytes);
                callback.onSnoozeChange(snoozeModel);
            } else if (DeleteAlarmCommandModel.isDeleteAlarmCommand(commandBytes)) {
                Log.i(TAG, "Alarm deleted: " + commandBytes[1]);
            } else if (SettingsCommandModel.isSettingsCommandModel(commandBytes)) {
                SettingsCommandModel.fromBytes(commandBytes);
                // A settings notification counts as confirmation that a settings send succeeded.
                callback.onSendSettingSuccess();
            } else if (PhoneAlertCommandModel.isPhoneAlertModel(commandBytes)) {
                PhoneAlertCommandModel model = PhoneAlertCommandModel.fromBytes(commandBytes);
                Log.i(TAG, "Phone alert changed: " + model.toString());
                // The strap reports a call ending or a message arriving as a phone-alert command.
                // Only its type reaches the listener.
                callback.onCallEndedOrMessageReceived(model.getPhoneAlertType());
            } else if(BindCommandModel.isBindCommandModel(commandBytes)){
                // Bind and vibrate confirmations land here, matching the empty branches on the
                // write side.
                callback.onBind();
            } else if(VibrateCommandModel.isVibrateCommand(commandBytes)){
                callback.onVibrateSuccess();
            } else {
                // Logs the unwrapped bytes, not the raw characteristic value, so packaging is
                // absent from the hex.
                Log.w(TAG, "Unknown command change event " + LoggingUtil.toHexString(commandBytes));
                callback.onUnknownCommandReceived();
            }
        } else if (BleUUIDS.SET_TIME_CHARACTERISTIC.equals(characteristic.getUuid())) {
            handleSetTimePackage(characteristic);
        } else {
            Log.w(TAG, "Unknown characteristic change: " + LoggingUtil.toHexString(characteristicValue) + " / " +
                    characteristic.getStringValue(0));
        }
    }

    /**
     * The characteristic's content is ignored. Any write or notification on the set-time
     * characteristic just reports onTimeUpdated.
     */
    private void handleSetTimePackage(BluetoothGattCharacteristic characteristic) {
        callback.onTimeUpdated();
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Neither status nor UUID is checked, so every read returning two or more bytes is
        // reported as a firmware version. Null and one-byte values are dropped silently.
        byte[] value= characteristic.getValue();
        if(value!=null && value.length>1){

            // The full range is always within bounds here, so a null result can only come from the
            // encoding lookup failing.
            String firmwareVersion=bytesToAscii(value, 0, value.length);
            Log.i(TAG,"str="+firmwareVersion);
            callback.onFirmWareVercionRead(firmwareVersion);
        }
    }

    /**
     * Returns the length bytes starting at offset as ISO-8859-1 text, one char per byte, or null
     * when the range falls outside data, e.g. data of length 5 with offset=2 allows length up to 3.
     */
    public static String bytesToAscii(byte[] data, int offset, int length){
        String result = null;
        // length must be positive, so an empty slice gives null rather than an empty string.
        if(data!=null && data.length!=0 && offset>=0 && length>0 && offset<data.length && length<=data.length-offset){
            // Copies just the requested slice, e.g. data {1,2,3,4,5}, offset 1, length 3 copies
            // {2,3,4}.
            byte[] asciiBytes = new byte[length];
            System.arraycopy(data,offset,asciiBytes,0,length);
            try {
                // ISO-8859-1 maps each byte to the char of the same unsigned value, so the string
                // has exactly length chars.
                result = new String(asciiBytes,"ISO8859-1");
            } catch (UnsupportedEncodingException e) {
                // result stays null
            }
        }

        return result;
    }

    /** Callback for receiving triggered Bluetooth events */
    interface Listener {
        void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

        void onServicesDiscovered(BluetoothGatt gatt, int status);

        /**
         * Called from onCharacteristicRead with the decoded text of any multi-byte read.
         */
        void onFirmWareVercionRead(String firmwareVersion);

        /**
         * Fires on any non-success write status, before the written command is decoded.
         */
        void onSyncFailed();

        void onInvalidCommandReceived();

        void onAlarmUpdated(AlarmModel alarm);

        /**
         * Fired when the strap echoes back an alarm, confirming it was stored.
         */
        void onSendA0Success(int alarmId);

        /**
         * Fired when the strap confirms a delete, with the deleted alarm's id.
         */
        void onSendD0Success(int alarmId);

        /**
         * Fired on the write side, from the id in the delete command just sent.
         */
        void onAlarmDeleted(int id);

        void onSettingsUpdated(SettingsCommandModel settingsCommandModel);

        void onSendSettingSuccess();

        /**
         * Only ever follows onSettingsUpdated within the same failed write.
         */
        void onSendSettingFail();

        void onSynced();

        void onUnknownCommandReceived();

        void onTimeUpdated();

        void onBatteryChange(BatteryModel batteryModel);

        /**
         * Receives the ids decoded from the strap's all-alarms reply.
         */
        void onAllAlarmsReceived(List<Integer> alarmIds);

        void onSnoozeChange(SnoozeCommandModel snoozeModel);

        /**
         * Gets the same arguments the system passed to onDescriptorWrite, unchanged.
         */
        void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

        void onCallEndedOrMessageReceived(PhoneAlertCommandModel.PhoneAlertType phoneAlertType);

        void onBind();

        void onVibrateSuccess();

        void onVibrateFailure();
    }
}
