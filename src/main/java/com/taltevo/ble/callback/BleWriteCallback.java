package com.taltevo.ble.callback;

import com.taltevo.ble.exception.BleException;

/**
 * Hears on the main thread of each packet written (current counts from 1) or of the failure that
 * stopped the write. type is a tag the caller sets, handed back with each packet.
 */
public abstract class BleWriteCallback {
    private int type;

    public BleWriteCallback setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }

    public abstract void onWriteSuccess(int type, int current, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
