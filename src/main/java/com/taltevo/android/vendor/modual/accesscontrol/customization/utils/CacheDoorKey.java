/*
 * Stores the synced key set as JSON under its own key, in the same preferences file that
 * CacheAccessControl uses.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.utils;

import android.content.Context;

import com.taltevo.android.vendor.modual.accesscontrol.customization.model.UserKey;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

/** The user's BLE door keys last synced, kept in the app's preferences like {@link CacheAccessControl}. */
public class CacheDoorKey {
    private static final String PREFERENCES = "access_control";
    /**
     * Must stay distinct from CacheAccessControl's "new_door_key" and its tip key, since both
     * classes share the file.
     */
    private static final String KEY_DOOR_KEY = "door_key";

    /**
     * Before the first cacheDoorkey call, fromJson receives null, so callers must handle that
     * result.
     */
    public static UserKey loadCacheDoorkey(Context context) {
        return GsonHelper.fromJson(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_DOOR_KEY, null), UserKey.class);
    }

    public static void cacheDoorkey(Context context, UserKey userKey) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_DOOR_KEY, GsonHelper.toJson(userKey)).apply();
    }
}
