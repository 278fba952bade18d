/*
 * Saves string settings to the app-private shared-preferences file; apply() writes in the
 * background and reports no failure.
 */
package com.taltevo.android.preferences;

import android.content.Context;

/** Local settings of the app's screens. */
public class LocalPreferences {
    private static final String FILE_NAME = "local_preferences";

    public static void saveString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
