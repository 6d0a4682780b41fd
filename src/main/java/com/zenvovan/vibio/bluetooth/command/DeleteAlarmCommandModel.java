/*
 * A two-byte command, 0xD0 followed by the alarm id, that is both sent as a delete request and
 * recognized in received data.
 */
package com.zenvovan.vibio.bluetooth.command;

public class DeleteAlarmCommandModel implements CommandModel {
    private static final byte COMMAND_ID = (byte)0xD0;
    private int alarmId;

    public DeleteAlarmCommandModel( int alarmId ) {
        this.alarmId = alarmId;
    }

    public static boolean isDeleteAlarmCommand( byte[] data ) {
        return ( data != null
                    && data.length == 2
                    && data[ 0 ] == DeleteAlarmCommandModel.COMMAND_ID );
    }

    public static DeleteAlarmCommandModel fromBytes(byte[] bytes) {
        // The id is read as a signed byte and written with only its low eight bits, so 200
        // round-trips as -56.
        int alarmId = bytes[ 1 ];
        return new DeleteAlarmCommandModel( alarmId );
    }

    @Override
    public byte[] getBytes() {
        return new byte[]{
                DeleteAlarmCommandModel.COMMAND_ID,
                (byte)getAlarmId()
        };
    }

    public int getAlarmId() {
        return alarmId;
    }

}
