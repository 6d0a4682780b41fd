package com.zenvovan.vibio.bluetooth;

import com.zenvovan.vibio.bluetooth.command.CommandModel;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Frame layout is 0xAA, 0xC8, the command payload, then a CRC-8 over all of the preceding bytes.
 */
public class CommandPackage {

    private static final byte LEADINGCODE = (byte) 0xAA;
    private static final byte DEVICETYPE = (byte) 0xC8;

    private static final byte[] PREAMBLE = new byte[] { LEADINGCODE, DEVICETYPE };

    private CommandModel command;

    public CommandPackage(CommandModel command) {
        this.command = command;
    }

    public static boolean isValidCommandPackage( byte[] data ) {
        // Need at least LEADINGCODE, DEVICETYPE and the CRC byte
        if ( data == null || data.length < 3 ) {
            return false;
        }

        // Validate the received frame data, created from LEADINGCODE + DEVICETYPE + COMMAND_ID
        byte[] frameBytesWithoutCRC = ArrayUtils.subarray( data, 0, data.length - 1 );
        byte crcComputed = CRC8Util.getCRC8( frameBytesWithoutCRC );

        return ( data[ 0 ] == LEADINGCODE && data[ 1 ] == DEVICETYPE && ( crcComputed == data[ data.length-1 ] ) );
    }

    /*
     Remove prefix non-payload bytes
    */
    public static byte[] stripPackagingBytes( byte [] data ) {
        // Strip leading 2 (LEADINGCODE + DEVICETYPE) and CRC closing byte
        return ArrayUtils.subarray( data, 2, data.length - 1 );
    }

    /*
    Add prefix non-payload bytes: LEADINGCODE + DEVICETYPE + actual payload command model data
    and checksum.
     */
    public byte[] getBytes() throws IOException {
    	// ArrayUtils.addAll returns a new array, so the shared PREAMBLE constant is never
    	// modified.
    	byte[] data = PREAMBLE;

        // Append actual command
        data = ArrayUtils.addAll( data, command.getBytes() );

        // CRC for basic error detection
        final int crc = CRC8Util.getCRC8( data );

        // Include it in the final byte stream package for transmission
        data = ArrayUtils.add( data, (byte) crc );

        return data;
    }
}
