/*
 * Runs an admin's activation of a door-access device: a form of name, location and owner choices,
 * a server call, a Bluetooth or QR-code hand-off, then an upload of the activation record. For
 * devices whose isNew() is true, Next sends the form through activingV2. The reply's door id and
 * encrypted payload feed either Bluetooth activation or an on-screen QR code, and Bluetooth
 * success leads to activeV2 and the success screen. Another chain, getServerKey, initServerKey and
 * recordActived, ends with RESULT_OK. The static TypeConst.curType and TypeConst.sceneModel decide
 * which rows show and which owner is sent.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.modual.address.LocateAddressActivity;
import com.taltevo.android.modual.address.model.Address;
import com.taltevo.android.sdk.widget.CleanableEditText;
import com.taltevo.android.support.qrcode.Encoder;
import com.taltevo.android.utils.ValidatorUtil;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.common.TypeConst;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.SceneModel;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.DoorAccessActiveV2Request;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.DoorAccessActivingV2Request;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.DoorAccessActivedRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.DoorAccessActivingRequest;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkMessage;
import com.taltevo.rest.aclink.ActivingRestResponse;
import com.taltevo.rest.aclink.ActivingV2RestResponse;
import com.taltevo.rest.aclink.DoorAccessActivedCommand;
import com.taltevo.rest.aclink.DoorAccessActivingCommand;
import com.taltevo.rest.aclink.DoorAccessActivingV2Command;
import com.taltevo.rest.aclink.DoorMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, Bluetooth controller callback and REST callback, so every
 * asynchronous result comes back into this one object. Its fields are the single record of what
 * the user has chosen so far.
 */
public class AclinkActiveActivity extends BaseFragmentActivity implements View.OnClickListener, AclinkController.AclinkControlCallback, RestCallback {

    private final String TAG = AclinkActiveActivity.class.getSimpleName();

    /**
     * Values for the active-type extra; they pick the title, the tips layout and whether the start
     * button is shown.
     */
    public static final int TYPE_ACTIVE_BT = 1;
    public static final int TYPE_ACTIVE_QR = 2;

    private static final String EXTRA_DEVICE = "device";
    private static final String EXTRA_ACTIVE_TYPE = "active_type";
    /**
     * Request codes for AclinkChooseActivity results, matched only in onActivityResult. They
     * overlap in value with the REST ids below, but the two sets are compared in separate
     * callbacks and never mix.
     */
    private static final int REQUEST_ACTIVITY_CHOOSE_SITE = 1;
    private static final int REQUEST_ACTIVITY_CHOOSE_GROUP = 2;
    private static final int REQUEST_ACTIVITY_CHOOSE_BUILDING = 3;
    private static final int REQUEST_ACTIVITY_CHOOSE_FLOOR = 4;
    private static final int REQUEST_ACTIVITY_CHOOSE_PROJECT = 5;

    /**
     * Device passed in by the caller; its MAC is the hardware id and its version is the firmware
     * version sent to the server.
     */
    private BleDevice mDevice;
    private int mActiveType;
    private long mChoosenCommunityId;
    private String mChoosenCommunityName;

    private LinearLayout mLayoutActiveTips, mLayoutActive, mLayoutAddress, mLayoutOfficeLocation, mLayoutGroup, mLayoutProject;
    private CleanableEditText mEtName, mEtDescription;

    private TextView mTvBuilding, mTvroject;
    private TextView mTvTips, mOwnerCompany;
    private View mLine1, mLine2;

    /**
     * Encrypted payload from the V2 activating response. It is both the data sent over Bluetooth
     * and the content drawn as the QR code, so it stays null until that response arrives.
     */
    private String mActiveData;

    private ImageView mImgQr;
    private View mLine;

    /**
     * REST request ids set on each request and compared in onRestComplete and onRestError to tell
     * the responses apart.
     */
    private final int REQUEST_ACTIVING = 1;
    private final int REQUEST_ACTIVED = 2;
    private final int REQUEST_ACTIVINGV2 = 3;
    private final int REQUEST_ACTIVEDV2 = 4;

    private int mFloorNum;
    private long mBuildingId;
    private LinearLayout mLayoutBuilding, mLayoutFloor;

