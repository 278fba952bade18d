package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

/**
 * The texts of the door QR codes, made from the server's QR key: plain for the first readers;
 * for flap doors with the moment the image stops being valid (the server's time plus the image's
 * timeout), in the older "key|until" form or the newer "key|time|timeout" form.
 */
public class QrCodeUtil {

    public static String createZlQrCode(String qrCodeKey) {
        return qrCodeKey;
    }

    public static String createZlQrCodeForFlapDoor(String qrCodeKey, long currentTime, long imageTimeout) {
        return qrCodeKey + "|" + (currentTime + imageTimeout);
    }

    public static String createZlQrCodeForFlapDoorNew(String qrCodeKey, long currentTime, long imageTimeout) {
        return qrCodeKey + "|" + currentTime + "|" + imageTimeout;
    }
}
