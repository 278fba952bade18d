package com.taltevo.ble.callback;

import android.bluetooth.BluetoothGatt;

import com.taltevo.ble.data.BleDevice;
import com.taltevo.ble.exception.BleException;

/**
 * Hears of one connection on the main thread. onConnectSuccess comes once the services are
 * discovered; isActiveDisConnected tells a disconnect the app asked for from one the device made.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
