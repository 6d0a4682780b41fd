/*
 * Declares what a client can do with a Vibio connection: connect, send commands and alerts, run a
 * command queue and query or close the connection. LocalBinder.getService returns one as a
 * VibioServiceWrapper around BluetoothLeService.
 */
package com.zenvovan.vibio.bluetooth.service;

import android.bluetooth.BluetoothDevice;

import com.zenvovan.vibio.bluetooth.command.CommandModel;

import java.util.List;

public interface VibioService {

    /**
     * Values held in BluetoothLeService's static connection state and passed to
     * onConnectionStateChange; CONNECTING is sent by connect, CONNECTED after discovery.
     */
    int STATE_DISCONNECTED = 0;
    int STATE_CONNECTING = 1;
    int STATE_CONNECTED = 2;

    void connect(BluetoothDevice bluetoothDevice);

    boolean bind(boolean isNewDevice);

    boolean updateVibioTime();

    boolean snoozeAlarm(int alarmId, int snoozeTime);

    boolean queryForAllAlarms();

    boolean subscribeToChanges();

    boolean alertOnMessage();

    boolean alertOnCall();

    boolean alertOnCallEnded();

    /**
     * In BluetoothLeService this starts a run and resets its success flag; runNextCommandInQueue
     * then sends the items one by one.
     */
    void setCommandQueue(List<CommandModel> commands);

    void setCallback(VibioServiceCallback callback);

    void sendCommandFromQueue(CommandModel commandModel);

    void runNextCommandInQueue();

    boolean isConnected();

    void disconnect();

    void close();

    VibioServiceCallback getCallback();

    boolean vibrate();

    boolean sendNewAlarmA0(byte[] bytes);

    void setIsReconnecting(boolean isReconnecting);

    boolean isReconnecting();
}
