/*
 * Binds a caller-owned list of keys to rows. The adapter keeps the caller's list itself, so the
 * caller changes that list and then calls notifyDataSetChanged. Each row's button calls back into
 * the hosting activity with the row's position.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.vendor.modual.accesscontrol.customization.MykeyActivity;
import com.taltevo.rest.aclink.AesUserKeyDTO;

import java.util.ArrayList;
import java.util.Date;

/**
 * Rows of "my keys": the door's name, the key's validity and a button that gives a visitor a
 * temporary key to the door (MykeyActivity.authorize).
 */
public class AvailablekeyAdapter extends BaseAdapter {
    /**
     * This context must be a MykeyActivity, because the button's click casts it; any other context
     * throws ClassCastException on tap.
     */
    private final Context mContext;
    private final ArrayList<AesUserKeyDTO> mData;

    public AvailablekeyAdapter(Context context, ArrayList<AesUserKeyDTO> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AesUserKeyDTO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list changes order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Views are recycled, so the name, the time and the listener are all set again on every
        // call, overwriting what the reused row held.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_accesscontrol_available_key, parent, false);
        }
        AesUserKeyDTO key = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(key.getDoorName());
        TextView time = convertView.findViewById(R.id.tv_time);
        // A null expiry means the key never runs out; otherwise the millisecond value is turned
        // into a Date and formatted.
        if (key.getExpireTimeMs() == null) {
            time.setText("长期有效");
        } else {
            time.setText("有效期至 " + DateUtils.changeDate2String3(new Date(key.getExpireTimeMs())));
        }
        // A new listener is made for each bind so that it captures this row's current position.
        convertView.findViewById(R.id.btn_authorize).setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                ((MykeyActivity) mContext).authorize(position);
            }
        });
        return convertView;
    }
}
