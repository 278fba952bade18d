package com.taltevo.aclink.rest.aclink;

/** The audit states of a face photo. */
public enum AclinkPhotoStatus {
    AUDITING((byte) 1),
    AUDITSUCCEESSED((byte) 2),
    AUDITFAILED((byte) 3);

    private final byte code;

    AclinkPhotoStatus(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
