/*
 * Backs a ListView of doors with the caller's own list: getView inflates or reuses a row, writes
 * the door name and shows the check mark only on the row at mChoosenPos. The list is kept by
 * reference, not copied, so the caller's changes appear on the next redraw.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;

import java.util.List;

/** Rows of the doors shake-to-open can open: each door's name, the chosen one checked. */
public class ShakeDeviceChooseAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<DoorAuthLiteDTO> mData;
    /**
     * -1 matches no position, so no row is checked until setChoosenPos is called.
     */
    private int mChoosenPos = -1;

    public ShakeDeviceChooseAdapter(Context context, List<DoorAuthLiteDTO> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Only stores the position; rows change on the next redraw, e.g. after notifyDataSetChanged.
     */
    public void setChoosenPos(int choosenPos) {
        mChoosenPos = choosenPos;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public DoorAuthLiteDTO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow a door if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shake_device_choose, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getDoorName());
        // The visibility is set on every call because a recycled row keeps the previous row's
        // check; INVISIBLE keeps its space so names stay aligned.
        convertView.findViewById(R.id.img_check).setVisibility(position == mChoosenPos ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
