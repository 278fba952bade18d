package com.taltevo.tachikoma.commons.util.json;

import com.google.gson.Gson;

/** JSON rendering of the REST commands. */
public class JsonHelper {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
