/*
 * Reads and writes two values in the "access_control" preferences file: the key list as JSON
 * through GsonHelper, and a flag for whether a tip has been shown.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

import android.content.Context;

import com.taltevo.android.vendor.modual.accesscontrol.userside.model.UserNewKey;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

/** The door keys last loaded, with the user they belong to, kept in the app's preferences. */
public class CacheAccessControl {
    /**
     * The same file name is used by CacheDoorKey, so key names in the two classes must stay
     * distinct.
     */
    private static final String PREFERENCES = "access_control";
    private static final String KEY_NEW_DOOR_KEY = "new_door_key";
    private static final String KEY_TEMP_AUTH_TIP = "temp_auth_tip_have_show";

    /**
     * When nothing has been stored yet, fromJson receives null; callers must handle whatever
     * GsonHelper returns for that.
     */
    public static UserNewKey loadUserNewKey(Context context) {
        return GsonHelper.fromJson(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_NEW_DOOR_KEY, null), UserNewKey.class);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later load in this process already sees the value.
     */
    public static void cacheNewDoorkey(Context context, UserNewKey userNewKey) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_NEW_DOOR_KEY, GsonHelper.toJson(userNewKey)).apply();
    }

    /**
     * Reads false until cacheTempAuthTipHaveShow has stored true.
     */
    public static boolean loadTempAuthTipHaveShow(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_TEMP_AUTH_TIP, false);
    }

    public static void cacheTempAuthTipHaveShow(Context context, boolean haveShow) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_TEMP_AUTH_TIP, haveShow).apply();
    }
}
