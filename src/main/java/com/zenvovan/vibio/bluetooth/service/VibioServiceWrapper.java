/*
 * Adapts a BluetoothLeService to the VibioService interface, so callers work with device actions
 * instead of GATT details. Most methods either forward straight to the service or build one
 * command model, hand it to service.sendCommand and return its boolean result. The queue methods
 * pass through unchanged, so the service decides queue order and when the queue advances. The
 * wrapper keeps no state of its own: the reconnecting flag and the callback it exposes live on the
 * wrapped service, so every wrapper around the same service sees the same values.
 */
package com.zenvovan.vibio.bluetooth.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.zenvovan.vibio.bluetooth.command.AllAlarmsCommandModel;
import com.zenvovan.vibio.bluetooth.command.BindCommandModel;
import com.zenvovan.vibio.bluetooth.command.CommandModel;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;
import com.zenvovan.vibio.bluetooth.command.VibrateCommandModel;
import com.zenvovan.vibio.bluetooth.utils.BleUUIDS;

import java.util.Calendar;
import java.util.List;

public class VibioServiceWrapper implements VibioService
{

    /**
     * The one service that every call goes to. It is set once in the constructor and not
     * null-checked, so a null service makes every method throw NullPointerException.
     */
    private BluetoothLeService service;

    public VibioServiceWrapper(BluetoothLeService service)
    {
        this.service = service;
    }

    @Override
    public void setCommandQueue(List<CommandModel> commandQueue) {
        this.service.setCommandQueue(commandQueue);
    }

    @Override
    public boolean updateVibioTime() {
        // getTimeInMillis gives epoch time whatever the calendar's time zone is. Integer division
        // drops the milliseconds, so 1234567 ms becomes 1234 s.
        long unixTime = Calendar.getInstance().getTimeInMillis() / 1000;
        String unixTimeString = String.valueOf(unixTime);
        Log.i("BluetoothLeService", "SEND UTC TIME" + unixTimeString);
        // The time goes out as its decimal digits, one byte per digit: 1234 is sent as the four
        // bytes of "1234", not as a binary integer. It uses sendTimeCommand rather than
        // sendCommand.
        return service.sendTimeCommand(unixTimeString.getBytes());
    }

    @Override
    public boolean sendNewAlarmA0(byte[] bytes) {
        // The bytes reach sendNormalCommand unchanged, so the caller must build the whole payload.
        return service.sendNormalCommand(bytes);
    }

    @Override
    public void sendCommandFromQueue(CommandModel commandModel) {
        service.sendCommandFromQueue(commandModel);
    }

    @Override
    public boolean vibrate() {
        CommandModel model = new VibrateCommandModel();
        return service.sendCommand(model);
    }

    @Override
    public boolean subscribeToChanges() {
        Log.i("BluetoothLeService", "^^^^^^^^^^^^^^^^^^^^subscribeToChanges");
        // Notifications are enabled only on the command characteristic of the command service.
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUUIDS.COMMAND_SERVICE, BleUUIDS.COMMAND_CHARACTERISTIC);

        if (characteristic == null)
        {
            Log.i("BluetoothLeService", "^^^^^^^^^^^^^^^^^^^^characteristic==null");
            // When the characteristic is missing, no notification is attempted and false tells the
            // caller the subscription failed.
            return false;
        }

        return service.setCharacteristicNotification(characteristic, true);
    }

    @Override
    public boolean snoozeAlarm(int alarmId, int minutes) {
        SnoozeCommandModel snoozeCommandModel = new SnoozeCommandModel(alarmId, minutes);
        return service.sendCommand(snoozeCommandModel);
    }

    @Override
    public boolean queryForAllAlarms()
    {
        AllAlarmsCommandModel allAlarmsCommandModel = new AllAlarmsCommandModel();
        return service.sendCommand(allAlarmsCommandModel);
    }

    @Override
    public boolean alertOnCall() {
        PhoneAlertCommandModel phoneAlertCommandModel = new PhoneAlertCommandModel(PhoneAlertCommandModel.PhoneAlertType.RING);
        return service.sendCommand(phoneAlertCommandModel);
    }

    @Override
    public boolean alertOnMessage() {
        PhoneAlertCommandModel phoneAlertCommandModel = new PhoneAlertCommandModel(PhoneAlertCommandModel.PhoneAlertType.MESSAGE);
        return service.sendCommand(phoneAlertCommandModel);
    }

    @Override
    public boolean alertOnCallEnded() {
        // The NONE alert type marks the end of a call, after RING was sent by alertOnCall.
        PhoneAlertCommandModel phoneAlertCommandModel = new PhoneAlertCommandModel(PhoneAlertCommandModel.PhoneAlertType.NONE);
        return service.sendCommand(phoneAlertCommandModel);
    }

    @Override
    public VibioServiceCallback getCallback() {
        return service.getCallback();
    }

    @Override
    public void setCallback(VibioServiceCallback callback) {
        service.setCallback(callback);
    }

    @Override
    public void runNextCommandInQueue() {
        service.runNextCommandInQueue();
    }

    @Override
    public boolean bind(boolean bind)
    {
        BindCommandModel commandModel = new BindCommandModel();
        // One command type serves both binding and unbinding; the flag decides which.
        commandModel.setBind(bind);
        return this.service.sendCommand(commandModel);
    }

    @Override
    public void connect(BluetoothDevice device)
    {
        service.connect(device);
    }

    @Override
    public void disconnect()
    {
        service.disconnect();
    }

    @Override
    public void close()
    {
        service.close();
    }

    @Override
    public boolean isConnected()
    {
        // Only STATE_CONNECTED counts, so connecting and disconnecting states report false.
        return service.getConnectionState() == BluetoothGatt.STATE_CONNECTED;
    }

    @Override
    public boolean isReconnecting() {
        // The flag is read and written directly on the service's field, with no synchronization
        // here.
        return service.isReconnecting;
    }

    @Override
    public void setIsReconnecting(boolean isReconnecting) {
        service.isReconnecting = isReconnecting;
    }
}
