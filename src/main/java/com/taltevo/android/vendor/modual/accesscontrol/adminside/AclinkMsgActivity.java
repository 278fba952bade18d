/*
 * Shows the admin page for one Bluetooth door-access device passed in the intent. On create it
 * starts two loads: a server request for the door's admin info, keyed by the device MAC, and a
 * server request for an encrypted message that AclinkController then sends to the device. Each
 * load reports to mHandler as what 1 or 2, and mHandler switches the scene view to loading success
 * once both have reported. Clicks open sub-pages or run door actions using mDoorId, mKey,
 * mDetailsData, mOldSsid and mOldServer, which those loads fill in. Activation results, Wi-Fi
 * settings and picked addresses arrive through the @Subscribe methods.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevo.android.aclink.proto.AclinkProtos;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.modual.address.LocateAddressActivity;
import com.taltevo.android.modual.address.model.Address;
import com.taltevo.android.sdk.widget.dialog.BottomDialog;
import com.taltevo.android.sdk.widget.dialog.BottomDialogItem;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.main.view.UiSceneView;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ActiveResult;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.WifiConfig;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.GetDoorAccessAdminInfoRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.UpdateDoorAccessRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.GetAclinkMsgCmdRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.GetDoorAccessAdminInfoCommand;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkMessage;
import com.taltevo.rest.aclink.AclinkServerDTO;
import com.taltevo.rest.aclink.ActivingRestResponse;
import com.taltevo.rest.aclink.DoorAccessDTO;
import com.taltevo.rest.aclink.DoorMessage;
import com.taltevo.rest.aclink.GetDoorAccessAdminInfoRestResponse;
import com.taltevo.rest.aclink.UpdateDoorAccessCommand;

import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AclinkControlCallback so AclinkController reports door-open results, device message
 * replies and connection changes back to this page.
 */
public class AclinkMsgActivity extends BaseFragmentActivity implements View.OnClickListener, AclinkController.AclinkControlCallback {

    private final String TAG = AclinkMsgActivity.class.getSimpleName();
    private static final String EXTRA_DEVICE = "device";
    /**
     * Request codes passed to AclinkModifyActivity and matched again in onActivityResult to pick
     * which text view gets the returned text.
     */
    private final int REQUEST_MODIFY_NAME = 1;
    private final int REQUEST_MODIFY_DESC = 2;

    public static final int TYPE_COMMUNITY = 0;
    public static final int TYPE_ORG = 1;

    private final int INDEX_AGAIN = 1;

    private UiSceneView mUiSceneView;
    private FrameLayout mTopLayout;
    private RelativeLayout mLayoutShowDetails;
    private TextView mTvOpen;
    private TextView mTvActie;
    private RelativeLayout mLayoutWifiSetting;
    private LinearLayout mLayoutName;
    private TextView mTvName;
    private LinearLayout mLayoutLocation;
    private TextView mTvAddress;
    private LinearLayout mLayoutDesc;
    private TextView mTvDescription;
    private RelativeLayout mLayoutServer;
    private RelativeLayout mLayoutVersion;

    /**
     * Server entry from the admin info; onClick passes its id to the server page, or 0 when admin
     * info hasn't loaded or has no server.
     */
    private AclinkServerDTO mAclinkServerDto;

    /**
     * SSID read from the device's 0x0F reply or from a WifiConfig event; it is handed to the Wi-Fi
     * page as the current value.
     */
    private String mOldSsid;
    /**
     * Host part of the device's server URL, extracted in aclinkControl and handed to the server
     * page.
     */
    private String mOldServer;
    /**
     * Local AES key from the admin info; door opening needs it and shows a toast while it is still
     * null.
     */
    private String mKey;

    private DoorAccessDTO mDoorAccessDTO;
    /**
     * JSON snapshot of the whole DTO for the details page; null until admin info arrives, so the
     * details row only toasts before then.
     */
    private String mDetailsData;
    private BleDevice mDevice;
    /**
     * Stays 0 until admin info arrives; the Wi-Fi row treats 0 as "no door info yet".
     */
    private long mDoorId;
    // Set while the location picker opened from this page is up: the activation form picks places too.
    private boolean mLocating;

