package com.taltevo.rest.aclink;

/** Whether a custom field of the visitor-key form must be filled. */
public enum AclinkFormTitlesStatus {
    NECESSARY((byte) 1);

    private final byte code;

    AclinkFormTitlesStatus(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
