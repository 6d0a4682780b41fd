/*
 * Computes a bit-reflected CRC-8 with polynomial 0x8C, starting from 0 and taking each byte least
 * significant bit first. An empty array gives 0.
 */
package com.zenvovan.vibio.bluetooth.command.protocol;

public class CRC8Util
{
    private static final byte POLYNOM8 = (byte) 0x8C;

    public static byte getCRC8(byte[] bytes)
    {
        byte check = 0;
        for (byte aByte : bytes)
        {
            check ^= aByte;
            for (int j = 0; j < 8; j++)
            {
                // Masking with 0xFF before the unsigned shift stops the sign bit from shifting
                // back in as a one.
                check = (byte) ((check & 0x01) == 0x01 ? (byte)((check&0xFF) >>> 1) ^ POLYNOM8 : (byte)((check&0xFF) >>> 1));
            }
        }

        return check;
    }
}
