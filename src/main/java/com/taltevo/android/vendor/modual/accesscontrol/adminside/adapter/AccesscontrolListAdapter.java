/*
 * Shows a list of scanned BLE door devices, reusing recycled row views. The list is the caller's
 * own object, so changes to it appear after notifyDataSetChanged. Each row shows the device name
 * and a line joining MAC and version.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.ble.data.BleDevice;

import java.util.List;

/** Rows of the door devices a scan found: the name the door advertises, its MAC and firmware. */
public class AccesscontrolListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<BleDevice> mDevices;

    public AccesscontrolListAdapter(Context context, List<BleDevice> devices) {
        mContext = context;
        mDevices = devices;
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public BleDevice getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a device when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aclink_device, parent, false);
        }
        // The second line is the MAC, two spaces, then "V" and the version: MAC
        // "AA:BB:CC:DD:EE:FF" with version "1.2" gives "AA:BB:CC:DD:EE:FF  V1.2".
        BleDevice device = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(device.getName());
        ((TextView) convertView.findViewById(R.id.tv_mac)).setText(device.getMac() + "  V" + device.getVersion());
        return convertView;
    }
}
