/*
 * Pairs a Context with a finished route URL. The Builder hands path and parameter assembly to
 * Action2Router.Route, and build() wraps the resulting string. Router.open(Route) reads the
 * package-private fields.
 */
package com.taltevo.android.router;

import android.content.Context;

import com.taltevo.utils.Action2Router;

/** A route URL with the Context that opens it: Router.open(route). */
public class Route {
    final Context context;
    final String url;

    private Route(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static class Builder {
        private final Context context;
        private Action2Router.Route route;

        public Builder(Context context) {
            this.context = context;
        }

        /** The route's URL without its query, e.g. "zl://file-management/preview-details". */
        public Builder path(String path) {
            route = new Action2Router.Route(path);
            return this;
        }

        /**
         * path must be called first: before that, route is null and this call throws
         * NullPointerException; build() has the same precondition.
         */
        public Builder withParam(String name, Object value) {
            route.withParam(name, value);
            return this;
        }

        public Route build() {
            return new Route(context, route.build());
        }
    }
}
