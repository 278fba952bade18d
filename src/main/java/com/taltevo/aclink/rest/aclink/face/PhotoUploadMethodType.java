/*
 * Gives each uploader kind a one-byte code; ADMIN, the only constant, maps to 1.
 */
package com.taltevo.aclink.rest.aclink.face;

/** Who uploaded a face photo. */
public enum PhotoUploadMethodType {
    ADMIN((byte) 1);

    private final byte code;

    PhotoUploadMethodType(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
