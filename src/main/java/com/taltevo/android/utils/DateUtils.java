package com.taltevo.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Parsing and formatting of the dates the screens show. */
public class DateUtils {
    private static final String DETAIL = "yyyy-MM-dd HH:mm:ss";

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
        return Utils.DateTimeUtils.formatDate(date, DETAIL);
    }

    /** "yyyy-MM-dd HH:mm"; "" for no date. */
    public static String changeDate2String3(Date date) {
        return Utils.DateTimeUtils.formatDate(date, "yyyy-MM-dd HH:mm");
    }

    /** "MM-dd HH:mm"; "" for no date. */
    public static String changeDate2String4(Date date) {
        return Utils.DateTimeUtils.formatDate(date, "MM-dd HH:mm");
    }

    /** "MM-dd HH:mm"; "" when no time is set (null or 0). */
    public static String getTimeWithOutYearAndMillis(Long millis) {
        if (millis == null || millis <= 0) {
            return "";
        }
        return Utils.DateTimeUtils.formatDate(millis, "MM-dd HH:mm");
    }

    /** "yyyy-MM-dd". */
    public static String getYearMonthDay(long millis) {
        return Utils.DateTimeUtils.formatDate(millis, "yyyy-MM-dd");
    }

    /** "HH:mm". */
    public static String getHourAndMinTime(long millis) {
        return Utils.DateTimeUtils.formatDate(millis, "HH:mm");
    }

    /** The date in Chinese form, e.g. "2026年12月17日". */
    public static String changeDateStringCN(long millis) {
        return Utils.DateTimeUtils.formatDate(millis, "yyyy年MM月dd日");
    }
}
