/*
 * Holds a 3-byte snooze command made of COMMAND_ID, an alarm id and a minute count, decoding it
 * with fromBytes and encoding it with getBytes, where each value is cut to its low byte.
 */
package com.zenvovan.vibio.bluetooth.command;

public class SnoozeCommandModel implements CommandModel {
    private static final byte COMMAND_ID = (byte) 0xA6;

    private int alarmId;

    private int minutes;

    public SnoozeCommandModel(int alarmId, int minutes) {
        this.alarmId = alarmId;
        this.minutes = minutes;
    }

    public static SnoozeCommandModel fromBytes(byte[] bytes) {
        // The bytes are sign-extended, so a received value of 0x80 or more becomes a negative id
        // or minute count.
        return new SnoozeCommandModel(bytes[1], bytes[2]);
    }

    public static boolean isSnoozeCommand(byte[] bytes) {
        return bytes != null && bytes.length == 3
                && bytes[0] == COMMAND_ID;
    }

    @Override
    public byte[] getBytes() {
        return new byte[]{COMMAND_ID, (byte) alarmId, (byte) minutes};
    }

    @Override
    public String toString() {
        return "SnoozeCommand{" +
                "alarmId=" + alarmId +
                ", minutes=" + minutes +
                '}';
    }
    /**
     * Reads the minute count back through its low signed byte: 0 means stopped and 1 to 127 means
     * snoozed.
     */
    public boolean alarmSnoozed() {
        return getBytes()[2] >= 1;
    }

    public boolean alarmStopped() {
        return getBytes()[2] == 0;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
