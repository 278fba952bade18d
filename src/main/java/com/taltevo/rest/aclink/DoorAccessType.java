package com.taltevo.rest.aclink;

/** The kind of a door lock. */
public enum DoorAccessType {
    ZLACLINK_WIFI((byte) 0), ZLACLINK_NOWIFI((byte) 1);

    private final byte code;

    DoorAccessType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
