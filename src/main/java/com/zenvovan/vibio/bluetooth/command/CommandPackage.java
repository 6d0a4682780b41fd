/*
 * Frames a CommandModel payload as two preamble bytes, then the payload, then a CRC-8 over
 * everything before it. It also checks and unwraps received frames of that shape. For example, the
 * all-alarms query becomes AA C8 B0 A3 followed by its checksum byte.
 */
package com.zenvovan.vibio.bluetooth.command;

import com.zenvovan.vibio.bluetooth.command.protocol.CRC8Util;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;

public class CommandPackage
{
    private static final byte LEADINGCODE = (byte) 0xAA;
    private static final byte DEVICETYPE = (byte) 0xC8;
    private static final byte[] PREAMBLE = new byte[] {LEADINGCODE, DEVICETYPE};

    private CommandModel command;

    public CommandPackage(CommandModel command)
    {
        this.command = command;
    }

    public static boolean isValidCommandPackage(byte[] commandPackage)
    {
        boolean isValid = false;

        // Three bytes is the smallest frame: the preamble plus the checksum, with an empty
        // payload.
        if (commandPackage != null && commandPackage.length >= 3) {
            byte calculatedCheckSum = CRC8Util.getCRC8(ArrayUtils.subarray(commandPackage, 0, commandPackage.length - 1));
            isValid = (commandPackage[0] == LEADINGCODE && commandPackage[1] == DEVICETYPE &&
                    calculatedCheckSum == commandPackage[commandPackage.length - 1]);
        }

        return isValid;
    }

    /**
     * Drops the two preamble bytes and the trailing checksum without checking them, so call it
     * after isValidCommandPackage. A five-byte frame yields its two payload bytes.
     */
    public static byte[] stripPackagingBytes(byte[] commandPackage)
    {
        return ArrayUtils.subarray(commandPackage, 2, commandPackage.length - 1);
    }

    public byte[] getBytes() throws IOException
    {
        byte[] modelBytes = this.command.getBytes();
        byte[] commandBytes = ArrayUtils.addAll(PREAMBLE, modelBytes);
        return ArrayUtils.add(commandBytes, CRC8Util.getCRC8(commandBytes));
    }
}
