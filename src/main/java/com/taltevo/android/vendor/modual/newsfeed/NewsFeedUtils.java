package com.taltevo.android.vendor.modual.newsfeed;

/** Texts of the news feed. */
public class NewsFeedUtils {

    /**
     * A view count as shown on a news card: below 10000 as it is, from 10000 on in units of 万
     * (ten thousand) with one decimal, rounded down, without a trailing ".0": 9999 gives "9999",
     * 12000 "1.2万", 100000 "10万".
     */
    public static String getNewsViewNumStr(long viewNum) {
        if (viewNum < 10000) {
            return String.valueOf(viewNum);
        }
        long tenths = viewNum / 1000;
        String text = tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
        return text + "万";
    }
}
