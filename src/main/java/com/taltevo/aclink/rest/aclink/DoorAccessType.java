package com.taltevo.aclink.rest.aclink;

/** The union door kinds whose QR keys are listed together. */
public enum DoorAccessType {
    ZLACLINK_UNION((byte) 1),
    WEIGEN_UNION((byte) 2);

    private final byte code;

    DoorAccessType(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
