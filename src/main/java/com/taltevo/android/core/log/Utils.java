/*
 * True for null or zero-length text; whitespace-only text counts as non-empty.
 */
package com.taltevo.android.core.log;

/** Text checks. */
public class Utils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
