/*
 * Adapts an AlarmModel to CommandModel so its 7-byte record can be framed and sent; the bytes come
 * straight from AlarmModel.getBytes.
 */
package com.zenvovan.vibio.bluetooth.command;

public class SetAlarmCommandModel implements CommandModel {

    private AlarmModel alarmModel;

    public SetAlarmCommandModel( AlarmModel alarmModel ) {
        this.alarmModel = alarmModel;
    }

    @Override
    public byte[] getBytes() {
        return this.alarmModel.getBytes();
    }

}
