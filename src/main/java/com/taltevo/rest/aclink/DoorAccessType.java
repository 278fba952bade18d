/*
 * Maps each lock kind to a fixed byte code, 0 to 4, returned by getCode; no reverse lookup.
 */
package com.taltevo.rest.aclink;

/** The kind of a door lock. */
public enum DoorAccessType {
    ZLACLINK_WIFI((byte) 0), ZLACLINK_NOWIFI((byte) 1), ACLINK_ZL_GROUP((byte) 2), ZUOLIN_V3((byte) 3), ZLACLINK_UNION((byte) 4);

    private final byte code;

    DoorAccessType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
