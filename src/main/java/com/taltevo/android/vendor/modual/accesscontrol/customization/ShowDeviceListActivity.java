/*
 * Shows one key's header card, with the name, the ability text and the background the caller
 * passed, above a list of doors. With a nonzero group id it fetches that group's doors once and
 * replaces the list. With group id 0, or when the response has no door list, the list holds one
 * entry named after the device. onCreate parses extras, builds the views and then loads, an order
 * loadData needs because it reads mGroupId and mDeviceName and fills the adapter's list.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.adapter.ShowDeviceListAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListDoorAccessByGroupIdRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.DoorAccessDTO;
import com.taltevo.rest.aclink.ListDoorAccessByGroupIdCommand;
import com.taltevo.rest.aclink.ListDoorAccessByGroupIdRestResponse;

import java.util.ArrayList;

public class ShowDeviceListActivity extends BaseFragmentActivity {
    private static final String EXTRA_OWNER_TYPE = "owner_type";
    private static final String EXTRA_OWNER_ID = "owner_id";
    private static final String EXTRA_GROUP_ID = "group_id";
    private static final String EXTRA_DEVICE_NAME = "device_name";
    private static final String EXTRA_ABILITY_STR = "ability_str";
    private static final String EXTRA_BACKGROUND = "background";
    private TextView mTvName;
    private TextView mTvAbility;
    private byte mOwnerType;
    private LinearLayout mHeadLayout;
    private long mOwnerId;
    private long mGroupId;
    private String mDeviceName;
    private String mAbilityStr;
    private int mBackgroundId;
    private ArrayList<DoorAccessDTO> dataList;
    private ListView listView;
    private ShowDeviceListAdapter mShowDeviceListAdapter;
    private static final String TAG = MykeyActivity.class.getName();


    /**
     * Precondition: context must be an Activity for the transition override. MykeyActivity passes
     * the door id as groupId and 0 for owner type and owner id.
     */
    public static void actionActivity(Context context, String deviceName, String abilityStr, byte ownerType, long ownerId, long groupId, int backgroundId) {
        Intent intent = new Intent(context, com.taltevo.android.vendor.modual.accesscontrol.customization.ShowDeviceListActivity.class);
        intent.putExtra(EXTRA_OWNER_TYPE, ownerType);
        intent.putExtra(EXTRA_OWNER_ID, ownerId);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_ABILITY_STR, abilityStr);
        intent.putExtra(EXTRA_BACKGROUND, backgroundId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_show_device_list);
        parseArguments();
        initView();
        loadData();
    }

    private void parseArguments() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras every field keeps its Java default, including a background id of 0 and
        // null texts. With extras present, a missing background falls back to the dark gradient.
        if (extras != null) {
            mOwnerType = extras.getByte(EXTRA_OWNER_TYPE, (byte) 0);
            mOwnerId = extras.getLong(EXTRA_OWNER_ID, 0);
            mGroupId = extras.getLong(EXTRA_GROUP_ID, 0);
            mDeviceName = extras.getString(EXTRA_DEVICE_NAME);
            mAbilityStr = extras.getString(EXTRA_ABILITY_STR);
            mBackgroundId = extras.getInt(EXTRA_BACKGROUND, com.taltevo.android.R.drawable.shape_bg_gradient_dark);
        }
    }


    private void initView() {
        mHeadLayout = (LinearLayout) findViewById(com.taltevo.android.R.id.head_layout);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvAbility = (TextView) findViewById(com.taltevo.android.R.id.tv_ability);
        listView = (ListView) findViewById(R.id.listView);
        dataList = new ArrayList<DoorAccessDTO>();
        mShowDeviceListAdapter = new ShowDeviceListAdapter(this, dataList);
        listView.setAdapter(mShowDeviceListAdapter);

        mHeadLayout.setBackgroundResource(mBackgroundId);
        // A null text is shown as a single space, and the ability line gets its fixed prefix only
        // when ability text exists.
        mTvName.setText(mDeviceName == null ? " " : mDeviceName);
        mTvAbility.setText(mAbilityStr == null ? " " : "你有以下权限:" + mAbilityStr);
    }

    public void loadData() {
        // Group id 0 means there is no group to query, so the caller's name becomes the single row
        // and no request is sent.
        if (0L != mGroupId) {
            ListDoorAccessByGroupIdCommand cmd = new ListDoorAccessByGroupIdCommand();
            cmd.setGroupId(mGroupId);
            ListDoorAccessByGroupIdRequest request = new ListDoorAccessByGroupIdRequest(this, cmd);
            request.setRestCallback(new RestCallback() {
                @Override
                public boolean onRestError(RestRequestBase base, int errorCode, String message) {
                    // On error the list keeps its current rows, which are none on the first load,
                    // and no fallback entry is added.
                    return false;
                }

                @Override
                public boolean onRestComplete(RestRequestBase base, RestResponseBase responses) {
                    if (base != null && responses != null) {
                        ListDoorAccessByGroupIdRestResponse response = (ListDoorAccessByGroupIdRestResponse) responses;
                        if (response.getResponse() != null && response.getResponse().getListDoorAccess() != null) {
                            // An empty door list returns before the fallback below, so the list
                            // stays empty instead of showing the device name.
                            if (response.getResponse().getListDoorAccess().size() == 0) {
                                return true;
                            }
                            // Clearing before adding makes the response replace any earlier rows
                            // rather than extend them.
                            dataList.clear();
                            dataList.addAll(response.getResponse().getListDoorAccess());
                            mShowDeviceListAdapter.notifyDataSetChanged();
                            return true;
                        }

                        // No door list returned: show the device name as the only entry
                        DoorAccessDTO doorAccessDTO = new DoorAccessDTO();
                        doorAccessDTO.setDisplayName(mDeviceName);
                        dataList.clear();
                        dataList.add(doorAccessDTO);
                        mShowDeviceListAdapter.notifyDataSetChanged();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onRestStateChanged(RestRequestBase base, RestRequestBase.RestState state) {
                    switch (state) {
                        case QUIT:
                            break;
                    }
                }
            });
            executeRequest(request.call());
        } else {
            // Same single-entry fallback as when the response carries no door list.
            DoorAccessDTO doorAccessDTO = new DoorAccessDTO();
            doorAccessDTO.setDisplayName(mDeviceName);
            dataList.clear();
            dataList.add(doorAccessDTO);
            mShowDeviceListAdapter.notifyDataSetChanged();
        }
    }
}
