package com.taltevo.android.vendor.modual.accesscontrol.customization.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.LockDevice;

/**
 * The log of doors opened over BLE, kept in the app's preferences (door, MAC, time). The request
 * that uploads it to the server is not part of this app, so the logs stay stored;
 * syncLogFromDb reports how many wait.
 */
public class SyncLogHelper {
    private static final String PREFERENCES = "access_control";
    private static final String KEY_OPEN_LOGS = "bt_open_logs";

    private final SharedPreferences mPreferences;

    public SyncLogHelper(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void syncLogFromDb() {
        ELog.i("SyncLogHelper", "open logs waiting: " + logs().size());
    }

    public void syncLog(LockDevice device) {
        if (device == null) {
            return;
        }
        JsonObject log = new JsonObject();
        log.addProperty("doorId", device.getDoorId());
        log.addProperty("hardwareId", device.getDeviceAddress());
        log.addProperty("openTime", System.currentTimeMillis());
        JsonArray logs = logs();
        logs.add(log);
        mPreferences.edit().putString(KEY_OPEN_LOGS, logs.toString()).apply();
    }

    private JsonArray logs() {
        String stored = mPreferences.getString(KEY_OPEN_LOGS, null);
        return stored == null ? new JsonArray() : JsonParser.parseString(stored).getAsJsonArray();
    }
}
