/*
 * Lists the events a client gets from BluetoothLeService: connection changes, device messages,
 * command and queue results and the firmware version. The service's GATT listener passes most of
 * them on one to one, and it calls them without null checks, so a callback must be set first.
 */
package com.zenvovan.vibio.bluetooth.service;

import com.zenvovan.vibio.bluetooth.command.BatteryModel;
import com.zenvovan.vibio.bluetooth.command.CommandModel;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;

import java.util.List;

public interface VibioServiceCallback {

    /**
     * newState is one of the VibioService STATE_ constants.
     */
    void onConnectionStateChange(int newState);

    void onInvalidCommandReceived();

    void onOldDeviceFound();

    void onBatteryChanged(BatteryModel battery);

    void onSnoozeChange(SnoozeCommandModel snoozeCommandModel);

    void onTimeUpdated();

    void onCallEndedOrSmsReceived(PhoneAlertCommandModel.PhoneAlertType phoneAlertType);

    void onAllAlarmsReceived(List<Integer> alarmIds);

    /**
     * Both sync results receive the service's command queue list.
     */
    void onSynced(List<CommandModel> commandQueue);

    void onSyncFailed(List<CommandModel> commandQueue);

    void onBind();

    void onSendSettingSuccess();

    void onSendSettingFail();

    void onVibrateSuccess();

    void onVibrateFailure();

    void onSendA0Success(int alarmId);

    void onSendD0Success(int alarmId);

    void onFirmWareVersionRead(String firmWareVersion);
}
