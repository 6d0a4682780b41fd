/*
 * Builds the two-byte all-alarms query payload and recognises payloads that carry the same command
 * id.
 */
package com.zenvovan.vibio.bluetooth.command;

public class AllAlarmsCommandModel implements CommandModel
{
    public static final byte QUERY = -80;
    public static final byte COMMAND_ID = -93;

    /**
     * Checks only the length and the second byte, so the first byte may differ from QUERY.
     */
    public static boolean isAllAlarmsCommandModel(byte[] command)
    {
        return command != null && command.length == 2 && command[1] == COMMAND_ID;
    }

    @Override
    public byte[] getBytes()
    {
        return new byte[] {QUERY, COMMAND_ID};
    }
}