    // Loading finishes once both the admin info request and the device message read have completed
    private boolean mAdminFinished;
    private boolean mDeviceFinished;
    /**
     * Takes completion signals: what == 1 from the admin-info request, what == 2 from the device
     * side. Loading succeeds once both halves have reported; more than one device signal can
     * arrive, for example a disconnect after the message read.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 || msg.what == 2) {
                if (msg.what == 1) {
                    mAdminFinished = true;
                } else {
                    mDeviceFinished = true;
                }
                // Example: admin info arrives (what 1 sets mAdminFinished), then the device reply
                // (what 2) sets mDeviceFinished, so success is applied. A later disconnect sends
                // another what 2 and only applies success again.
                if (mAdminFinished && mDeviceFinished) {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                }

            }
        }
    };

    private BottomDialog mCheckDialog;

    /**
     * The context is cast to Activity after startActivity has already run, so a non-Activity
     * context starts the page and then throws ClassCastException.
     */
    public static void actionActivity(Context context, BleDevice device) {
        Intent intent = new Intent(context, AclinkMsgActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_msg);

        parseArguments();
        initView();

        loadData();

        obtainAclinkMsg();

    }

    private void parseArguments() {
        Intent intent = getIntent();
        // getParcelableExtra returns null when the extra is absent; loadData would then throw on
        // mDevice.getMac().
        mDevice = intent.getParcelableExtra(EXTRA_DEVICE);

    }

