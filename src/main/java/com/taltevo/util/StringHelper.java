package com.taltevo.util;

import com.taltevo.tachikoma.commons.util.json.JsonHelper;

/** String helpers of the REST DTOs. */
public class StringHelper {

    public static String toJsonString(Object object) {
        return JsonHelper.toJson(object);
    }
}
