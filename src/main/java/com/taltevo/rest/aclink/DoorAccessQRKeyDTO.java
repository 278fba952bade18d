package com.taltevo.rest.aclink;

/** The QR key of a door key: what the code holds and how long an image of it lasts. */
public class DoorAccessQRKeyDTO {
    private String doorDisplayName;
    private Long createTimeMs;
    private Long expireTimeMs;
    private Byte doorType;
    private String qrDriver;
    private String qrCodeKey;
    private Long currentTime;
    private Long qrImageTimeout;

    public String getDoorDisplayName() {
        return doorDisplayName;
    }

    public Long getCreateTimeMs() {
        return createTimeMs;
    }

    public Long getExpireTimeMs() {
        return expireTimeMs;
    }

    public Byte getDoorType() {
        return doorType;
    }

    public String getQrDriver() {
        return qrDriver;
    }

    public String getQrCodeKey() {
        return qrCodeKey;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public Long getQrImageTimeout() {
        return qrImageTimeout;
    }
}
