package com.taltevo.android.utils;

import com.tencent.mmkv.MMKV;

/**
 * Small values the door-access screens keep between runs (the face upload guide's link, whether
 * the user has read the face-check notice), in the MMKV store "aclink".
 */
public class Stash {
    private static MMKV kv() {
        return MMKV.mmkvWithID("aclink");
    }

    public static String getString(String key) {
        return kv().decodeString(key, null);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return kv().decodeBool(key, defaultValue);
    }

    public static void put(String key, boolean value) {
        kv().encode(key, value);
    }
}
