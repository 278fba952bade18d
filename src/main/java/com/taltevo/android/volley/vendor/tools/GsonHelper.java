package com.taltevo.android.volley.vendor.tools;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The app's JSON conversions. */
public class GsonHelper {
    private static final Gson GSON = newGson();

    public static Gson newGson() {
        return new Gson();
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Gives null for null, empty or unreadable JSON. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    /** Reads a generic type (a TypeToken's type); null for null, empty or unreadable JSON. */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
