/*
 * Keeps a single WifiConfig as JSON under one key in the private "aclink_config" preferences; each
 * cacheWifiConfig overwrites the last one, and loadWifiConfig parses it back with GsonHelper.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.common;

import android.content.Context;

import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.WifiConfig;
import com.taltevo.android.volley.vendor.tools.GsonHelper;

/** The Wi-Fi network last given to a door by hand, kept in the app's preferences. */
public class AclinkConfigCache {
    private static final String PREFERENCES = "aclink_config";
    private static final String KEY_WIFI = "wifi_config";

    public static WifiConfig loadWifiConfig(Context context) {
        // Before anything is cached the stored string is null, and what comes back then depends on
        // GsonHelper.fromJson.
        return GsonHelper.fromJson(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_WIFI, null), WifiConfig.class);
    }

    public static void cacheWifiConfig(Context context, WifiConfig config) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_WIFI, GsonHelper.toJson(config)).apply();
    }
}
