package com.taltevo.aclink.rest.aclink;

/** What the face screen shows of a user's photo. */
public enum FaceSyncStatus {
    NOT_UPLOADED((byte) 0),
    AUDITING((byte) 1),
    UPLOAD_SUCCEED((byte) 2),
    AUDIT_FAILURE((byte) 3),
    NOT_AUTH((byte) 4),
    TIMEOUT((byte) 5),
    AUDIT_FAILURE_RETAKE((byte) 6);

    private final byte code;

    FaceSyncStatus(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
