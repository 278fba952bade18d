/*
 * Returns the first locale of the app context's current resource configuration, the top-priority
 * one; getLocales needs API 24 or later.
 */
package com.taltevo.android.sdk.i18n;

import com.taltevo.android.app.TaltevoApp;

import java.util.Locale;

/** The language the app shows. */
public class LanguageUtils {

    public static Locale getCurrentAppLocale() {
        return TaltevoApp.getContext().getResources().getConfiguration().getLocales().get(0);
    }
}
