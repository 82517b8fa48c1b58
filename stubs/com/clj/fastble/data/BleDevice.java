/*
 * Stand-in for FastBle's BleDevice (com.clj.fastble), which no registry serves: a Bluetooth
 * device found by BleManager.scan, with only the members the app calls.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }

    /** Name and MAC together, as FastBle keys its devices. */
    public String getKey() {
        return device.getName() + device.getAddress();
    }
}
