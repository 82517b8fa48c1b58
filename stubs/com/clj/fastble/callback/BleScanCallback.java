/*
 * Stand-in for FastBle's BleScanCallback (com.clj.fastble), which no registry serves. Called on
 * the main thread: onScanStarted, onLeScan for every advertisement, onScanning once per device,
 * onScanFinished with the devices found when the scan ends.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onLeScan(BleDevice bleDevice);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
