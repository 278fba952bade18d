/*
 * Binds a caller-owned list of doors to rows, reusing row views and setting only the name text on
 * each bind.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.rest.aclink.DoorAccessDTO;

import java.util.ArrayList;

/** Rows of the doors a key opens: each door's name. */
public class ShowDeviceListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The list is held by reference, so the caller's changes show up after notifyDataSetChanged.
     */
    private final ArrayList<DoorAccessDTO> mData;

    public ShowDeviceListAdapter(Context context, ArrayList<DoorAccessDTO> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DoorAccessDTO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the door's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no view to reuse; parent supplies layout
            // params, but the row is not attached to it here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aclink_choose, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getDisplayName());
        return convertView;
    }
}
