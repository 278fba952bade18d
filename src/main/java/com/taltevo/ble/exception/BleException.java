package com.taltevo.ble.exception;

/**
 * A failed BLE operation: its code (a GATT status, or one of the codes below) and a description.
 */
public class BleException extends Exception {
    public static final int ERROR_CODE_TIMEOUT = 100;
    public static final int ERROR_CODE_OTHER = 102;

    public BleException(int code, String description) {
        super(code + ": " + description);
    }
}
