/*
 * Adapts family members for a list widget. setMembers replaces the adapter's own copy and notifies
 * the widget, and getView shows each member's name in a reused or newly inflated row.
 */
package com.taltevo.android.modual.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.rest.family.FamilyMemberDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a family, one name a row. A row's item id is the member's user id.
 */
public class FamilyMemberAdapter extends BaseAdapter {

    private final Context context;
    private final List<FamilyMemberDTO> members = new ArrayList<>();

    public FamilyMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * The members are copied into the adapter's own list, so later changes to the caller's list do
     * not show until it is set again. A null list throws in addAll.
     */
    public void setMembers(List<FamilyMemberDTO> members) {
        this.members.clear();
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public FamilyMemberDTO getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A member with no user id gets item id 0, so several such rows can share the same id.
        Long uid = getItem(position).getMemberUid();
        return uid == null ? 0 : uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and only its name text is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_family_member, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_member_name)).setText(getItem(position).getMemberName());
        return convertView;
    }
}
