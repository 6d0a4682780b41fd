/*
 * Builds the two-byte battery status query, 0xB0 then 0xA7, whose id matches the one BatteryModel
 * checks in replies.
 */
package com.zenvovan.vibio.bluetooth.command;

public class BatteryCommandModel implements CommandModel {

    public static final byte COMMAND_ID = (byte) 0xa7;

    private static final byte QUERY = (byte) 0xb0;

    @Override
    public byte[] getBytes() {
        return new byte[]{
                QUERY,
                COMMAND_ID
        };
    }
}
