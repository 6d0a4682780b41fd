/*
 * Converts between a long and a big-endian byte array, most significant byte first.
 */
package com.zenvovan.vibio.bluetooth.command.protocol;

public class ByteUtil
{
    private static final int LONG_BYTES = 8;

    public static byte[] bitsToBytes(long bits, int numberOfBytes)
    {
        byte[] bytes = new byte[numberOfBytes];

        // Filling from the last index puts the low byte at the end. Bits beyond numberOfBytes are
        // dropped, so 0x1234 with three bytes gives 00 12 34.
        for (int i = numberOfBytes - 1; i >= 0; i--) {
            bytes[i] = (byte) (bits & 0xFF);

            bits >>= Byte.SIZE;
        }
        return bytes;
    }

    public static long bytesToBits(byte[] bytes)
    {
        long bits = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops a negative byte from sign-extending over the bits already
            // shifted in.
            bits = (bits << Byte.SIZE) | (bytes[i] & 0xFF);
        }
        return bits;
    }
}
