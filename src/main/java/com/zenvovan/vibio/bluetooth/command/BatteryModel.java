/*
 * Parses the device's 8-byte status reply, which starts with 0xA7, into power, device state and
 * alarm progress fields. isBatteryModel checks the length and the id. fromBytes always reads bytes
 * 1 to 3, and the device status in byte 3 decides which later bytes it reads. Fields it does not
 * read stay 0.
 */
package com.zenvovan.vibio.bluetooth.command;

public class BatteryModel {
    static final byte COMMAND_ID = (byte) 0xa7;

    private int powerStatus;
    private int powerLevel;
    private int deviceStatus;
    private int currentAlarmIndex;
    private int hour;
    private int minute;
    private int timesIndex;

    public static boolean isBatteryModel( byte[] bytes ) {
        return ( bytes != null
                && bytes.length == 8
                && bytes[ 0 ] == COMMAND_ID );
    }

    /**
     * Status 1 reads only the alarm index from byte 7. Status 2 also reads hour, minute and times
     * index from bytes 4 to 6. Any other status leaves all four at 0. For example,
     * {0xA7,1,80,2,7,30,1,0} gives power level 80, hour 7 and minute 30. Bytes are signed, so
     * values above 127 come out negative.
     */
    public static BatteryModel fromBytes( byte[] bytes ) {
        BatteryModel batteryStatus = new BatteryModel();
        batteryStatus.setPowerStatus( bytes[ 1 ] );
        batteryStatus.setPowerLevel( bytes[ 2 ] );
        batteryStatus.setDeviceStatus( bytes[ 3 ] );
        switch ( bytes[ 3 ] ) {
        case 1:
            batteryStatus.setCurrentAlarmIndex( bytes[ 7 ] );
            break;
        case 2:
            batteryStatus.setHour( bytes[ 4 ] );
            batteryStatus.setMinute( bytes[ 5 ]);
            batteryStatus.setTimesIndex( bytes[ 6 ] );
            batteryStatus.setCurrentAlarmIndex( bytes[ 7 ] );
            break;
        }
        return batteryStatus;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    @Override
    public String toString() {
        return "BatteryModel{" +
                "powerStatus=" + powerStatus +
                ", powerLevel=" + powerLevel +
                ", deviceStatus=" + deviceStatus +
                ", currentAlarmIndex=" + currentAlarmIndex +
                ", hour=" + hour +
                ", minute=" + minute +
                ", timesIndex=" + timesIndex +
                '}';
    }

    public void setPowerStatus( int powerStatus ) {
        this.powerStatus = powerStatus;
    }

    public void setPowerLevel( int powerLevel ) {
        this.powerLevel = powerLevel;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus( int deviceStatus ) {
        this.deviceStatus = deviceStatus;
    }

    public int getCurrentAlarmIndex() {
        return currentAlarmIndex;
    }

    public void setCurrentAlarmIndex( int currentAlarmIndex ) {
        this.currentAlarmIndex = currentAlarmIndex;
    }

    public int getHour() {
        return hour;
    }

    public void setHour( int hour ) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute( int minute ) {
        this.minute = minute;
    }

    public int getTimesIndex() {
        return timesIndex;
    }

    public void setTimesIndex( int timesIndex ) {
        this.timesIndex = timesIndex;
    }
}