    private void initView() {
        mTopLayout = (FrameLayout) findViewById(com.taltevo.android.R.id.activity_aclink_msg);
        mUiSceneView = new UiSceneView(this, null);
        mUiSceneView.setEmptyMsg("请求数据为空");
        mUiSceneView.setFailedMsg("数据加载失败");
        mUiSceneView.setFailedImage(R.drawable.entrance_guard_key_list_none_img);
        mUiSceneView.setEmptyImage(R.drawable.entrance_guard_key_list_none_img);
        mUiSceneView.setRetryOnFailEnable(false);
        // The scene view is added as an overlay in the root frame, so it covers the detail rows
        // until a scene change.
        mTopLayout.addView(mUiSceneView.getView());

        mLayoutShowDetails = (RelativeLayout) findViewById(com.taltevo.android.R.id.layout_show_details);
        mTvOpen = (TextView) findViewById(com.taltevo.android.R.id.tv_bt_open);
        mTvActie = (TextView) findViewById(com.taltevo.android.R.id.tv_bt_active);
        mLayoutWifiSetting = (RelativeLayout) findViewById(com.taltevo.android.R.id.layout_wifi_setting);
        mLayoutName = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_name);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mLayoutLocation = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_location);
        mTvAddress = (TextView) findViewById(com.taltevo.android.R.id.tv_address);
        mLayoutDesc = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_desc);
        mTvDescription = (TextView) findViewById(com.taltevo.android.R.id.tv_description);
        mLayoutServer = (RelativeLayout) findViewById(com.taltevo.android.R.id.layout_server);
        mLayoutVersion = (RelativeLayout) findViewById(com.taltevo.android.R.id.layout_version);

        mLayoutShowDetails.setOnClickListener(this);
        mTvOpen.setOnClickListener(this);
        mTvActie.setOnClickListener(this);
        mLayoutWifiSetting.setOnClickListener(this);
        mLayoutName.setOnClickListener(this);
        // Both each row layout and its inner text view get the listener, and onClick handles the
        // two ids in the same case, so a tap on either does the same thing.
        mTvName.setOnClickListener(this);
        mLayoutLocation.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mLayoutDesc.setOnClickListener(this);
        mTvDescription.setOnClickListener(this);
        mLayoutServer.setOnClickListener(this);
        mLayoutVersion.setOnClickListener(this);

    }

    /**
     * Fetches an encrypted message from the server and hands it to AclinkController.getMsg for the
     * device. On that path the device half of loading is reported later by aclinkControl or the
     * connection callbacks. Every other outcome sends what 2 at once, so loading does not wait
     * forever.
     */
    private void obtainAclinkMsg() {
        GetAclinkMsgCmdRequest request = new GetAclinkMsgCmdRequest(this);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                hideProgress();

                if (request == null || response == null) {
                    mHandler.sendEmptyMessage(2);
                    return false;
                }


                if (response != null) {
                    // Casts to ActivingRestResponse; a response of any other type would throw
                    // ClassCastException here.
                    DoorMessage message = ((ActivingRestResponse) response).getResponse();

                    if (message != null) {
                        AclinkMessage aclinkMessage = message.getBody();
                        if (aclinkMessage != null) {
                            String data = aclinkMessage.getEncrypted();
                            if (data != null) {
                                // No signal is sent here; the controller's callbacks send what 2
                                // once the device answers or the link drops.
                                AclinkController.instance().getMsg(AclinkMsgActivity.this, mDevice, data, AclinkMsgActivity.this);
                                return false;
                            }
                        }

                    }
                }

                mHandler.sendEmptyMessage(2);
                return false;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int errCode, String errDesc) {
                // A failed server request still counts as the device half being done, so the page
                // can leave loading.
                mHandler.sendEmptyMessage(2);
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

            }
        });

        executeRequest(request.call());
    }

    private void loadData() {
        // Resets the flags before a new load so signals from an earlier load don't count.
        mAdminFinished = false;
        mDeviceFinished = false;

        GetDoorAccessAdminInfoCommand cmd = new GetDoorAccessAdminInfoCommand();
        // The device's MAC address is sent as the hardware id that the server looks the door up
        // by.
        cmd.setHardwareId(mDevice.getMac());

        GetDoorAccessAdminInfoRequest request = new GetDoorAccessAdminInfoRequest(this, cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase restRequestBase, RestResponseBase restResponseBase) {
                hideProgress();
                // Sent before the null checks, so the admin half counts as finished even on an
                // empty response. In that case mKey, mDetailsData and mDoorId keep their defaults
                // (null, null, 0).
                mHandler.sendEmptyMessage(1);

                if (restRequestBase == null || restResponseBase == null) {
                    return false;
                }


                mDoorAccessDTO = ((GetDoorAccessAdminInfoRestResponse) restResponseBase).getResponse();
                if (mDoorAccessDTO != null) {
                    String name = mDoorAccessDTO.getDisplayName();
                    String address = mDoorAccessDTO.getAddress();
                    String description = mDoorAccessDTO.getDescription();

                    mKey = mDoorAccessDTO.getLocalAesKey();

                    // The JSON form of the DTO is stored for the details page rather than the DTO
                    // itself.
                    mDetailsData = GsonHelper.toJson(mDoorAccessDTO);

                    mDoorId = mDoorAccessDTO.getId();

                    mTvName.setText(name);
                    // When Utils.isNullString reports the address or description as missing, a
                    // fixed placeholder text is shown instead.
                    mTvAddress.setText(Utils.isNullString(address) ? "无" : address);
                    mTvDescription.setText(Utils.isNullString(description) ? "无" : description);

                    mAclinkServerDto = mDoorAccessDTO.getServer();


                    return true;
                }

                return false;
            }

            @Override
            public boolean onRestError(RestRequestBase restRequestBase, int errCode, String errDesc) {
                // An error also marks the admin half done; the fields stay unset, and the rows
                // guard against that.
                mHandler.sendEmptyMessage(1);
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState restState) {

            }
        });

        executeRequest(request.call());
    }

    /**
     * Builds the confirmation dialog on first use and reuses it afterwards; its message is set
     * again on every show. Choosing item id 1 opens AclinkActiveActivity in Bluetooth activation
     * mode for the same device.
     */
    private void activeCheck() {
        if (mCheckDialog == null) {
            ArrayList<BottomDialogItem> data = new ArrayList<>();
            data.add(new BottomDialogItem(1, "重新激活", 1));
            mCheckDialog = new BottomDialog(this, data, new BottomDialog.OnBottomDialogClickListener() {
                @Override
                public void onClick(BottomDialogItem item) {
                    // 65536 is the dialog's cancel item
                    if (item.id == 65536) {
                        return;
                    }

                    if (item.id == 1) {
                        AclinkActiveActivity.actionActivity(AclinkMsgActivity.this, mDevice, AclinkActiveActivity.TYPE_ACTIVE_BT);
                    }
                }
            });
        }

        mCheckDialog.setMessage("重新激活后原有门禁对象将被删除，已配置门禁的授权将全部失效，确定操作？");
        mCheckDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveResultEvent(final ActiveResult event) {
        // Only a successful activation closes this page; null or failed results leave it open.
        if (event != null && event.isSuccess()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiConfigEvent(final WifiConfig event) {
        // Overrides the SSID so that the next Wi-Fi page opening shows the newly set network.
        if (event != null) {
            mOldSsid = event.getWifiSsid();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(final Address event) {
        // Address events are ignored unless mLocating is set. It is set just before the picker
        // opens from the location row and is cleared in onResume, so places picked from other
        // pages don't update this door.
        if (mLocating && event != null) {
            updateLoaction(mDoorId, event.getLongitude(), event.getLatitude(), event.getAddress());
        }
    }

    /**
     * Sends new coordinates and an address for door id. The response closes the progress dialog,
     * and a successful one also shows the new address.
     */
    private void updateLoaction(long id, double longitude, double latitude, final String address) {
        // The progress dialog stays up until the update request completes or fails; both callbacks
        // call hideProgress.
        showProgress("正在更新...");

        UpdateDoorAccessCommand cmd = new UpdateDoorAccessCommand();
        cmd.setId(id);
        cmd.setLongitude(longitude);
        cmd.setLatitude(latitude);
        cmd.setAddress(address);

        UpdateDoorAccessRequest request = new UpdateDoorAccessRequest(this, cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase restRequestBase, RestResponseBase restResponseBase) {
                hideProgress();

                if (restRequestBase == null || restResponseBase == null) {
                    return false;
                }

                // The shown address changes only after the server accepted the update; an error
                // keeps the old text.
                mTvAddress.setText(address);
                return false;
            }

            @Override
            public boolean onRestError(RestRequestBase restRequestBase, int errCode, String errDesc) {
                hideProgress();
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState restState) {

            }
        });

        executeRequest(request.call());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The picker posts its place before it closes, so back here it has answered or was left.
        mLocating = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.taltevo.android.R.id.layout_show_details:
                // Details need the admin info snapshot; before it loads, only a toast appears.
                if (mDetailsData != null) {
                    AclinkDetailsMsgActivity.actionActivity(this, mDevice, mDetailsData);
                } else {
                    ToastManager.showToastShort(this, "暂无详情");
                }
                break;
            case com.taltevo.android.R.id.tv_bt_open:
                // Opening needs the door key from admin info. The progress dialog opened here is
                // closed by hideProgress in aclinkControl when the device answers.
                if (mKey != null) {
                    showProgress("正在开门...");
                    AclinkController.instance().openDoor(this, mDevice, mKey, this);
                } else {
                    ToastManager.show(this, "无门禁钥匙");
                }
                break;
            case com.taltevo.android.R.id.tv_bt_active:
                activeCheck();
                break;
            case com.taltevo.android.R.id.layout_wifi_setting:
                // A door id of 0 means admin info never loaded, so the Wi-Fi page is not opened.
                if (mDoorId != 0) {
                    AclinkWifiActivity.actionActivity(this, mDevice, mOldSsid, mDoorId);
                } else {
                    ToastManager.showToastShort(this, "门禁信息不能为空");
                }
                break;
            case com.taltevo.android.R.id.layout_name:
            case R.id.tv_name:
                // Passes the currently shown name, trimmed, as the starting text; the edited value
                // returns through onActivityResult with REQUEST_MODIFY_NAME.
                AclinkModifyActivity.actionActivityForResult(this, mDevice, mDoorId, AclinkModifyActivity.TYPE_NAME, mTvName.getText().toString().trim(), REQUEST_MODIFY_NAME);//去到修改名称
                break;
            case com.taltevo.android.R.id.layout_location:
            case com.taltevo.android.R.id.tv_address:
                if (mDoorAccessDTO == null) {
                    ToastManager.showToastShort(this, "门禁信息不能为空");
                    break;
                }
                String address = mDoorAccessDTO.getAddress();
                // Missing coordinates in the DTO are sent to the picker as 0.
                double latitude = 0, longitude = 0;
                if (mDoorAccessDTO.getLatitude() != null) {
                    latitude = mDoorAccessDTO.getLatitude();
                }
                if (mDoorAccessDTO.getLongitude() != null) {
                    longitude = mDoorAccessDTO.getLongitude();
                }
                // Set before the picker starts so the Address event it posts passes the check in
                // onAddressEvent.
                mLocating = true;
                LocateAddressActivity.actionActivity(this, LocateAddressActivity.buildBundle(address, latitude, longitude), false);
                break;
            case com.taltevo.android.R.id.layout_desc:
            case com.taltevo.android.R.id.tv_description:
                AclinkModifyActivity.actionActivityForResult(this, mDevice, mDoorId, AclinkModifyActivity.TYPE_EXPLAIN, mTvDescription.getText().toString().trim(), REQUEST_MODIFY_DESC);//去修改描述
                break;
            case com.taltevo.android.R.id.layout_server://去服务器界面信息
                // Falls back to server id 0 when admin info or its server entry is absent.
                long serverId = mAclinkServerDto == null ? 0 : mAclinkServerDto.getId();
                AclinkServerActivity.actionActivity(this, mDevice, mDoorId, mOldServer, serverId);
                break;
            case com.taltevo.android.R.id.layout_version:
                // Passes the version the BLE device reports, plus a fixed version string, to the
                // upgrade page.
                AclinkUpgradeActivity.actionActivity(this, mDevice, mDoorId, mDevice.getVersion(), "3.0.0.0");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String str = data.getStringExtra("content");
            if (requestCode == REQUEST_MODIFY_NAME) {
                if (str != null) {
                    mTvName.setText(str);
                }
            } else if (requestCode == REQUEST_MODIFY_DESC) {
                if (str != null) {
                    mTvDescription.setText(str);
                }
            }
        }
    }

    /**
     * Always closes any progress dialog first, since both door opening and the message read go
     * through this callback.
     */
    @Override
    public void aclinkControl(BleDevice device, byte cmd, int result, String data) {
        hideProgress();

        // Commands 0x02 to 0x05 are handled as door-open results, and only result 1 shows the
        // success toast.
        if (cmd == 0x02 || cmd == 0x03 || (cmd == 0x04 || cmd == 0x05 || cmd == 0x05)) {
            if (result == 1) {
                ToastManager.showToastShort(AclinkMsgActivity.this, "开门成功！");
            }
        } else if (cmd == 0x0F) {
            if (result == 1) {
                if (data != null) {
                    try {
                        AclinkProtos.AclinkMessage aclinkMessage = AclinkProtos.AclinkMessage.parseFrom(Base64.decodeBase64(data));

                        String barCodeUrl = new String(aclinkMessage.getDeviceInfo().getWsServerUrl().toByteArray());
                        mOldSsid = new String(aclinkMessage.getDeviceInfo().getWifiGatewaySsid().toByteArray());
                        if (barCodeUrl.contains("ws")) {
                            if (barCodeUrl.contains("wss")) {
                                barCodeUrl = barCodeUrl.replace("wss://", "");
                            } else {
                                barCodeUrl = barCodeUrl.replace("ws://", "");
                            }
                        }
                        // Keep only the host part of the server url
                        int j = barCodeUrl.indexOf("/");
                        if (j != -1) {
                            barCodeUrl = barCodeUrl.substring(0, j);
                        }
                        mOldServer = barCodeUrl;
                    } catch (Exception e) {
                        Log.i(TAG, e.toString());
                    }
                }
            }
            // Sent for every 0x0F reply, whatever the result, so the device half of loading
            // completes.
            mHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, int status) {
        // A disconnect also counts as the device half being done, so loading ends even when no
        // message reply arrives.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onConnectFail() {
        // A failed connection ends the device half of loading and shows a toast; the door fields
        // keep whatever the admin request set.
        mHandler.sendEmptyMessage(2);
        ToastManager.show(this, "连接失败！");
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, int i) {

    }


}
