package com.taltevo.android.utils;

import android.net.Uri;

import java.util.Map;

/** Builds URLs. */
public class UrlUtils {

    /** Joins a host and a path with exactly one "/" between them. */
    public static String appendHostAndPath(String host, String path) {
        if (host.endsWith("/") && path.startsWith("/")) {
            return host + path.substring(1);
        }
        if (!host.endsWith("/") && !path.startsWith("/")) {
            return host + "/" + path;
        }
        return host + path;
    }

    /** Adds the parameters to the URL's query, encoded. */
    public static String appendParameters(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
