/*
 * Wraps one private SharedPreferences file, named by SHARED_FILE_NAME, behind static getters and
 * setters. Each call fetches the preferences from the given Context with mode 0, which is
 * MODE_PRIVATE. Each write uses apply(), so later reads see the new value at once while the disk
 * write finishes in the background. Dedicated methods cover the login, session, notification,
 * shake, guide and JS cache keys, and generic typed methods accept any key in the same file. Only
 * the shake, guide and launchpad methods tolerate a null Context.
 */
package com.taltevo.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ShakeConfig;

public class SharedPreferenceManager {
    private static final String TAG = SharedPreferenceManager.class.getSimpleName();
    /**
     * Every method reads and writes this one file name. Renaming it leaves earlier values in the
     * old file, so they would read back as defaults.
     */
    public static final String SHARED_FILE_NAME = "taltevo_education";
    public static final String SHARED_IS_LOG_IN = "is_log_in";
    public static final String SHARED_SESSION_ID = "session_id";
    /**
     * Keys from here on that have no dedicated accessor below are reached through the generic
     * getString/saveString, getFloat/saveFloat, setState/getState, getInt, getLong and getBoolean
     * methods.
     */
    public static final String KEY_USER_LOCATION_LATITUDE = "latitude";
    public static final String KEY_USER_LOCATION_LONGITUDE = "longitude";
    public static final String SHARED_SIGN_IN_NAME = "taltevo_sign_in_user_name";
    public static final String SHARED_NOTIFICATION_VOICE = "notification_voice";
    public static final String SHARED_NOTIFICATION_VIBRATION = "notification_vibration";
    public static final String SHARED_CONFIG_SHAKE = "config_shake";
    public static final String SHARED_CONFIG_SHAKE_ADDRESS = "config_shake_macaddress";
    public static final String SHARED_CONFIG_GUIDE = "config_guide";
    public static final String SHARED_CONFIG_LAUNCHPAD_GUIDE = "config_launchpad_guide";
    public static final String KEY_JS_CACHE_VERSION = "key_js_cache_version";// js缓存版本
    public static final String KEY_DEVELOPER_SERVER_BASE = "key_developer_server_base";
    public static final String KEY_POINT_RULE_URL = "key_point_rule_url";

    public static final String KEY_NAMESPACE_COMMUNITY_TYPE = "key_namespace_community_type";
    public static final String KEY_CONTACT_UPLOAD_STATUS = "key_contact_upload_status";
    public static final String KEY_REPORT_CONFIG_VERSION = "key_report_config_version";

    public static boolean getLoginState(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);

