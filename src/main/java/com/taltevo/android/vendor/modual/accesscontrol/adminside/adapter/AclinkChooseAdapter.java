/*
 * Lists picker rows by name from the caller's ChooseModel list, inflating item_aclink_choose only
 * when no recycled view is given; each model's id, data and parentId are not shown and stay for
 * whoever reads getItem.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ChooseModel;

import java.util.List;

/** Rows of a picker: each row's name. */
public class AclinkChooseAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<ChooseModel> mData;

    public AclinkChooseAdapter(Context context, List<ChooseModel> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ChooseModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds tv_name, so only its text is reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aclink_choose, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getName());
        return convertView;
    }
}
