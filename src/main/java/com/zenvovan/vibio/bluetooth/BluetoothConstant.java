/*
 * Constants for the Bluetooth code: two device name strings, service and characteristic UUIDs
 * built from fixed strings, a snoozing switch, and one writable flag.
 */
package com.zenvovan.vibio.bluetooth;

import java.util.UUID;

public class BluetoothConstant {
    public static final String NAME_VIBIO = "Vibio";
    public static final String NAME_VIBIO_DFU = "VibioDfu";
    public static final  boolean SNOOZING_ENABLED = true;


    public final static UUID UUID_SERVICE = UUID.fromString("00002011-0000-1000-8000-00805f9b34fb");
    //兼容旧版本
    public final static UUID UUID_SERVICE_OLD = UUID.fromString("00002010-0000-1000-8000-00805f9b34fb");

    public final static UUID
            UUID_DEVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"),
            UUID_CHARACTERISTIC = UUID.fromString("00001092-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_TIME_CHARACTERISTIC = UUID.fromString("00001093-0000-1000-8000-00805f9b34fb");
    public final static UUID
            UUID_CHARACTERISTIC_FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    /**
     * The only non-final member, so it is process-wide state that any class can change, and it
     * keeps its value until something resets it.
     */
    public static boolean isSyncTime =false;//是否正在同步时间

}