        // Nothing in this class writes SHARED_IS_LOG_IN by name; setState(context,
        // SHARED_IS_LOG_IN, value) would. Until it is set, this returns false.
        return settings.getBoolean(SHARED_IS_LOG_IN, false);
    }

    public static String getLoginName(Context context) {
        String userName = "";
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        if (settings != null) {
            // Returns "" when no name has been stored, the same as the initial value above.
            userName = settings.getString(SHARED_SIGN_IN_NAME, "");
        }
        return userName;
    }

    public static String getSessionId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        // Returns "" when no session is stored, so saving "" reads back the same as never having
        // saved one.
        return settings.getString(SHARED_SESSION_ID, "");
    }

    public static void saveSessionId(Context context, String sessionId) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SHARED_SESSION_ID, sessionId);
        // apply() queues the disk write and returns at once; a getSessionId right after this
        // already sees the new value from memory.
        editor.apply();
    }

    public static void saveNotificationVoice(Context context, boolean voice) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHARED_NOTIFICATION_VOICE, voice);
        editor.apply();
    }

    public static boolean getNotificationVoice(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        // Defaults to true, so sound counts as on until saveNotificationVoice(false) is called.
        // Vibration below follows the same rule.
        return settings.getBoolean(SHARED_NOTIFICATION_VOICE, true);
    }

    public static void saveNotificationVibration(Context context, boolean vibraton) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHARED_NOTIFICATION_VIBRATION, vibraton);
        editor.apply();
    }

    public static boolean getNotificationVibraton(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getBoolean(SHARED_NOTIFICATION_VIBRATION, true);
    }

    public static void saveShakeConfig(Context context, boolean isOpen, String mac) {
        // Unlike most methods here, this group returns early on a null Context instead of
        // throwing.
        if (context == null) {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Both shake values go through one editor and one apply(), so they are committed together.
        editor.putString(SHARED_CONFIG_SHAKE_ADDRESS, mac);
        editor.putBoolean(SHARED_CONFIG_SHAKE, isOpen);
        editor.apply();

    }

    public static ShakeConfig getShakeConfig(Context context) {
        if (context == null) {
            return null;
        }

        ShakeConfig shakeConfig;
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);

        boolean isOpen = settings.getBoolean(SHARED_CONFIG_SHAKE, false);
        // A new ShakeConfig is built on each call. With nothing saved, it has shake false and a
        // null MAC address.
        String mac = settings.getString(SHARED_CONFIG_SHAKE_ADDRESS, null);

        shakeConfig = new ShakeConfig();
        shakeConfig.setShake(isOpen);
        shakeConfig.setMacAddress(mac);

        return shakeConfig;
    }

    public static void saveGuideConfig(Context context, boolean isOpen) {
        if (context == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHARED_CONFIG_GUIDE, isOpen);
        editor.apply();
    }

    public static boolean getGuideConfig(Context context) {
        if (context == null) {
            return false;
        }

        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        // Defaults to false, so the guide flag reads as off until saveGuideConfig stores true. The
        // launchpad flag below works the same way.
        return settings.getBoolean(SHARED_CONFIG_GUIDE, false);
    }


    public static void saveLaunchpadSceneConfig(Context context, boolean isShow) {
        if (context == null) {
            return;
        }
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHARED_CONFIG_LAUNCHPAD_GUIDE, isShow);
        editor.apply();
    }

    public static boolean getLaunchpadSceneConfig(Context context) {
        if (context == null) {
            return false;
        }

        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getBoolean(SHARED_CONFIG_LAUNCHPAD_GUIDE, false);
    }

    /**
     * The setState and getState overloads are type-specific pairs. A key written with the boolean
     * overload must be read with getState(context, key) or getBoolean, and an int key with
     * getState(context, key, default) or getInt. Reading a key with the other type makes
     * SharedPreferences throw ClassCastException.
     */
    public static void setState(Context context, String key, boolean boolValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, boolValue);
        editor.apply();
    }

    public static void setState(Context context, String key, int intValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, intValue);
        editor.apply();
    }

    /**
     * Returns false both when the key is absent and when it was stored as false, so the two cases
     * look the same to callers.
     */
    public static boolean getState(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getBoolean(key, false);
    }

    /**
     * Same result as getInt: the stored int, or defaultValue when the key is absent.
     */
    public static int getState(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getInt(key, defaultValue);
    }

    /**
     * Reads a long stored under key, or defaultValue if absent. No setter in this class stores
     * longs, so a value must come from elsewhere.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getLong(key, defaultValue);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getFloat(key, defaultValue);
    }

    /**
     * Despite the parameter name, the given float is stored as the key's value, and getFloat
     * returns it later.
     */
    public static void saveFloat(Context context, String key, float defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(key, defaultValue);
        editor.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getString(key, defaultValue);
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // In SharedPreferences, putting a null string is the same as removing the key, so
        // getString then returns its defaultValue.
        editor.putString(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        return settings.getBoolean(key, defaultValue);
    }

    public static void saveJsCacheVersion(Context context, String version) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_FILE_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // FileManager.ClearCache calls this with "" to reset the JS cache version; the key keeps
        // "" rather than being removed.
        editor.putString(KEY_JS_CACHE_VERSION, version);
        editor.apply();
    }
}
