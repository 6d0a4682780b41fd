/*
 * Builds the query for all stored alarms and parses the device's reply into Alarm beans. getBytes
 * sends a fixed three-byte query. fromBytes takes a reply whose first byte is 0xA3 and reads it in
 * 4-byte records through byteToAlarm. alarmIds starts empty and is filled only through the list
 * that getAlarmIds returns, so otherwise toString reports no alarms.
 */
package com.zenvovan.vibio.bluetooth.command;

import android.util.Log;

import com.zenvovan.vibio.bean.Alarm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AllAlarmsModel implements CommandModel {

    static final byte COMMAND_ID = (byte) 0xA3;

    private List<Integer> alarmIds = new ArrayList<>();

    /**
     * Checks only the first byte, with no length check, so an empty array throws.
     */
    public static boolean isAllAlarmsModel( byte[] bytes ) {
        return ( bytes != null && bytes[ 0 ] == COMMAND_ID );
    }

    /**
     * Skips the first byte and drops the last four bytes. Each alarm takes 4 bytes, so for example
     * 13 bytes gives 9 data bytes and 2 alarms, and a leftover byte is ignored; a reply of four
     * bytes or fewer holds no alarm.
     */
    public static List<Alarm> fromBytes( byte[] allAlarmsBytes ) {
        List<Alarm> alarms = new ArrayList<>();

        byte[] data = new byte[ Math.max( 0, allAlarmsBytes.length - 3 - 1 ) ];
        int byteCnt = data.length;
        if( byteCnt > 0 ) {
            System.arraycopy( allAlarmsBytes, 1, data, 0, byteCnt );
            Log.d( "AllAlarmsModel", " " + Arrays.toString( data ) );

            int alarmCount = byteCnt / 4;
            for ( int i = 0; i < alarmCount; i++ ) {
                Byte alarmToConvert[] = new Byte[ 4 ];
                alarmToConvert[ 0 ] = data[ 0 + i * 4 ];
                alarmToConvert[ 1 ] = data[ 1 + i * 4 ];
                alarmToConvert[ 2 ] = data[ 2 + i * 4 ];
                alarmToConvert[ 3 ] = data[ 3 + i * 4 ];

                alarms.add( byteToAlarm( alarmToConvert ) );
            }

        }
        return alarms;
    }

    public List<Integer> getAlarmIds() {
        return alarmIds;
    }

    @Override
    public String toString() {
        String alarmsText = "Alarm ids: ";
        if( alarmIds.size() > 0 ) {
            for ( int alarmId : alarmIds )
                alarmsText += alarmId + " ";
        }
        else {
            alarmsText += "no alarms stored in Vibio yet.";
        }
        return alarmsText;
    }

    @Override
    public byte[] getBytes() {
        // The query starts with 0xB0 like the battery query, and CommandPackage still adds its own
        // preamble and CRC around these three bytes.
        return new byte[] { (byte) 0xB0, COMMAND_ID, -117 };
    }

    /**
     * Reads a 4-byte record laid out differently from AlarmModel's: byte 0 is the id, bit 7 of
     * byte 1 is repeats, byte 2 holds enabled and the hour, and byte 3 is the minute as a full
     * signed byte. A null element throws on unboxing.
     */
    public static Alarm byteToAlarm(Byte[] data) {
        int position = 0;

        // ID
        int id = data[ position++ ];

        // repeats
        boolean repeats = (data[position] & 0x80) == 0x80;
        position++;

        // interval
        int repeatInterval = data[ position ];

        // state
        int state = data[ position ];
        // A state byte of 0x2A gives enabled true and hour 10.
        boolean enabled = (state & 0x0020) == 0x0020;
        int hour = state & 0x001f;
        int minute = data[position + 1];
        Alarm alarm = new Alarm();
        alarm.setEnabled( enabled );
        alarm.setHour( hour );
        alarm.setMinute( minute );
        alarm.setRepeats( repeats );
        alarm.setId( id );
        return alarm;
    }

}
