/*
 * Shows the stored details of one access-control door. The launcher puts a BleDevice parcelable
 * and a JSON string into the intent. onCreate runs three steps in order: parseArguments turns the
 * JSON into a DoorAccessDTO, initView binds the views and sets row visibility from the shared
 * TypeConst.curType (which AclinkListActivity writes), and initData fills the texts. initData then
 * changes part of that visibility again based on the DTO's owner type.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.common.TypeConst;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.aclink.DoorAccessDTO;
import com.taltevo.rest.aclink.DoorAccessType;

public class AclinkDetailsMsgActivity extends BaseFragmentActivity {

    /**
     * Intent extra keys, written by actionActivity and read by parseArguments; the data extra
     * holds the door as JSON.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_DEVICE = "device";
    /**
     * Compared against TypeConst.curType in initView; AclinkListActivity also uses TYPE_COMMUNITY
     * as its default screen type.
     */
    public static final int TYPE_COMMUNITY = 0;
    public static final int TYPE_ORG = 1;
    private BleDevice mDevice;
    private DoorAccessDTO mDoorAccessDTO;
    private String mData;

    private TextView mTvDeviceName, mTvDeviceType, mTvDeviceVersion, mTvMacAddress, mTvAddTime, mTvAddMan,
            mTvCompanyName, mTvOfficeAddress, mTvBelongProject, mTvBelongBuidling, mTvBelongFloor;

    private LinearLayout mLayoutProject, mLayoutBuilding, mLayoutOfficeAddress, mLayoutFloor;
    private View mLine1, mLine2;

    /**
     * context must be an Activity, because it is cast after startActivity to apply the open and
     * exit animations.
     */
    public static void actionActivity(Context context, BleDevice device, String data) {
        Intent intent = new Intent(context, AclinkDetailsMsgActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_details_msg);
        // Order matters: initData reads mDoorAccessDTO from parseArguments and writes into the
        // views found by initView.
        parseArguments();
        initView();
        initData();
    }

    private void parseArguments(){
        mDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
        mData = getIntent().getStringExtra(EXTRA_DATA);
        // Without the data extra, mDoorAccessDTO stays null and initData fills nothing, leaving
        // the layout's default texts.
        if(mData != null)
            mDoorAccessDTO = GsonHelper.fromJson(mData, DoorAccessDTO.class);
    }

    private void initView() {
        mTvDeviceName = (TextView) findViewById(com.taltevo.android.R.id.tv_device_name);
        mTvDeviceType = (TextView) findViewById(com.taltevo.android.R.id.tv_device_type);
        mTvDeviceVersion = (TextView)findViewById(com.taltevo.android.R.id.tv_device_version);
        mTvMacAddress = (TextView) findViewById(com.taltevo.android.R.id.tv_mac_address);
        mTvAddTime = (TextView) findViewById(com.taltevo.android.R.id.tv_add_time);
        mTvAddMan = (TextView) findViewById(com.taltevo.android.R.id.tv_add_man);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTvOfficeAddress = (TextView) findViewById(com.taltevo.android.R.id.tv_office_address);

        mLayoutProject = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_project);
        mLayoutBuilding = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_belong_building);
        mLayoutOfficeAddress = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_office_address);
        mLayoutFloor = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_belong_floor);

        mTvBelongProject = (TextView) findViewById(com.taltevo.android.R.id.tv_belong_project);
        mTvBelongBuidling = (TextView) findViewById(com.taltevo.android.R.id.tv_belong_building);
        mTvBelongFloor = (TextView) findViewById(com.taltevo.android.R.id.tv_belong_floor);

        mLine1 = findViewById(R.id.line1);
        mLine2 = findViewById(com.taltevo.android.R.id.line2);

        // Community mode shows the project, building and floor rows and both divider lines, and
        // hides the office address row; any other type does the reverse.
        if(TypeConst.curType == TYPE_COMMUNITY) {
            mLayoutProject.setVisibility(View.VISIBLE);
            mLayoutBuilding.setVisibility(View.VISIBLE);
            mLayoutFloor.setVisibility(View.VISIBLE);
            mLayoutOfficeAddress.setVisibility(View.GONE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        } else {
            mLayoutProject.setVisibility(View.GONE);
            mLayoutBuilding.setVisibility(View.GONE);
            mLayoutFloor.setVisibility(View.GONE);
            mLayoutOfficeAddress.setVisibility(View.VISIBLE);
            mLine1.setVisibility(View.GONE);
            mLine2.setVisibility(View.GONE);
        }
    }

    private void initData(){
        if(mDoorAccessDTO != null){
            byte ownerType = mDoorAccessDTO.getOwnerType();
            String deviceName = mDoorAccessDTO.getDisplayName();
            byte deviceType = mDoorAccessDTO.getDoorType();
            String deviceVersion = mDoorAccessDTO.getVersion();
            String macAddress = mDoorAccessDTO.getHardwareId();
            // createTime is dereferenced with no null check, so the DTO must carry it; the string
            // fields below are null-guarded instead.
            long addTime = mDoorAccessDTO.getCreateTime().getTime();
            String addMan = mDoorAccessDTO.getCreatorName();
            String communityName = mDoorAccessDTO.getCommunityName();
            String buildingName = mDoorAccessDTO.getBuildingName();
            String floorName = mDoorAccessDTO.getFloorName();

            String companyName = mDoorAccessDTO.getOrganizationName();
            String officeAddress = mDoorAccessDTO.getAddressDetail();

            mTvDeviceName.setText(deviceName);
            // Both ZL wifi and no-wifi door codes get the first label; any other code, including
            // unknown ones, gets the second.
            if(deviceType == DoorAccessType.ZLACLINK_WIFI.getCode() || deviceType == DoorAccessType.ZLACLINK_NOWIFI.getCode()) {
                mTvDeviceType.setText("示例门禁V1.0");
            } else {
                mTvDeviceType.setText("示例门禁V2.0");
            }
            // Null strings are shown as empty text rather than passed to setText.
            mTvDeviceVersion.setText(deviceVersion != null ? deviceVersion:"");
            mTvMacAddress.setText(macAddress != null ? macAddress:"");
            // The creation time goes from milliseconds to a Date and then to a formatted detail
            // string.
            mTvAddTime.setText(DateUtils.changeDate2StringDetail(DateUtils.changLong2Date(addTime)));
            mTvAddMan.setText(addMan != null ? addMan:"");
            mTvCompanyName.setText(companyName != null ? companyName:"");

            // Owner type 0 shows the project row and fills project, building and floor; any other
            // value hides the project row and shows only the office address text. Only the project
            // row and the office address TextView are toggled here; the building, floor and office
            // address row containers keep the visibility that initView gave them.
            if(ownerType == 0) {
                mLayoutProject.setVisibility(View.VISIBLE);
                mTvOfficeAddress.setVisibility(View.GONE);
                mTvBelongProject.setText(communityName != null ? communityName:"");
                mTvBelongBuidling.setText(buildingName != null ? buildingName:"");
                mTvBelongFloor.setText(floorName != null ? floorName:"");
            } else {
                mLayoutProject.setVisibility(View.GONE);
                mTvOfficeAddress.setVisibility(View.VISIBLE);
                mTvOfficeAddress.setText(officeAddress != null ? officeAddress:"");
            }
        }
    }
}
