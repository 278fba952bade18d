/*
 * QR key of one door authorization: the door's name and byte type, the authorization's id and byte
 * type, and two separate QR string fields. The same shape serves both the QR key listing and the
 * QR part of user key info.
 */
package com.taltevo.aclink.rest.aclink;

public class DoorAccessQRKeyDTO {
    private Long authId;
    private String doorName;
    private Byte doorType;
    private Byte authType;
    private String qrCodeKey;
    private String qrKey;

    public Long getAuthId() {
        return authId;
    }

    public String getDoorName() {
        return doorName;
    }

    public Byte getDoorType() {
        return doorType;
    }

    public Byte getAuthType() {
        return authType;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public String getQrKey() {
        return qrKey;
    }
}
