package com.taltevo.android.support.json;

/** The app's JSON object, read from a JSON text (over the platform's org.json). */
public class JSONObject {
    private final org.json.JSONObject json;

    public JSONObject(String text) throws JSONException {
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /** The value of the key as text; throws when the key is absent. */
    public String getString(String key) throws JSONException {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
