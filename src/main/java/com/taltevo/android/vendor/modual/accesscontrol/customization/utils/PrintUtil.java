/*
 * Writes a byte array to the Android log as space-separated hex, or the word "null" when the array
 * is null.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

import android.util.Log;

public class PrintUtil {

    /** Logs the bytes as hex under the tag. */
    public static void printArray(String tag, byte[] data) {
        if (data == null) {
            Log.i(tag, "null");
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF prints -1 as FF, not as a sign-extended value; {0x0A, -1} logs "0A
            // FF".
            builder.append(String.format("%02X ", b & 0xFF));
        }
        Log.i(tag, builder.toString().trim());
    }
}
