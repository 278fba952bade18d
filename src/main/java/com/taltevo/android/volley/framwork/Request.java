package com.taltevo.android.volley.framwork;

/**
 * The app's network request, as handed to the request queue. The transport is Volley's: this is
 * Volley's Request under the name the app's files use.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    protected Request(int method, String url, com.android.volley.Response.ErrorListener listener) {
        super(method, url, listener);
    }
}
