package com.taltevo.android.vendor.modual.accesscontrol.customization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.taltevo.android.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.fragment.BtAccessFragment;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.LockDevice;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.PullToRefreshSwipeMenuListView;

import java.util.ArrayList;

/**
 * The BLE doors nearby: name and an open button, which asks the door list (the fragment that
 * holds the list view) to open the row's door. View type 0 has no swipe menu, 1 (the user
 * administers the door) has WIFI, 2 (an administrator of a door whose firmware has a newer
 * version) has upgrade and WIFI.
 */
public class KeyAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<LockDevice> mData;
    private PullToRefreshSwipeMenuListView mListView;
    private LockDevice mOpening;

    public KeyAdapter(Context context, ArrayList<LockDevice> data) {
        mContext = context;
        mData = data;
    }

    public void setListView(PullToRefreshSwipeMenuListView listView) {
        mListView = listView;
    }

    /** The row of the device is done with its opening. */
    public void refreshItem(LockDevice device) {
        if (device != null && device.equals(mOpening)) {
            mOpening = null;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LockDevice getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        LockDevice device = mData.get(position);
        if (device.getRole() == 0) {
            return 0;
        }
        if (device.getUpgradePermissions() == 1 && !TextUtils.isEmpty(device.getNewVersion())
                && !device.getNewVersion().equals(device.getLockVersion())) {
            return 2;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_bt_access_key, parent, false);
        }
        LockDevice device = mData.get(position);
        TextView name = convertView.findViewById(R.id.tv_door_name);
        name.setText(TextUtils.isEmpty(device.getDisplayName()) ? device.getBtName() : device.getDisplayName());
        Button open = convertView.findViewById(R.id.btn_open_door);
        boolean opening = device.equals(mOpening);
        open.setEnabled(!opening);
        open.setText(opening ? R.string.aclink_bt_opening : R.string.aclink_bt_open);
        open.setOnClickListener(v -> {
            mOpening = device;
            notifyDataSetChanged();
            FragmentManager.<BtAccessFragment>findFragment(mListView).openDoor(device);
        });
        return convertView;
    }
}
