/*
 * Shows chosen work-report contacts in a list that ends with one extra "add contacts" row.
 * getCount adds that row after the contacts, and getItemViewType sends the last position to the
 * add layout and every other position to a contact row. Each contact row keeps a ViewHolder whose
 * delete icon reports the row's current position. The adapter then removes that entry from the
 * shared list, refreshes itself and passes the same position on to the outer delete listener.
 * setContactList swaps in the list and the flag that can lock the first contact against deletion.
 */
package com.taltevo.android.oa.workreport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.imageloader.ZLImageLoader;
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem;
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import java.util.ArrayList;
import java.util.List;

public class OAWorkReportChooseListAdapter extends BaseAdapter {

    /**
     * Holds the reference given to setContactList, not a copy, so deletions here also change the
     * caller's list. A null list is treated as empty by getCount and getItem.
     */
    private List<OAContactsItem> mContactList = new ArrayList<>();

    /**
     * When true, the first contact row hides its delete icon.
     */
    private boolean unDelete;

    private OnAddContactsClickListener mOnAddContactsClickListener;

    private OnItemDeleteClickListener mOnItemDeleteClickListener;

    // One extra row at the end for the "add contacts" button
    @Override
    public int getCount() {
        // For example, 3 contacts give a count of 4: positions 0 to 2 are contacts and position 3
        // is the add row.
        return (mContactList != null ? mContactList.size() : 0) + 1;
    }

    @Override
    public OAContactsItem getItem(int position) {
        // Returns null for the add row and for any position outside the list.
        return (mContactList != null) && (position >= 0) && (mContactList.size() > position) ? mContactList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        SimpleOrgMemberDTO simpleOrgMemberDTO = ContactDataConvertor.toMemberDto(getItem(position));
        Long memberId = simpleOrgMemberDTO != null ? simpleOrgMemberDTO.getDetailId() : null;
        // Falls back to 0 when there is no member DTO or it has no detail id.
        return memberId == null ? 0 : memberId;
    }

    // 0: add button (last row), 1: contact row
    @Override
    public int getItemViewType(int position) {
        // Any position at or past the last index is the add row: with a count of 4, position 3
        // gives type 0.
        return position >= getCount() - 1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // Because getViewTypeCount returns 2, a recycled convertView always matches the type
            // of this position, so setup runs only on first inflation.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workreport_choose_add, null);
                convertView.setOnClickListener(new MildClickListener() {
                    @Override
                    public void onMildClick(View v) {
                        if (mOnAddContactsClickListener != null) {
                            mOnAddContactsClickListener.onAddContactsClick();
                        }
                    }
                });
            }
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workreport_choose_list, null);
                ViewHolder holder = new ViewHolder(convertView);
                convertView.setTag(holder);
                // Attached once per inflated row. It uses the position the holder passes in at
                // click time, not the position captured when the row was created.
                holder.setOnItemDeleteClickListener(new OnItemDeleteClickListener() {
                    @Override
                    public void onItemDeleteClickListener(int position) {
                        mContactList.remove(position);
                        notifyDataSetChanged();
                        if (mOnItemDeleteClickListener != null) {
                            mOnItemDeleteClickListener.onItemDeleteClickListener(position);
                        }
                    }
                });
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Recycled rows move to other positions, so this is refreshed on every bind before the
            // delete icon can be clicked.
            holder.position = position;
            // The delete icon is hidden only for position 0 when unDelete is set.
            holder.bindData(getItem(position), unDelete && (position == 0));
        }

        return convertView;
    }

    /**
     * Calls notifyDataSetChanged so the list redraws with the new contacts and lock flag.
     */
    public void setContactList(List<OAContactsItem> contacts, boolean unDelete) {
        this.mContactList = contacts;
        this.unDelete = unDelete;
        notifyDataSetChanged();
    }

    public List<OAContactsItem> getContactList() {
        return mContactList;
    }

    public void setOnAddContactsClickListener(OnAddContactsClickListener listener) {
        this.mOnAddContactsClickListener = listener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
        this.mOnItemDeleteClickListener = listener;
    }

    public interface OnAddContactsClickListener {
        void onAddContactsClick();
    }

    public interface OnItemDeleteClickListener {
        void onItemDeleteClickListener(int position);
    }

    public static class ViewHolder {

        /**
         * Written by getView on each bind and read by the delete click handler.
         */
        private int position;

        private View mRoot;
        private ImageView mCivWorkReportReciverChooseListItemIcon;
        private TextView mTvWorkReportReciverListItemName;
        private ImageView mIvWorkReportReciverListItemDelete;

        private OnItemDeleteClickListener mOnItemDeleteClickListener;

        public ViewHolder(View root) {
            this.mRoot = root;

            this.mCivWorkReportReciverChooseListItemIcon = root.findViewById(R.id.civ_workreport_reciver_choose_list_item_icon);
            this.mTvWorkReportReciverListItemName = mRoot.findViewById(R.id.tv_workreport_reciver_list_item_name);
            this.mIvWorkReportReciverListItemDelete = mRoot.findViewById(R.id.iv_workreport_reciver_list_item_delete);
            this.mIvWorkReportReciverListItemDelete.setOnClickListener(new MildClickListener() {
                @Override
                public void onMildClick(View v) {
                    if (mOnItemDeleteClickListener != null) {
                        mOnItemDeleteClickListener.onItemDeleteClickListener(position);
                    }
                }
            });
        }

        public void bindData(OAContactsItem contactsItem, boolean unDelete) {
            SimpleOrgMemberDTO dto = ContactDataConvertor.toMemberDto(contactsItem);
            // If no DTO is produced, the row's views are left as they are.
            if (dto != null) {
                ZLImageLoader.get()
                        .load(dto.getUserAvatarUrl())
                        .placeholder(R.drawable.logon_gender_male_unselected_icon)
                        .into(mCivWorkReportReciverChooseListItemIcon);
                mTvWorkReportReciverListItemName.setText(dto.getContactName());
                // INVISIBLE rather than GONE keeps the icon's space, so locked and unlocked rows
                // line up.
                mIvWorkReportReciverListItemDelete.setVisibility(unDelete ? View.INVISIBLE : View.VISIBLE);
            }
        }

        public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
            this.mOnItemDeleteClickListener = listener;
        }
    }

}
