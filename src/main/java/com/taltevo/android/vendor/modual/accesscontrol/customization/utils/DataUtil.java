package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

import com.taltevo.android.vendor.modual.accesscontrol.customization.model.LockDevice;

import java.util.LinkedList;
import java.util.List;

public class DataUtil {
    private static final int AD_TYPE_MANUFACTURER = 0xFF;

    /** Adds to the queue each device of the list that it does not hold yet, keeping the list's order. */
    public static void mergeList(LinkedList<LockDevice> queue, List<LockDevice> devices) {
        for (LockDevice device : devices) {
            if (!queue.contains(device)) {
                queue.add(device);
            }
        }
    }

    /**
     * The bytes in reverse order as upper-case hex. A 128-bit service UUID is sent little-endian in
     * an advert, so it reads in its usual order in this string.
     */
    public static String reverseByteArrayToString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.append(String.format("%02X", data[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * The four firmware-version bytes of an old-firmware advert: the four bytes after the company
     * id in its manufacturer-specific data; zeros when the advert has none.
     */
    public static byte[] parseVersion(byte[] scanRecord) {
        byte[] version = new byte[4];
        int i = 0;
        while (scanRecord != null && i + 1 < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0) {
                break;
            }
            if ((scanRecord[i + 1] & 0xFF) == AD_TYPE_MANUFACTURER && length >= 7 && i + 1 + length <= scanRecord.length) {
                System.arraycopy(scanRecord, i + 4, version, 0, 4);
                break;
            }
            i += length + 1;
        }
        return version;
    }
}
