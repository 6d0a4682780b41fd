/*
 * Sends a fixed 2-byte vibrate command, COMMAND_ID followed by 0x01, and recognises incoming
 * frames by their first byte alone.
 */
package com.zenvovan.vibio.bluetooth.command;

public class VibrateCommandModel implements CommandModel{
    public static final byte COMMAND_ID = (byte) 0xA5;

    @Override
    public byte[] getBytes() {
        byte[] result = new byte[2];

        result[0] = COMMAND_ID;
        result[1] = (byte) 0x01;

        return result;
    }

    public static boolean isVibrateCommand(byte[] bytes){
        return bytes[0] == COMMAND_ID;
    }
}
