package com.taltevo.rest.module;

/** Who may open a module: LOGON needs a signed-in user. */
public enum AccessControlType {
    LOGON((byte) 1);

    private final byte code;

    AccessControlType(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
