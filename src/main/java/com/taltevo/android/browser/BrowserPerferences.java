package com.taltevo.android.browser;

/** Keys of the browser's local settings. */
public class BrowserPerferences {
    public static final String KEY_DISCLAIMER_ACCEPTED = "key_disclaimer_accepted";
}
