/*
 * Binds a list of door keys to rows whose colour scheme cycles through four variants by position.
 * getView inflates a row only when no recycled view is given, and getHolder caches the row's child
 * views in the view tag so the lookups happen once per view. Each bind sets the colours from the
 * position and the texts from the model's door data, falling back to the Bluetooth device name
 * when the door has no name.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.AclinkModel;

import java.util.List;

public class KeysAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AclinkModel> dataList;

    public KeysAdapter(Context context, List<AclinkModel> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.dataList = dataList;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_accesscontrol_keys, parent, false);
        }
        AclinkModel keysModel = (AclinkModel) getItem(position);
        Holder holder = getHolder(convertView);
        holder.bindView(position,keysModel);
        return convertView;
    }

    public Holder getHolder(View view) {
        // A recycled row already carries its Holder in the tag; a fresh row gets one created and
        // stored here.
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        return holder;
    }

    private class Holder {
        View containerView;
        TextView tvName;
        TextView tvCompany;
        TextView tvAuthorize;
        ImageView mImgIco;

        public Holder(View view) {
            containerView = view.findViewById(R.id.container);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCompany = (TextView) view.findViewById(R.id.tv_company);
            tvAuthorize = (TextView) view.findViewById(com.taltevo.android.R.id.tv_authorize);
            mImgIco = (ImageView) view.findViewById(R.id.img_ico);
        }

        public void bindView(int position,AclinkModel model) {
            // Styles repeat every four rows: position 5 gives 5 % 4 = 1, the brown background with
            // the gold icon, the same as row 1.
            switch (position % 4) {
                case 0:
                    containerView.setBackgroundResource(com.taltevo.android.R.drawable.shape_bg_rectangle_gradient_blackish_green);
                    tvAuthorize.setTextColor(Color.parseColor("#5CD9D9"));
                    mImgIco.setBackgroundResource(R.drawable.entrance_guard_key_list_cyan_bg);
                    break;
                case 1:
                    containerView.setBackgroundResource(com.taltevo.android.R.drawable.shape_bg_rectangle_gradient_brown1);
                    tvAuthorize.setTextColor(Color.parseColor("#E0C088"));
                    mImgIco.setBackgroundResource(R.drawable.entrance_guard_key_list_gold_bg);
                    break;
                case 2:
                    containerView.setBackgroundResource(com.taltevo.android.R.drawable.shape_bg_rectangle_gradient_blue1);
                    tvAuthorize.setTextColor(Color.parseColor("#1BB7FF"));
                    mImgIco.setBackgroundResource(R.drawable.entrance_guard_key_list_blue_bg);
                    break;
                case 3:
                    containerView.setBackgroundResource(com.taltevo.android.R.drawable.shape_bg_rectangle_gradient_red);
                    tvAuthorize.setTextColor(Color.parseColor("#FF8B8B"));
                    mImgIco.setBackgroundResource(R.drawable.entrance_guard_key_list_red_bg);
                    break;
            }
            if(model!=null){
                // Name order is the door name, then the Bluetooth device name, then a single
                // space, so the text view is never given null.
                String doorName = model.getDto().getDoorName();
                if(doorName==null){
                    if(model.getBleDevice()==null||model.getBleDevice().getName()==null){
                        doorName = " ";
                    }else{
                        doorName = model.getBleDevice().getName();
                    }
                }
                tvName.setText(doorName);
                // Type 0 hides the authorize label and 1 shows it; any other value leaves the
                // visibility set by the row's previous binding.
                if(model.getDto().getAuthType()==0){//普通
                    tvAuthorize.setVisibility(View.GONE);
                }else if(1== model.getDto().getAuthType()){
                    tvAuthorize.setVisibility(View.VISIBLE);
                }
                // A missing owner name shows as a single space.
                String companyName = model.getDto().getOwnerName()==null ? " " :model.getDto().getOwnerName();
                tvCompany.setText(companyName);
            }
        }
    }


}
