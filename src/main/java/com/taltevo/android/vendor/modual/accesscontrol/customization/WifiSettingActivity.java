package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.taltevo.android.vendor.modual.accesscontrol.adminside.AclinkWifiActivity;
import com.taltevo.ble.data.BleDevice;

/**
 * The Wi-Fi setting of a door from the door list's swipe menu: the app's door Wi-Fi screen
 * ({@link AclinkWifiActivity}) for the door at that MAC.
 */
public class WifiSettingActivity {

    public static void actionActivity(Context context, String mac, String name, long doorId) {
        AclinkWifiActivity.actionActivity(context, new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), null),
                null, doorId);
    }
}
