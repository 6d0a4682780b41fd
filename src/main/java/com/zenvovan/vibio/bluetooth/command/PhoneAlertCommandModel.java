/*
 * Represents a phone alert as one of three types, with a 3-byte form: 0xA8, a ring flag and a
 * message flag, each 1 or 0. fromBytes and getBytes convert between the two. The is-methods
 * compare the stored type, so at most one of them is true.
 */
package com.zenvovan.vibio.bluetooth.command;

public class PhoneAlertCommandModel implements CommandModel {

    public enum PhoneAlertType { RING, MESSAGE, NONE }

    private static final byte COMMAND_ID = (byte) 0xa8;

    private PhoneAlertType phoneAlertType;

    public PhoneAlertCommandModel( PhoneAlertType phoneAlertType ) {
        this.phoneAlertType = phoneAlertType;
    }

    public static boolean isPhoneAlertModel( byte[] bytes ) {
        return ( bytes != null
                && bytes.length == 3
                && bytes[ 0 ] == COMMAND_ID );
    }

    /**
     * Only the exact value 1 counts as set. Both flags set, or any other values, fall to NONE, so
     * {0xA8,1,1} reads the same as {0xA8,0,0}.
     */
    public static PhoneAlertCommandModel fromBytes(byte[] bytes) {
        boolean isRingAlert = ( 1 == bytes[ 1 ] );
        boolean isOnMessageAlert = ( 1 == bytes[ 2 ] );

        PhoneAlertCommandModel phoneAlertModel;
        if( isRingAlert && !isOnMessageAlert ) {
            phoneAlertModel = new PhoneAlertCommandModel(PhoneAlertType.RING);
        }
        else if( !isRingAlert && isOnMessageAlert ) {
            phoneAlertModel = new PhoneAlertCommandModel(PhoneAlertType.MESSAGE);
        }
        else {
            phoneAlertModel = new PhoneAlertCommandModel(PhoneAlertType.NONE);
        }
        return phoneAlertModel;
    }

    /**
     * A null type makes this and the other two checks false.
     */
    public boolean isCalledEnded(){
        return ( this.phoneAlertType == PhoneAlertType.NONE );
    }

    public boolean isOnMessageAlert() {
        return ( this.phoneAlertType == PhoneAlertType.MESSAGE );
    }

    public boolean isRingAlert() {
        return ( this.phoneAlertType == PhoneAlertType.RING );
    }

    /**
     * NONE and a null type both write two zero flags.
     */
    @Override
    public byte[] getBytes() {
        return new byte[]{
                PhoneAlertCommandModel.COMMAND_ID,
                (byte) (isRingAlert() ? 1 : 0),
                (byte) (isOnMessageAlert() ? 1 : 0)
        };
    }

    @Override
    public String toString() {
        return "PhoneAlertCommandModel{" +
                   "phoneAlertType=" + phoneAlertType +
               '}';
    }

    public PhoneAlertType getPhoneAlertType() {
        return phoneAlertType;
    }

    public void setPhoneAlertType( PhoneAlertType phoneAlertType ) {
        this.phoneAlertType = phoneAlertType;
    }

}
