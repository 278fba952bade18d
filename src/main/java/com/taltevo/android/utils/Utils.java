package com.taltevo.android.utils;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Small shared helpers. */
public class Utils {

    /** True for null, empty or blank text. */
    public static boolean isNullString(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static void close(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /** Date formatting. */
    public static class DateTimeUtils {

        /** The date in the given pattern, or "" for no date. */
        public static String formatDate(Date date, String pattern) {
            if (date == null) {
                return "";
            }
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }

        /** The time (milliseconds) in the given pattern, or "" for no time. */
        public static String formatDate(Long time, String pattern) {
            return formatDate(time == null ? null : new Date(time), pattern);
        }
    }
}
