/*
 * Carries a single bind flag in a 3-byte message: 0xA4, then the flag as 1 or 0, then a zero byte.
 * The same layout is recognized by isBindCommandModel and read back by fromBytes.
 */
package com.zenvovan.vibio.bluetooth.command;

public class BindCommandModel implements CommandModel {

    private static final byte COMMAND_ID = (byte) 0xA4;
    private boolean bind;

    public static BindCommandModel fromBytes( byte[] bytes ) {
        BindCommandModel bindCommandModel = new BindCommandModel();
        // Only bit 0 of byte 1 counts, so 0x03 reads as bound and 0x02 as not bound.
        bindCommandModel.setBind( (bytes[1] & 0x01) > 0 );
        return bindCommandModel;
    }

    public static boolean isBindCommandModel(byte[] bytes) {
        return bytes != null
                && bytes.length == 3
                && bytes[ 0 ] == COMMAND_ID;
    }

    @Override
    public byte[] getBytes() {
        return new byte[]{
                BindCommandModel.COMMAND_ID,
                (byte) ( isBind() ? 1 : 0 ),
                0
        };
    }

    @Override
    public String toString() {
        return "BindCommandModel{" +
                "bind=" + bind +
                '}';
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind( boolean bind ) {
        this.bind = bind;
    }

}
