/*
 * Checks DateUtils parsing of a full year-month-day hour:minute:second string and its round trip
 * back to the same text. Parsing is expected to give null for null, for free text, for a date with
 * no time and for out-of-range fields, and the formatters are expected to give empty text for
 * null.
 */
package com.taltevo.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** Dates that the forum holders parse: a good stop time, and text that is not one. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void parsesDetailTimeAndReturnsNullOnBadInput() {
        // Fields are read through Calendar.getInstance, so the comparison uses the default time
        // zone rather than epoch milliseconds.
        Date date = DateUtils.changeString2DateDetail("2026-12-17 08:05:09");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        assertEquals(2026, calendar.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, calendar.get(Calendar.MONTH));
        assertEquals(17, calendar.get(Calendar.DAY_OF_MONTH));
        assertEquals(8, calendar.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, calendar.get(Calendar.MINUTE));
        assertEquals("2026-12-17 08:05:09", DateUtils.changeDate2StringDetail(date));

        assertNull(DateUtils.changeString2DateDetail(null));
        assertNull(DateUtils.changeString2DateDetail("next Friday"));
        assertNull(DateUtils.changeString2DateDetail("2026-12-17"));
        // Month 13 and hour 25 are expected to give null, so out-of-range fields are rejected
        // rather than rolled over into later dates.
        assertNull(DateUtils.changeString2DateDetail("2026-13-40 25:00:00"));
        // A holder formats whatever it parsed; nothing parsed gives no text.
        assertEquals("", DateUtils.changeDate2String4(DateUtils.changeString2DateDetail("bad")));
        assertEquals("", DateUtils.getTimeWithOutYearAndMillis(null));
    }
}
