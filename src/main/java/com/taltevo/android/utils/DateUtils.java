package com.taltevo.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Parsing and formatting of the dates the screens show. */
public class DateUtils {
    private static final String DETAIL = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null for null or text in another form. */
    public static Date changeString2DateDetail(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DETAIL, Locale.getDefault());
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date changLong2Date(long millis) {
        return new Date(millis);
    }

    /** "yyyy-MM-dd HH:mm:ss"; "" for no date. */
    public static String changeDate2StringDetail(Date date) {
        return date == null ? "" : format(DETAIL, date);
    }

    /** "yyyy-MM-dd HH:mm"; "" for no date. */
    public static String changeDate2String3(Date date) {
        return date == null ? "" : format("yyyy-MM-dd HH:mm", date);
    }

    /** "MM-dd HH:mm"; "" for no date. */
    public static String changeDate2String4(Date date) {
        return date == null ? "" : format("MM-dd HH:mm", date);
    }

    /** "MM-dd HH:mm"; "" when no time is set (null or 0). */
    public static String getTimeWithOutYearAndMillis(Long millis) {
        if (millis == null || millis <= 0) {
            return "";
        }
        return format("MM-dd HH:mm", new Date(millis));
    }

    /** "yyyy-MM-dd". */
    public static String getYearMonthDay(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** "HH:mm". */
    public static String getHourAndMinTime(long millis) {
        return format("HH:mm", new Date(millis));
    }

    /** The date in Chinese form, e.g. "2026年12月17日". */
    public static String changeDateStringCN(long millis) {
        return format("yyyy年MM月dd日", new Date(millis));
    }
}
