package com.taltevo.android.app.mmkv;

import com.tencent.mmkv.MMKV;

/** The user's settings, kept in MMKV: notification sound and vibration, both on by default. */
public class UserSettingCache {
    private static final String KEY_NOTIFICATION_VOICE = "notification_voice";
    private static final String KEY_NOTIFICATION_VIBRATION = "notification_vibration";

    private static MMKV kv() {
        return MMKV.mmkvWithID("user_setting");
    }

    public static boolean getNotificationVoiceStatus() {
        return kv().decodeBool(KEY_NOTIFICATION_VOICE, true);
    }

    public static void setNotificationVoiceStatus(boolean enable) {
        kv().encode(KEY_NOTIFICATION_VOICE, enable);
    }

    public static boolean getNotificationVibrationStatus() {
        return kv().decodeBool(KEY_NOTIFICATION_VIBRATION, true);
    }

    public static void setNotificationVibrationStatus(boolean enable) {
        kv().encode(KEY_NOTIFICATION_VIBRATION, enable);
    }
}