    /**
     * Door id returned by either activating response; later sent as the door id of the activation
     * record.
     */
    private long mActivingId;
    /**
     * -1 means no office site has been chosen; activingV2 refuses to send until a chooser result
     * replaces it.
     */
    private long mCompanySiteId = -1;
    /**
     * 0 means no group; activingV2 only sets a group id when this is non-zero.
     */
    private long mGroupId;

    private TextView mTvFloor;

    /**
     * -1 means no floor chosen. Choosing a building or project sets it to 0, and choosing a floor
     * stores that floor's id.
     */
    private int mChoosenFloor = -1;

    @Override
    public void onConnectSuccess(BleDevice bleDevice, int status) {
    }

    /**
     * Bluetooth connection failure: stops the spinner and tells the user to activate again.
     */
    @Override
    public void onConnectFail() {
        hideProgress();
        ToastManager.showToastShort(this, "连接失败，重新激活");
    }

    /**
     * Any disconnect, initiated or not, only clears the progress dialog.
     */
    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, int status) {
        hideProgress();
    }

    private TextView mTvCompanySite, mTvGroup,mTvStartActive,mTvNext;
    /**
     * Filled by onAddressEvent. Only the address text is later sent by activingV2; the coordinates
     * stay in these fields.
     */
    private String mLocationAddress;
    private double mLocationLatitude,mLocationLongitude;

    /**
     * Starts the screen with the device and active type as extras. The context is cast to Activity
     * to apply the open transition, so callers must pass an Activity.
     */
    public static void actionActivity(Context context, BleDevice device, int activeType) {
        Intent intent = new Intent(context, AclinkActiveActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_ACTIVE_TYPE, activeType);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    /**
     * Arguments must be parsed before initView, because the view setup reads mActiveType to choose
     * the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_active);

        parseArguments();
        initView();
        initData();
    }

    private void initData() {
    }

    /**
     * A missing type extra reads as 0, which matches neither type, so no title is set and the
     * start button does nothing.
     */
    private void parseArguments() {
        Intent intent = getIntent();
        mDevice = intent.getParcelableExtra(EXTRA_DEVICE);
        mActiveType = intent.getIntExtra(EXTRA_ACTIVE_TYPE, 0);
    }

    private TextView mTvLocation;

    /**
     * Binds the views and registers clicks. It then shows either the project, building and floor
     * rows or the office-location row, depending on TypeConst.curType.
     */
    private void initView() {
        if(mActiveType == TYPE_ACTIVE_BT){
            setTitle("蓝牙激活");
        }else if(mActiveType == TYPE_ACTIVE_QR){
            setTitle("扫码激活");
        }

        mLayoutActiveTips = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_active_tips);

        mLayoutActive = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_active);

        mLayoutAddress=(LinearLayout)findViewById(com.taltevo.android.R.id.layout_address);
        mTvLocation=(TextView)findViewById(com.taltevo.android.R.id.tv_location);

        mLayoutOfficeLocation=(LinearLayout)findViewById(com.taltevo.android.R.id.layout_office_location);

        mLayoutGroup=(LinearLayout)findViewById(com.taltevo.android.R.id.layout_group);
        mTvNext=(TextView)findViewById(com.taltevo.android.R.id.btn_next);
        mTvStartActive=(TextView)findViewById(com.taltevo.android.R.id.btn_start_active);
        mEtName = (CleanableEditText) findViewById(com.taltevo.android.R.id.et_name);

        mLayoutProject = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_project);
        mTvroject = (TextView) findViewById(com.taltevo.android.R.id.tv_project);
        mLayoutBuilding = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_building);
        mLayoutFloor = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_floor);

        mEtDescription = (CleanableEditText) findViewById(com.taltevo.android.R.id.et_description);

        mTvCompanySite = (TextView) findViewById(com.taltevo.android.R.id.tv_company_site);
        mTvGroup=(TextView)findViewById(com.taltevo.android.R.id.tv_group);
        mTvBuilding = (TextView) findViewById(com.taltevo.android.R.id.tv_building);
        mImgQr = (ImageView) findViewById(com.taltevo.android.R.id.img_qr);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mLine = findViewById(com.taltevo.android.R.id.view_line);
        mOwnerCompany=(TextView)findViewById(com.taltevo.android.R.id.tv_owner_company);
        mLine1=findViewById(R.id.line1);
        mLine2=findViewById(com.taltevo.android.R.id.line2);
        mTvFloor = (TextView) findViewById(com.taltevo.android.R.id.tv_floor);
        // Limits the name field to 26 characters and shows the given hint when the limit is hit.
        ValidatorUtil.lengthFilter(this, mEtName, 26, "最多输入26字符");
        // This listener replaces the shared onClick for the location text, so the tv_location case
        // in onClick is not reached through this view.
        mTvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocateAddressActivity.actionActivity(AclinkActiveActivity.this, new Bundle(), false);
                Log.i("xxdddLLL.000...", "kkkkkkkkkkkkkkkkkk");
            }
        });
        mLayoutAddress.setOnClickListener(this);
        mLayoutOfficeLocation.setOnClickListener(this);
        mLayoutGroup.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvStartActive.setOnClickListener(this);
        mTvBuilding.setOnClickListener(this);
        mLayoutFloor.setOnClickListener(this);
        mLayoutProject.setOnClickListener(this);

        // Type 0 is the project-based owner: project, building and floor must be chosen. Any other
        // type uses the preset scene owner plus an office site.
        if(TypeConst.curType == 0){
                mLayoutOfficeLocation.setVisibility(View.GONE);
                mLayoutProject.setVisibility(View.VISIBLE);
                mLayoutBuilding.setVisibility(View.VISIBLE);
                mLayoutFloor.setVisibility(View.VISIBLE);
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.VISIBLE);
                // The owner label is only filled when a scene with a name exists, so it can stay
                // at its layout default.
                if(TypeConst.sceneModel != null){
                    if(TypeConst.sceneModel.getSceneName() != null){
                        mOwnerCompany.setText(TypeConst.sceneModel.getSceneName());
                    }
                }
        }else{

                mLayoutOfficeLocation.setVisibility(View.VISIBLE);
                mLayoutProject.setVisibility(View.GONE);
                mLayoutBuilding.setVisibility(View.GONE);
                mLayoutFloor.setVisibility(View.GONE);
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.GONE);
            if(TypeConst.sceneModel != null){
                if(TypeConst.sceneModel.getSceneName() != null){
                    mOwnerCompany.setText(TypeConst.sceneModel.getSceneName());
                }
            }
        }
    }

    /**
     * Sends the first-generation activating request with a fixed firmware version "1". The reply
     * is handled under REQUEST_ACTIVING, which starts initServerKey on the device.
     */
    private void getServerKey(String hardwareId, String name, String displayName, String address, String description, String rsaAclinkPub) {
        DoorAccessActivingCommand cmd = new DoorAccessActivingCommand();
        cmd.setHardwareId(hardwareId);
        cmd.setFirwareVer("1");
        cmd.setRsaAclinkPub(rsaAclinkPub);
        // Optional fields are only set when non-null, so the command leaves them at whatever
        // defaults it has.
        if(name != null){
            cmd.setName(name);
        }
        if(displayName != null){
            cmd.setDisplayName(displayName);
        }

        if(address != null){
            cmd.setAddress(address);
        }
        if(description != null){
            cmd.setDescription(description);
        }
        DoorAccessActivingRequest request = new DoorAccessActivingRequest(this, cmd);
        request.setId(REQUEST_ACTIVING);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Uploads the record after older-device initialisation succeeds; the reply under
     * REQUEST_ACTIVED closes the screen with RESULT_OK.
     */
    private void recordActived(long doorId, String hardwareId, String content) {
        // A zero door id means no activating response has been stored yet. In that case, or with
        // no hardware id, nothing is sent and only a log line is written.
        if(0 != doorId && null != hardwareId){
            DoorAccessActivedCommand cmd = new DoorAccessActivedCommand();
            cmd.setDoorId(doorId);
            cmd.setHardwareId(hardwareId);
            cmd.setTime(System.currentTimeMillis());
            cmd.setContent(content);
            DoorAccessActivedRequest request = new DoorAccessActivedRequest(this, cmd);
            request.setId(REQUEST_ACTIVED);
            request.setRestCallback(this);
            executeRequest(request.call());
        }else{
            ELog.i(TAG, "recordActived..参数为空");
        }
    }

    /**
     * Checks the form, builds the V2 command and sends it. Each failed check shows a toast and
     * returns before the progress dialog is shown, so no spinner is left open.
     */
    private void activingV2() {
        String desc = mEtDescription.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces counts as empty and is rejected.
        if (TextUtils.isEmpty(name)) {
            ToastManager.showToastShort(this, "名字不能为空");
            return;
        }

        DoorAccessActivingV2Command cmd = new DoorAccessActivingV2Command();
        cmd.setHardwareId(mDevice.getMac());
        cmd.setFirwareVer(mDevice.getVersion());
        cmd.setName(name);
        cmd.setDisplayName(name);
        cmd.setDescription(desc);
        cmd.setAddress(mLocationAddress);
        // With no group chosen the field is left unset rather than sent as 0.
        if (mGroupId != 0) {
            cmd.setGroupId(mGroupId);
        }
        // Checks run in the order project, building, floor. For example, with a project but no
        // building, only the building toast appears.
        if (TypeConst.curType == 0) {
            if (mChoosenCommunityId == 0) {
                ToastManager.showToastShort(this, "请选择所属项目");
                return;
            }

            if (mBuildingId == 0) {
                ToastManager.showToastShort(this, "请选择所属楼栋");
                return;
            }

            if (mChoosenFloor == -1) {
                ToastManager.showToastShort(this, "请选择所属楼层");
                return;
            }

            cmd.setOwnerType((byte) 0);
            cmd.setOwnerId(mChoosenCommunityId);
            cmd.setBuilidngId(mBuildingId);
            // The floor is sent as text, e.g. floor 5 becomes "5".
            cmd.setFloorNum("" + mChoosenFloor);
        } else {
            // For scene owners the owner comes from TypeConst.sceneModel, which must be non-null
            // here, and only the office site is checked.
            if(mCompanySiteId == -1){
                ToastManager.show(this, "请选择办公地点");
                return;
            }

            cmd.setOwnerType(TypeConst.sceneModel.getOwnerType());
            cmd.setOwnerId(TypeConst.sceneModel.getOwnerId());
            cmd.setAddressId(mCompanySiteId);
        }

        // The dialog stays up until onRestComplete or onRestError hides it.
        showProgress("加载中...");
        DoorAccessActivingV2Request request = new DoorAccessActivingV2Request(this, cmd);
        request.setId(REQUEST_ACTIVINGV2);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Last step for new devices after Bluetooth activation succeeds. It records the stored door id
     * and the device MAC with the current time, and its reply opens the success screen.
     */
    private void activeV2() {
        showProgress("开始上传激活记录...");
        DoorAccessActivedCommand activedCommand = new DoorAccessActivedCommand();
        activedCommand.setDoorId(mActivingId);
        activedCommand.setHardwareId(mDevice.getMac());
        activedCommand.setTime(System.currentTimeMillis());
        DoorAccessActiveV2Request activedRequest = new DoorAccessActiveV2Request(this, activedCommand);
        activedRequest.setId(REQUEST_ACTIVEDV2);
        activedRequest.setRestCallback(this);
        executeRequest(activedRequest.call());
    }

    /**
     * Draws the payload as a QR bitmap. A null imageView does nothing; a null uri clears the
     * image; a null bitmap leaves the old image in place.
     */
    private void displayQrImage(String uri, ImageView imageView) {
        if(null != imageView){
            try {
                if(null != uri){
                    Bitmap bitmap = Encoder.createQRCodeBitmap(uri, 400, 10, false, null, 0, false);
                    if(null != bitmap){
                        imageView.setImageBitmap(bitmap);
                    }
                }else{
                    imageView.setImageBitmap(null);
                }
            } catch (Exception e) {
                ELog.i(TAG, "displayQrImage.." + e.toString());
            }
        }
    }

    /**
     * EventBus delivers the chosen address on the main thread, so the text view can be updated
     * directly. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(Address address){
        if(address != null){
            mLocationAddress=address.getAddress();
            mLocationLatitude=address.getLatitude();
            mLocationLongitude=address.getLongitude();
            mTvLocation.setText(mLocationAddress);
        }
    }
    /**
     * Reads the "name" and "id" extras returned by the chooser and routes them by request code.
     * The id defaults to 0 when absent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent, such as a cancelled chooser, changes nothing.
        if(intent != null){
            String name = intent.getStringExtra("name");
            long id = intent.getLongExtra("id", 0);
            if(requestCode == REQUEST_ACTIVITY_CHOOSE_SITE){
                mCompanySiteId = id;
                mTvCompanySite.setText(name);
            }else if(requestCode == REQUEST_ACTIVITY_CHOOSE_GROUP){
                mGroupId = id;
                mTvGroup.setText(name);
            }  else if (requestCode == REQUEST_ACTIVITY_CHOOSE_BUILDING) {
                // Choosing the same building again returns early, so the chosen floor is kept.
                // Example: building 12 picked twice keeps floor 3.
                if (mBuildingId == id) {
                    return;
                }

                mBuildingId = id;
                mTvBuilding.setText(name);
                // Keeps the building's floor count for the floor chooser and clears the shown
                // floor, because floors belong to the old building.
                mFloorNum = intent.getIntExtra("floorNum", 0);
                mChoosenFloor = 0;
                mTvFloor.setText("未设置");
            } else if (requestCode == REQUEST_ACTIVITY_CHOOSE_FLOOR) {
                // The floor chooser returns the floor as its id, so it is narrowed to int here.
                mChoosenFloor = (int) id;
                mTvFloor.setText(mChoosenFloor + "层");
            } else if (requestCode == REQUEST_ACTIVITY_CHOOSE_PROJECT){
                Log.i("xxxdddd....", mChoosenCommunityId+"...");
                // The same project again returns early, keeping the building and floor.
                if (id == mChoosenCommunityId) {
                    return;
                }
                mChoosenCommunityId = id;
                mChoosenCommunityName = name;

                // Writes a new owner-type-0 scene into the static TypeConst.sceneModel. Later
                // chooser calls and any screen reading that field see this project.
                SceneModel sceneModel = new SceneModel();
                sceneModel.setOwnerType((byte) 0);
                sceneModel.setOwnerId(mChoosenCommunityId);
                sceneModel.setSceneName(mChoosenCommunityName);
                TypeConst.sceneModel = sceneModel;

                if(name != null){
                    mTvroject.setText(name);
                }

                //重新选择项目，楼栋与楼层重置为未设置
                mBuildingId = 0;
                mTvBuilding.setText("未设置");
                mChoosenFloor = 0;
                mTvFloor.setText("未设置");
            }
        }
    }

    /**
     * While the tips step is showing, Back returns to the form instead of leaving, so the user can
     * change fields and press Next again.
     */
    @Override
    public void onBackPressed() {
        if(mLayoutActiveTips.getVisibility() == View.VISIBLE){
            mLayoutActiveTips.setVisibility(View.GONE);
            mLayoutActive.setVisibility(View.VISIBLE);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Routes every registered view to its chooser or action. The chooser results come back through
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.taltevo.android.R.id.layout_address:
            case com.taltevo.android.R.id.tv_location:
                LocateAddressActivity.actionActivity(this, null, false);
                Log.i("xxdddLLL.111...", "kkkkkkkkkkkkkkkkkk");
                break;
            case com.taltevo.android.R.id.layout_office_location:
                // Needs a non-null TypeConst.sceneModel to supply the owner type and id for the
                // site list.
                AclinkChooseActivity.actionActivityForRequest(this, REQUEST_ACTIVITY_CHOOSE_SITE, mDevice, TypeConst.sceneModel.getOwnerType(), TypeConst.sceneModel.getOwnerId(), AclinkChooseActivity.TYPE_CHOOSE_COMPANY_SITE);
                break;
            case com.taltevo.android.R.id.layout_project:
                AclinkChooseActivity.actionActivityForRequest(this, REQUEST_ACTIVITY_CHOOSE_PROJECT, mDevice, TypeConst.sceneModel.getOwnerType(), TypeConst.sceneModel.getOwnerId(), AclinkChooseActivity.TYPE_CHOOSE_PROJECT);
                break;
            case com.taltevo.android.R.id.tv_building:
                Log.i("xxxdddd1111....", mChoosenCommunityId + "...");
                // The building list is scoped to the chosen project, so a project must be picked
                // first.
                if (mChoosenCommunityId == 0) {
                    ToastManager.showToastShort(this, "请先选择项目");
                    return;
                }
                AclinkChooseActivity.actionActivityForRequest(this, REQUEST_ACTIVITY_CHOOSE_BUILDING, mDevice, TypeConst.sceneModel.getOwnerType(), mChoosenCommunityId, AclinkChooseActivity.TYPE_CHOOSE_BUILDING);
                break;
            case com.taltevo.android.R.id.layout_floor:
                if (mChoosenCommunityId == 0) {
                    ToastManager.showToastShort(this, "请先选择所属项目");
                    return;
                }
                if (mBuildingId == 0) {
                    ToastManager.showToastShort(this, "请先选择所属楼栋");
                    return;
                }
                // Only the floor count read from the building result is passed, not an owner.
                AclinkChooseActivity.actionActivityForRequest(this, REQUEST_ACTIVITY_CHOOSE_FLOOR, mFloorNum, AclinkChooseActivity.TYPE_CHOOSE_FLOOR);
                break;
            case com.taltevo.android.R.id.layout_group:
                // For type 0 the group list belongs to the chosen project and uses owner type 0;
                // otherwise it uses the scene owner.
                if(TypeConst.curType == 0){
                    if(mChoosenCommunityId != 0){
                        AclinkChooseActivity.actionActivityForRequest(this, REQUEST_ACTIVITY_CHOOSE_GROUP, mDevice, (byte) 0, mChoosenCommunityId, AclinkChooseActivity.TYPE_CHOOSE_ACLINK_GROUP);
                    }else{
                        ToastManager.show(this,"请先选择所属项目");
                    }
                }else{
                    AclinkChooseActivity.actionActivityForRequest(this, REQUEST_ACTIVITY_CHOOSE_GROUP, mDevice, TypeConst.sceneModel.getOwnerType(), TypeConst.sceneModel.getOwnerId(), AclinkChooseActivity.TYPE_CHOOSE_ACLINK_GROUP);
                }
                break;
            case com.taltevo.android.R.id.btn_next:
              Log.i("xxccddd00..","mmmm..."+mDevice+"...."+mDevice.isNew());
                // Only devices whose isNew() is true start the V2 flow from this button; for
                // others it does nothing.
                if (mDevice != null && mDevice.isNew()) {
                    Log.i("xxccddd111..", "mmmmmmmmmmmm");
                    activingV2();
                }
                break;

            //激活
            case com.taltevo.android.R.id.btn_start_active:
                Log.i("xxxddfffvv00...",mDevice +"....."+mDevice.isNew());
                // Only the Bluetooth type acts here. mActiveData comes from the V2 response, and
                // the result returns through aclinkControl.
                if(mActiveType == TYPE_ACTIVE_BT){
                    showProgress("开始激活");
                    AclinkController.instance().active(this, mDevice, mActiveData, this);
                }

                break;
        }
    }

    /**
     * Bluetooth result callback. New devices and others use different command ids and success
     * codes, so they are handled in separate branches.
     */
    @Override
    public void aclinkControl(BleDevice device, byte commandId, int errCode, String data) {
        Log.i("xxxddddxx...", device+"..."+commandId+"..."+ errCode+"...."+data);
        if (device == null) {
            return;
        }
        if (device.isNew()) {
            if (commandId == 1) {
                // For new devices, command 1 with code 1 counts as success. Any other code closes
                // the dialog and shows the code.
                if (errCode == 1) {
                    activeV2();
                } else {
                    hideProgress();
                    ToastManager.showToastShort(this, "激活失败.." + errCode);
                }
            }
        } else {
            // Other devices report initialisation as command 2, where code 0 is success; command 1
            // and other ids are ignored.
            switch (commandId){
                case 1:
                    break;
                case 2:
                    // The record is only uploaded when the device returned data; with code 0 and
                    // null data nothing further happens.
                    if(errCode == 0){
                        if(null != data){
                            showProgress("激活成功，向服务器上传激活记录");
                            recordActived(mActivingId, device.getMac(), (null == data ? "" : data));
                        }
                    }else{
                        //激活失败
                        ToastManager.showToastShort(this, "初始化错误" + errCode);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Dispatches REST replies by request id. It returns false when the response is null and true
     * otherwise, once the step has been handled.
     */
    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        if (request.getId() == REQUEST_ACTIVING) {
            if(null == request || null == response){
                hideProgress();
                return false;
            }

            showProgress("服务器请求成功，开始初始化");

            ActivingRestResponse restResponse = (ActivingRestResponse) response;
            if(null != restResponse){
                DoorMessage doorMessage = restResponse.getResponse();

                if(null != doorMessage){
                    // The door id is stored before the device step, because recordActived later
                    // needs it.
                    mActivingId = doorMessage.getDoorId();
                    AclinkMessage aclinkMessage = doorMessage.getBody();
                    if (aclinkMessage != null) {
                        String active_data = aclinkMessage.getEncrypted();
                        if(active_data != null){
                            // Sends the server's encrypted key to the device; its outcome arrives
                            // in aclinkControl as command 2.
                            AclinkController.instance().initServerKey(this, mDevice, active_data, this);
                        }
                    }
                }
            }
        }else if(request.getId() == REQUEST_ACTIVED){
            if (null == request || null == response) {
                hideProgress();
                return false;
            }

            hideProgress();
            Toast.makeText(this, "激活成功", Toast.LENGTH_SHORT).show();
            // Ends the first-generation flow by returning RESULT_OK to the caller.
            setResult(RESULT_OK, null);
            finish();
        }else if(request.getId() == REQUEST_ACTIVINGV2){
            hideProgress();
            if (null == request || null == response) {
                return false;
            }

            // The V2 reply moves the screen from the form to the tips step.
            ActivingV2RestResponse restResponse = (ActivingV2RestResponse) response;
            if (restResponse != null) {
                DoorMessage doorMessage = restResponse.getResponse();
                if(null != doorMessage){
                    mActivingId = doorMessage.getDoorId();
                    AclinkMessage aclinkMessage = doorMessage.getBody();
                    if (aclinkMessage != null) {
                        // The payload and door id are stored even if neither active type matches,
                        // but the tips layout is shown whenever a body exists.
                        mActiveData = aclinkMessage.getEncrypted();
                        mLayoutActiveTips.setVisibility(View.VISIBLE);
                        mLayoutActive.setVisibility(View.GONE);
                        // The Bluetooth type shows a static diagram and the start button. The QR
                        // type draws the payload and hides the button, because the device itself
                        // scans the code.
                        if(mActiveType == TYPE_ACTIVE_BT){
                            mImgQr.setImageResource(R.drawable.entrance_guard_management_activation_diagram_img);
                            mTvTips.setText("请长按门禁硬件设备上的激活按钮3秒以上，直至指示灯闪烁");
                            mTvStartActive.setVisibility(View.VISIBLE);
                            mLine.setVisibility(View.VISIBLE);
                        }else if(mActiveType == TYPE_ACTIVE_QR){
                            displayQrImage(mActiveData, mImgQr);
                            mTvTips.setText("请使用待激活门禁读头扫描以上二维码");
                            mTvStartActive.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (request.getId() == REQUEST_ACTIVEDV2) {
            hideProgress();

            String name = mEtName.getText().toString().trim();
            AclinkActiveSuccessActivity.actionActivity(this, mDevice, TextUtils.isEmpty(name) ? mDevice.getName() : name);
            finish();
        }
        return true;
    }

    /**
     * Hides the dialog for every failure. Only error code 10001 on the first-generation activating
     * request is handled here, with a toast saying the door was already activated.
     */
    @Override
    public boolean onRestError(RestRequestBase request, int error, String message) {
        hideProgress();
        if (request.getId() == REQUEST_ACTIVING && request.getErrCode() == 10001) {
            ToastManager.showToastShort(this, "门禁已经被激活过了，您须删除以前的激活记录");
            return true;
        }

        // Any other error returns false, so this screen does not report it.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
    }
}
