/*
 * Gives empty bodies for ten of the eighteen VibioServiceCallback methods, so a subclass overrides
 * only the events it needs. It is abstract because the other eight still need bodies:
 * onOldDeviceFound, onSendSettingSuccess, onSendSettingFail, onVibrateSuccess, onVibrateFailure,
 * onSendA0Success, onSendD0Success and onFirmWareVersionRead.
 */
package com.zenvovan.vibio.bluetooth.service;

import com.zenvovan.vibio.bluetooth.command.BatteryModel;
import com.zenvovan.vibio.bluetooth.command.CommandModel;
import com.zenvovan.vibio.bluetooth.command.PhoneAlertCommandModel;
import com.zenvovan.vibio.bluetooth.command.SnoozeCommandModel;

import java.util.List;

public abstract class SimpleVibioServiceCallback implements VibioServiceCallback {
    @Override
    public void onConnectionStateChange(int newState) {

    }

    @Override
    public void onInvalidCommandReceived() {

    }

    @Override
    public void onBatteryChanged(BatteryModel battery) {

    }

    @Override
    public void onSnoozeChange(SnoozeCommandModel snoozeCommandModel) {

    }

    @Override
    public void onTimeUpdated() {

    }

    @Override
    public void onCallEndedOrSmsReceived(PhoneAlertCommandModel.PhoneAlertType phoneAlertType) {

    }

    @Override
    public void onAllAlarmsReceived(List<Integer> alarmIds) {

    }

    /**
     * Receives the service's own command queue list.
     */
    @Override
    public void onSynced(List<CommandModel> commandQueue) {

    }

    @Override
    public void onSyncFailed(List<CommandModel> commandQueue) {

    }

    @Override
    public void onBind() {

    }
}
