/*
 * Builds a 4-byte time zone command: COMMAND_ID, a sign byte (0x00 for minus, 0x01 for plus) and
 * the offset in seconds as two bytes, low byte first.
 */
package com.zenvovan.vibio.bluetooth.command;

public class TimeZoneModel implements CommandModel {
    public static final byte COMMAND_ID = (byte) 0xD1;
    private static final byte QUERY = (byte) 0xC8;

    private boolean isMinus; // -2:00 = true, +2:00 = false
    private int seconds; // difference in seconds

    public TimeZoneModel(boolean isMinus, int seconds) {
        this.isMinus = isMinus;
        this.seconds = seconds;
    }

    @Override
    public byte[] getBytes() {
        byte[] buffer = new byte[4];

        buffer[0] = COMMAND_ID;
        if (isMinus) buffer[1] = 0x00;
        else buffer[1] = 0x01;

        // int2Bytes is big-endian, so index 3 holds the low byte; 7200 seconds (0x1C20) gives
        // buffer[2] = 0x20 and buffer[3] = 0x1C. Bits above the low 16 are dropped.
        byte[] bytes = int2Bytes(seconds);
        buffer[2] = bytes[3];
        buffer[3] = bytes[2];

        return buffer;
    }

    public static byte[] int2Bytes(int value) {
        byte[] src = new byte[4];

        for (int i = 0; i < src.length; i++) {
            src[i] = (byte) ((value >> 8 * (4 - (i + 1))) & 0xFF);
        }

        return src;
    }

    /**
     * Checks only the first byte, with no length check, so the array must have at least one
     * element.
     */
    public static boolean isTimeZone(byte[] bytes) {
        return bytes != null && bytes[0] == COMMAND_ID;
    }
}
