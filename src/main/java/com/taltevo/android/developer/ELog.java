/*
 * Forwards messages to android.util.Log. Only d turns a null message into the text "null".
 */
package com.taltevo.android.developer;

import android.util.Log;

/** The app's log. */
public class ELog {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message == null ? "null" : message);
    }
}
