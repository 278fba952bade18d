package com.taltevo.utils;

import android.net.Uri;

/** Builds route URLs ("zl://host/path?name=value&...") for com.taltevo.android.router.Router. */
public class Action2Router {

    /** One route URL: a path and its query values, each value URL-encoded. */
    public static class Route {
        private final StringBuilder url;

        public Route(String path) {
            url = new StringBuilder(path);
        }

        /** A null value is left out, so the route's receiver reads it as absent. */
        public Route withParam(String name, Object value) {
            if (value != null) {
                url.append(url.indexOf("?") < 0 ? '?' : '&')
                        .append(Uri.encode(name)).append('=').append(Uri.encode(String.valueOf(value)));
            }
            return this;
        }

        public String build() {
            return url.toString();
        }
    }
}
