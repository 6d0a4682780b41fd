package com.zenvovan.vibio.bluetooth;

/**
 * The device BluetoothManager looks for: by its saved address when one is set, otherwise by its
 * advertised name.
 */
public class TargetDeviceWrap {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Either field may be null; concatenation prints it as null rather than throwing.
        return "TargetDeviceWrap{name='" + name + "', address='" + address + "'}";
    }
}
