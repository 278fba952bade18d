package com.taltevo.ble.callback;

import com.taltevo.ble.exception.BleException;

/**
 * Hears on the main thread whether indications of a characteristic were switched on, and each
 * value the device then indicates.
 */
public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
