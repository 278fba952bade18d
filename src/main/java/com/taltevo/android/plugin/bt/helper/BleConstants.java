/*
 * Holds the action strings of the plugin's broadcasts and the keys of their extras.
 * getIntentFilter gathers every action, so one receiver registered with it gets all events.
 */
package com.taltevo.android.plugin.bt.helper;

import android.content.IntentFilter;

/** The broadcasts of the BLE plugin ({@link BleHelper} sends them to this app only). */
public class BleConstants {
    public static final String ACTION_NO_BT_ADAPTER = "com.taltevo.android.plugin.bt.no_bt_adapter";
    public static final String ACTION_NOT_SUPPORTED = "com.taltevo.android.plugin.bt.not_supported";
    public static final String ACTION_GATT_CONNECTED = "com.taltevo.android.plugin.bt.gatt_connected";
    public static final String ACTION_GATT_DISCONNECTED = "com.taltevo.android.plugin.bt.gatt_disconnected";
    public static final String ACTION_DEVICE_FOUND = "com.taltevo.android.plugin.bt.device_found";
    public static final String ACTION_SERVICE_DISCOVERED = "com.taltevo.android.plugin.bt.service_discovered";
    public static final String ACTION_CHARACTERISTIC_CHANGED = "com.taltevo.android.plugin.bt.characteristic_changed";
    public static final String ACTION_CHARACTERISTIC_WRITE = "com.taltevo.android.plugin.bt.characteristic_write";
    public static final String EXTRA_DEVICE = "DEVICE";
    public static final String EXTRA_SCAN_RECORD = "SCAN_RECORD";
    public static final String EXTRA_VALUE = "VALUE";

    /**
     * Builds a new filter on each call with all eight actions; an action constant added above also
     * has to be added here, or receivers will miss it.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NO_BT_ADAPTER);
        filter.addAction(ACTION_NOT_SUPPORTED);
        filter.addAction(ACTION_GATT_CONNECTED);
        filter.addAction(ACTION_GATT_DISCONNECTED);
        filter.addAction(ACTION_DEVICE_FOUND);
        filter.addAction(ACTION_SERVICE_DISCOVERED);
        filter.addAction(ACTION_CHARACTERISTIC_CHANGED);
        filter.addAction(ACTION_CHARACTERISTIC_WRITE);
        return filter;
    }
}
