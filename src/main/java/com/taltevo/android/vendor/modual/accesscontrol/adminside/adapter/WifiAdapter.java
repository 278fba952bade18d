/*
 * Lists Wi-Fi scan results by SSID and marks the row whose SSID equals the one given to setCurWifi
 * by showing tv_state. The list is held by reference, so changes to it show after
 * notifyDataSetChanged; a new setCurWifi value likewise takes effect on the next bind.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;

import java.util.List;

/** Rows of the Wi-Fi networks the phone sees; the one the phone is on is marked. */
public class WifiAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ScanResult> mData;
    /**
     * Null until setCurWifi is called, and while null no row is marked.
     */
    private String mCurWifi;

    public WifiAdapter(Context context, List<ScanResult> data) {
        mContext = context;
        mData = data;
    }

    /** The SSID the phone is on (without the quotes WifiInfo puts around it). */
    public void setCurWifi(String curWifi) {
        mCurWifi = curWifi;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ScanResult getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aclink_wifi, parent, false);
        }
        ScanResult result = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_ssid)).setText(result.SSID);
        // Exact, case-sensitive match: "Home" marks a scan result with SSID "Home" but not "home",
        // nor "Home" wrapped in quotes.
        boolean current = mCurWifi != null && mCurWifi.equals(result.SSID);
        // Set both ways on every bind, since a recycled view may still carry the mark from another
        // row.
        convertView.findViewById(R.id.tv_state).setVisibility(current ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
