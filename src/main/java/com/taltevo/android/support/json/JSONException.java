package com.taltevo.android.support.json;

/** A JSON text that cannot be read, or a missing key. */
public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
