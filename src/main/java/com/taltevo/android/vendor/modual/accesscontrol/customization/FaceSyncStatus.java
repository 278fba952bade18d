package com.taltevo.android.vendor.modual.accesscontrol.customization;

/** How far the check of an uploaded face photo has come, as the server codes it. */
public enum FaceSyncStatus {
    NOT_UPLOADED((byte) 0), UPLOAD_SUCCEED((byte) 1), CHECKING((byte) 2), CHECK_FAILURE((byte) 3);

    private final byte code;

    FaceSyncStatus(byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }

    public static FaceSyncStatus fromCode(byte code) {
        for (FaceSyncStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
