package com.taltevo.ble.callback;

import com.taltevo.ble.data.BleDevice;

import java.util.List;

/**
 * Hears of one scan on the main thread: its start, each advert (onLeScan), each device seen for
 * the first time in this scan (onScanning), and the devices found when it stops.
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
