/*
 * Holds one device alarm and converts it to and from a 7-byte record that starts with 0xA0. Byte 1
 * is the id. Byte 2 carries the repeat flag in bit 7 and the interval in its low seven bits. Byte
 * 3 carries deleted in bit 7, enabled in bit 5 and the hour in its low five bits. Byte 4 holds the
 * minute in six bits, and two zero bytes follow. fromBytes passes the raw hour and minute through
 * LoggingUtil.getLocalTime before storing them, while getBytes writes the stored values as they
 * are.
 */
package com.zenvovan.vibio.bluetooth.command;

import android.util.Log;

import com.zenvovan.vibio.bluetooth.LoggingUtil;

import java.util.Calendar;

public class AlarmModel {
    private static final byte COMMAND_ID = (byte) 0xA0;

    private static final String TAG = AlarmModel.class.getSimpleName();

    /**
     * One bit per day, from Saturday at bit 0 up to Sunday at bit 6.
     */
    public static final int SATURDAY = 1;
    public static final int FRIDAY = 2;
    public static final int THURSDAY = 4;
    public static final int WEDNESDAY = 8;
    public static final int TUESDAY = 16;
    public static final int MONDAY = 32;
    public static final int SUNDAY = 64;

    /**
     * Combined masks: 127 sets all seven day bits, 62 is Monday through Friday (32+16+8+4+2), and
     * 65 is Sunday plus Saturday (64+1).
     */
    public static final int EVERYDAY = 127;
    public static final int WEEKDAYS = 62;
    public static final int WEEKEND = 65;

    private int id;

    private boolean repeats;

    private int repeatInterval;

    // state
    private boolean deleted;
    private boolean enabled;

    // time to go off
    private int hour;
    private int minute;

    /**
     * The label is not written by getBytes or shown by toString.
     */
    private String label;

    public AlarmModel() {
    }

    /**
     * Does no length or id check, so call isAlarmModel first; an array shorter than 5 bytes
     * throws. The id is read as a signed byte, so 0x80 becomes -128.
     */
    public static AlarmModel fromBytes( byte[] bytes ) {
        AlarmModel model = new AlarmModel();

        model.setId( bytes[ 1 ] );
        model.setRepeats( (bytes[ 2 ] & 0x80) > 0 );
        model.setRepeatInterval( bytes[ 2 ] & 0x7f );
        model.setDeleted( ( bytes[ 3 ] & 0x80 ) >0 );
        model.setEnabled( ( bytes[ 3 ] & 0x20 ) > 0  );

        Log.i("timetime","hour3="+ bytes[3]+",,minute="+ bytes[4]);
        // For byte 3 = 0xA9, bit 7 gives deleted, bit 5 gives enabled, and the low five bits give
        // hour 9.
        int hour = bytes[ 3 ] & 0x1f;
        int minute = bytes[ 4 ] & 0x3f;

        Log.i("timetime","hour="+ hour +",,minute="+ minute);
        // The stored hour and minute are read back from the Calendar this returns, not taken from
        // the raw bits.
        Calendar c = LoggingUtil.getLocalTime(hour, minute);
        model.setHour( c.get( Calendar.HOUR_OF_DAY ) );
        model.setMinute( c.get( Calendar.MINUTE ) );
        Log.i("timetime","alarm.hour="+ model.getHour() +",,alarm.minute="+ model.getMinute());

        return model;
    }

    public static boolean isAlarmModel(byte[] bytes) {
        return bytes != null
                && bytes.length == 7
                && bytes[0] == COMMAND_ID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isRepeats() {
        return repeats;
    }

    public void setRepeats(boolean repeats) {
        this.repeats = repeats;
    }

    public int getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval( int repeatInterval ) {
        if( (byte) this.getRepeatInterval() > 0x7f ) {
            Log.w( TAG, "Invalid value for repeatInterval." );
        }

        this.repeatInterval = repeatInterval;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getHour() {
        return hour;
    }

    /**
     * @param hour in 24h range
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    @Override
    public String toString() {
        return "AlarmModel{" +
                "id=" + id +
                ", repeats=" + repeats +
                ", repeatInterval=" + repeatInterval +
                ", deleted=" + deleted +
                ", enabled=" + enabled +
                ", hour=" + hour +
                ", minute=" + minute +
                '}';
    }

    /**
     * Produces only the bare 7-byte record; CommandPackage adds the preamble and CRC when it is
     * sent through SetAlarmCommandModel.
     */
    public byte[] getBytes() {
        final int size = 7;
        byte bytes[] = new byte[ size ];

        bytes[ 0 ] = COMMAND_ID;
        // Ids above 255 keep only their low eight bits.
        bytes[ 1 ] = (byte) this.getId();

        bytes[ 2 ] = (byte) ( this.isRepeats()? 0x80: 0x0 );
        // Only the low seven bits of the interval survive, so an interval of 130 is sent as 2.
        bytes[ 2 ] |= ( (byte) this.getRepeatInterval() & (byte) 0x7f );


        bytes[ 3 ] = (byte) ( this.isDeleted()? 0x80: 0x0 );
        bytes[ 3 ] |= (byte) ( this.isEnabled() ? 0x20 : 0x0 );

        int hour = this.getHour();
        // Five bits hold 0 to 31, so every 24-hour value fits; the minute below keeps six bits, 0
        // to 63.
        bytes[ 3 ] |= ( (byte) hour & (byte) 0x1f );

        int minute = this.getMinute();
        bytes[ 4 ] = (byte) ( minute & (byte) 0x3f );


        bytes[ 5 ] = 0x0;
        bytes[ 6 ] = 0x0;

        return bytes;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
