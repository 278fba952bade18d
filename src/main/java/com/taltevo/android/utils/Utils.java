package com.taltevo.android.utils;

import android.database.Cursor;

/** Small shared helpers. */
public class Utils {

    /** True for null, empty or blank text. */
    public static boolean isNullString(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
