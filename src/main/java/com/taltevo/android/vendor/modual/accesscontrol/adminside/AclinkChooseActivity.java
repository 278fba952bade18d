/*
 * A single list screen that lets the user pick one item from one of several sources, chosen by the
 * type extra. The sources are company sites from the cached address, door groups and buildings
 * from the server, projects and owners from the local caches, or a generated floor list. onCreate
 * reads the extras, sets up the list and the title, then loads data. Server results arrive in
 * onRestComplete, which fills the shared mData list and refreshes the adapter. Tapping a row
 * returns its name and id to the caller through setResult and closes the screen; building rows
 * also return a floor count.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.cache.AddressCache;
import com.taltevo.android.cache.CommunityCache;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.modual.address.standard.CommunityModel;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter.AclinkChooseAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ChooseModel;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.ListBuildingsForAppRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.ListDoorGroupNewRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.AccessCategory;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkGroupDTO;
import com.taltevo.rest.aclink.ListDoorGroupCommand;
import com.taltevo.rest.aclink.ListDoorGroupNewRestResponse;
import com.taltevo.rest.aclink.ListDoorGroupResponse;
import com.taltevo.rest.address.CommunityDTO;
import com.taltevo.rest.community.BuildingStatisticsForAppDTO;
import com.taltevo.rest.community.ListBuildingsForAppCommand;
import com.taltevo.rest.community.ListBuildingsForAppResponse;
import com.taltevo.rest.community.ListBuildingsForAppRestResponse;
import com.taltevo.rest.community.ListCommunitiesByOrgIdResponse;
import com.taltevo.rest.community.ListCommunitiesByOrgIdRestResponse;
import com.taltevo.rest.user.AddressSiteDTO;
import com.taltevo.rest.user.AddressUserDTO;

import java.util.ArrayList;
import java.util.List;

public class AclinkChooseActivity extends BaseFragmentActivity implements RestCallback {

    private ListView mListView;
    private AclinkChooseAdapter mChooseAdapter;
    /**
     * Backing list shared with the adapter. Every loader adds to it in place and then calls
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private ArrayList<ChooseModel> mData;

    private TextView mTvTips;

    /**
     * One of the TYPE_ constants. It is 0 when the extra is absent, in which case no title is set
     * and nothing is loaded.
     */
    private int mType;
    private BleDevice mDevice;

    /**
     * Number of floors to list. Only the floor-picking launcher supplies it; otherwise it stays 0.
     */
    private int mFloorNum;

    /**
     * Its meaning depends on the mode: the address id for company sites, the owner id for door
     * groups and the community id for buildings.
     */
    private long mOwnerId;
    /**
     * In the owner modes, 0 selects the project title and any other value the company title. It is
     * also sent with the door-group query.
     */
    private byte mOwnerType;

    private static final String EXTRA_DEVICE = "device";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_OWNER_TYPE = "owner_type";
    private static final String EXTRA_FLOOR_NUM = "floor_num";

    public static final int TYPE_CHOOSE_COMPANY_SITE = 1;
    public static final int TYPE_CHOOSE_ACLINK_GROUP = 2;
    public static final int TYPE_CHOOSE_OWNER_BT = 3;
    public static final int TYPE_CHOOSE_OWNER_QR = 4;
    public static final int TYPE_CHOOSE_PROJECT = 5;
    public static final int TYPE_CHOOSE_BUILDING = 6;
    public static final int TYPE_CHOOSE_FLOOR = 7;

    /**
     * Starts the picker without expecting a result and passes no floor count. The context must be
     * an Activity for the transition cast.
     */
    public static void actionActivity(Context context, BleDevice device, byte ownerType, long ownerId, int type) {
        Intent intent = new Intent(context, AclinkChooseActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, ownerId);
        intent.putExtra(EXTRA_OWNER_TYPE, ownerType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * Floor-mode launcher. Only the type and the floor count are passed, so the device, owner id
     * and owner type default to null and 0.
     */
    public static void actionActivityForRequest(Activity activity, int reqCode, int floorNum, int type) {
        Intent intent = new Intent(activity, AclinkChooseActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_FLOOR_NUM, floorNum);
        activity.startActivityForResult(intent, reqCode);
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * Result launcher for modes that need a device or an owner. The chosen row comes back to the
     * caller's onActivityResult under reqCode.
     */
    public static void actionActivityForRequest(Activity activity, int reqCode, BleDevice device, byte ownerType, long ownerId, int type) {
        Intent intent = new Intent(activity, AclinkChooseActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_OWNER_TYPE, ownerType);
        intent.putExtra(EXTRA_ID, ownerId);
        activity.startActivityForResult(intent, reqCode);
        activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_choose);
        // Extras must be parsed before initView and loadData, because both branch on mType and the
        // owner fields.
        parseArguments();
        initView();
        loadData();
    }

    private void parseArguments() {
        mDevice = (BleDevice) getIntent().getParcelableExtra(EXTRA_DEVICE);
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        mOwnerId = getIntent().getLongExtra(EXTRA_ID, 0);
        mOwnerType = getIntent().getByteExtra(EXTRA_OWNER_TYPE, (byte) 0);
        mFloorNum = getIntent().getIntExtra(EXTRA_FLOOR_NUM, 0);

        Log.i("xxxdddd222....", mOwnerId + "...");
    }

    private void initView() {
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mListView = (ListView) findViewById(com.taltevo.android.R.id.listview);
        // Created before the adapter, so the adapter and the loaders share this one list.
        mData = new ArrayList<>();
        mChooseAdapter = new AclinkChooseAdapter(this, mData);
        mListView.setAdapter(mChooseAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChooseModel model = mData.get(position);
                // Only five types return a result, and each puts the row's name and id under
                // "name" and "id".
                if (mType == TYPE_CHOOSE_COMPANY_SITE) {
                    Intent intent = new Intent();
                    intent.putExtra("name", model.getName());
                    intent.putExtra("id", model.getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (mType == TYPE_CHOOSE_ACLINK_GROUP) {
                    Intent intent = new Intent();
                    intent.putExtra("name", model.getName());
                    intent.putExtra("id", model.getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (mType == TYPE_CHOOSE_PROJECT) {
                    Intent intent = new Intent();
                    intent.putExtra("name", model.getName());
                    intent.putExtra("id", model.getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (mType == TYPE_CHOOSE_BUILDING) {
                    Intent intent = new Intent();
                    intent.putExtra("name", model.getName());
                    intent.putExtra("id", model.getId());
                    // Building rows carry their floor count in data, stored as 0 when the server
                    // sends none. For example, a building with 12 floors returns floorNum 12.
                    intent.putExtra("floorNum", (int)model.getData());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (mType == TYPE_CHOOSE_FLOOR) {
                    Intent intent = new Intent();
                    intent.putExtra("name", model.getName());
                    intent.putExtra("id", model.getId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The title depends only on mType and, in the owner modes, also on mOwnerType. An unknown
        // type leaves the default title.
        if (mType == TYPE_CHOOSE_COMPANY_SITE) {
            setTitle("办公地点");
        } else if (mType == TYPE_CHOOSE_ACLINK_GROUP) {
            setTitle("加入门禁组");
            // The tip appears only when joining a group for a device that reports isNew.
            if (mDevice != null && mDevice.isNew()) {
                mTvTips.setVisibility(View.VISIBLE);
            }
        } else if (mType == TYPE_CHOOSE_OWNER_BT || mType == TYPE_CHOOSE_OWNER_QR) {
            // Owner type 0 is titled as a project and anything else as a company, which matches
            // the owner types loadOwner assigns.
            if (mOwnerType == 0) {
                setTitle("选择项目");
            } else {
                setTitle("选择公司");
            }
        } else if (mType == TYPE_CHOOSE_PROJECT) {
            setTitle("所属项目");
        } else if (mType == TYPE_CHOOSE_BUILDING) {
            setTitle("所属楼栋");
        } else if (mType == TYPE_CHOOSE_FLOOR) {
            setTitle("所属楼层");
        }

    }

    /**
     * The cache-based modes fill the list at once. The group and building modes show a spinner and
     * wait for the server.
     */
    private void loadData() {
        if (mType == TYPE_CHOOSE_COMPANY_SITE) {
            loadCompanySiteCache(mOwnerId);
        } else if (mType == TYPE_CHOOSE_ACLINK_GROUP) {
            loadAclinkGroup();
        } else if (mType == TYPE_CHOOSE_OWNER_BT || mType == TYPE_CHOOSE_OWNER_QR) {
            loadOwner(mDevice);
        } else if (mType == TYPE_CHOOSE_PROJECT) {
            loadProject();
        } else if (mType == TYPE_CHOOSE_BUILDING) {
            loadBuilding();
        } else if (mType == TYPE_CHOOSE_FLOOR) {
            loadFloor();
        }
    }

    /**
     * Builds rows from the site list stored as JSON in the cached address with this id. Sites
     * without an id are skipped, and a missing name shows as "未知".
     */
    private void loadCompanySiteCache(long id) {
        AddressModel model = AddressCache.getAddressById(this, id);
        // A cached address must exist for this id, since getAddressJson is called on the result
        // without a check.
        AddressUserDTO dto = GsonHelper.fromJson(model.getAddressJson(),AddressUserDTO.class);
        Log.i("xxdddmmm", model.getAddressJson());
        if (dto.getAddressSiteDtos() != null) {
            List<AddressSiteDTO> models = dto.getAddressSiteDtos();
            if (models != null && models.size() > 0) {
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i).getId() != null) {
                        ChooseModel m = new ChooseModel();
                        m.setId(models.get(i).getId());
                        m.setName((models.get(i).getName() == null) ? "未知" : models.get(i).getName());
                        mData.add(m);
                    }

                }
            }
        }
        // If no site qualified, a single "默认地址" row with id 0 is offered, so this mode never shows
        // an empty list.
        if (mData == null || mData.size() == 0) {
            ChooseModel model1 = new ChooseModel();
            model1.setId(0l);
            model1.setName("默认地址");
            mData.add(model1);
        }
        mChooseAdapter.notifyDataSetChanged();
    }

    /**
     * Asynchronous: the spinner stays up until onRestComplete or onRestError hides it, and the
     * rows are added there.
     */
    private void loadAclinkGroup() {
        showProgress("加载中....");
        ListDoorGroupCommand cmd = new ListDoorGroupCommand();
        cmd.setOwnerId(mOwnerId);
        cmd.setOwnerType(mOwnerType);
        ListDoorGroupNewRequest request = new ListDoorGroupNewRequest(this, cmd);
        request.setId(REQUEST_NEW_GROUP);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    private void loadOwner(BleDevice device) {
        // The owner modes need a device; without one the list stays empty.
        if (device == null) {
            return;
        }
        ArrayList<AccessCategory> data = new ArrayList<>();
        List<AddressModel> addressModels = AddressCache.getAll(this);
        List<CommunityModel> communityModels = CommunityCache.getAllOrderByPinyin(this);
        // Companies come first, each prefixed "[公司]" and tagged owner type 1. Communities follow
        // in pinyin order with owner type 0.
        if(addressModels != null && addressModels.size() > 0) {
            for(int i=0;i<addressModels.size();i++){
                AddressModel addressModel = addressModels.get(i);
                if(addressModel != null) {
                    AccessCategory model = new AccessCategory();
                    model.setName("[公司]"+addressModel.getDisplayName());
                    model.setId(addressModel.getId());
                    // 1: company
                    model.setOwerType((byte) 1);
                    data.add(model);
                }
            }
        }
        if(communityModels != null && communityModels.size() > 0) {
            for(int i=0;i<communityModels.size();i++){
                CommunityModel communityModel = communityModels.get(i);
                if(communityModel != null) {
                    AccessCategory model = new AccessCategory();
                    model.setName(communityModel.getName());
                    model.setId(communityModel.getId());
                    // 0: community
                    model.setOwerType((byte) 0);
                    data.add(model);
                }
            }
        }
        // mData is cleared and refilled only when something was found. The owner type travels in
        // each row's data.
        if (data.size() > 0) {
            mData.clear();
            for (int i = 0; i < data.size(); i++) {
                ChooseModel model = new ChooseModel();
                model.setName(data.get(i).getName());
                model.setId(data.get(i).getId());
                model.setData(data.get(i).getOwerType());
                mData.add(model);
            }
            mChooseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like the community half of loadOwner: every cached community becomes a row tagged
     * owner type 0.
     */
    private void loadProject() {
        ArrayList<AccessCategory> data = new ArrayList<>();
        AddressCache.getAll(this);
        List<CommunityModel> communityModels = CommunityCache.getAllOrderByPinyin(this);
        if(communityModels != null && communityModels.size() > 0) {
            for(int i=0;i<communityModels.size();i++){
                CommunityModel communityModel = communityModels.get(i);
                if(communityModel != null) {
                    AccessCategory model = new AccessCategory();
                    model.setName(communityModel.getName());
                    model.setId(communityModel.getId());
                    model.setOwerType((byte) 0);
                    data.add(model);
                }
            }
        }
        if (data.size() > 0) {
            mData.clear();
            for (int i = 0; i < data.size(); i++) {
                ChooseModel model = new ChooseModel();
                model.setName(data.get(i).getName());
                model.setId(data.get(i).getId());
                model.setData(data.get(i).getOwerType());
                mData.add(model);
            }
            mChooseAdapter.notifyDataSetChanged();
        }
    }

    private void loadBuilding() {
        showProgress("加载中....");
        ListBuildingsForAppCommand cmd = new ListBuildingsForAppCommand();
        // mOwnerId is used as the community whose buildings are listed.
        cmd.setCommunityId(mOwnerId);
        ListBuildingsForAppRequest request = new ListBuildingsForAppRequest(this, cmd);
        request.setId(REQUEST_BUILDING);
        request.setRestCallback(this);
        executeRequest(request.call());
    }


    private void loadFloor() {
        // With no floor count, a single "0层" row with id 0 is shown. Otherwise rows run from 0 to
        // mFloorNum-1, so mFloorNum 3 gives "0层", "1层" and "2层" with ids 0, 1 and 2.
        if (mFloorNum == 0) {
            ChooseModel model = new ChooseModel();
            model.setId(0l);
            model.setName(0 + "层");
            mData.add(model);
            mChooseAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < mFloorNum; i++) {
                ChooseModel model = new ChooseModel();
                model.setId(i);
                model.setName((i) + "层");
                mData.add(model);
            }
            mChooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase restResponse) {
        // Dispatches on the id set when each request was built.
        switch (request.getId()) {
            case REQUEST_NEW_GROUP: {
                hideProgress();
                // Rows and the "无" entry are added only when a response object arrived; otherwise
                // false is returned.
                if (request != null && restResponse != null) {
                    if (restResponse != null) {
                        ListDoorGroupResponse response = ((ListDoorGroupNewRestResponse) restResponse).getResponse();
                        if (response != null) {
                            // Each group becomes a row holding its group id and name, appended in
                            // server order.
                            List<AclinkGroupDTO> dtos = response.getGroup();
                            response.getNextPageAnchor();
                            if (dtos != null && dtos.size() > 0) {
                                for (int i = 0; i < dtos.size(); i++) {
                                    ChooseModel model = new ChooseModel();
                                    model.setId(dtos.get(i).getGroupId());
                                    model.setName(dtos.get(i).getGroupName());
                                    mData.add(model);
                                }
                            }
                        }
                    }
                    // A "无" row with id 0 is inserted at position 0 after the groups are added, so
                    // "none" is always the first choice even when no groups came back.
                    ChooseModel model = new ChooseModel();
                    model.setId(0L);
                    model.setName("无");
                    mData.add(0, model);
                    mChooseAdapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
            case REQUEST_PROJECT: {
                hideProgress();
                if (request != null && restResponse != null) {
                    if (restResponse != null) {
                        ListCommunitiesByOrgIdResponse response = ((ListCommunitiesByOrgIdRestResponse) restResponse).getResponse();
                        if (response != null) {
                            response.getNextPageAnchor();
                            List<CommunityDTO> dtos = response.getList();
                            if (dtos != null && dtos.size() > 0) {
                                for (int i = 0; i < dtos.size(); i++) {
                                    ChooseModel model = new ChooseModel();
                                    model.setId(dtos.get(i).getId());
                                    model.setName(dtos.get(i).getName());
                                    // Project rows keep the whole CommunityDTO in data.
                                    model.setData(dtos.get(i));
                                    mData.add(model);
                                }
                                mChooseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
            // Building rows from the server are appended to whatever mData already holds.
            case REQUEST_BUILDING: {
                hideProgress();
                if (request != null && restResponse != null) {
                    if (restResponse != null) {
                        ListBuildingsForAppResponse response = ((ListBuildingsForAppRestResponse) restResponse).getResponse();
                        if (response != null) {
                            response.getNextPageAnchor();
                            List<BuildingStatisticsForAppDTO> dtos = response.getResults();
                            if (dtos != null && dtos.size() > 0) {
                                for (int i = 0; i < dtos.size(); i++) {
                                    ChooseModel model = new ChooseModel();
                                    model.setId(dtos.get(i).getBuildingId());
                                    model.setName(dtos.get(i).getBuildingName());
                                    // The ternary yields an Integer, which the tap handler casts
                                    // back to int for floorNum.
                                    model.setData(dtos.get(i).getFloorNumber() == null ? 0 : dtos.get(i).getFloorNumber());
                                    mData.add(model);
                                }
                                // The adapter is refreshed only when the server returned
                                // buildings; an empty result leaves the list blank.
                                mChooseAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        }

        // Reached only for ids with no case, which are reported as handled.
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
        // Hides the spinner started by the loaders and returns false, leaving the error unhandled
        // here.
        hideProgress();
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

    }

    /**
     * These fields are final with constant initialisers, so they are constant expressions and can
     * serve as case labels. They are kept separate from the ids in Constant.
     */
    private final int REQUEST_NEW_GROUP = 1;
    private final int REQUEST_PROJECT = 2;
    private final int REQUEST_BUILDING = 3;

}
