/*
 * Lets an admin push a new server setting to a door controller, in three steps that run in order.
 * Tapping the update button sends an AclinkUrlSettingRequest with the door id and new server id.
 * The encrypted payload in the response is handed to AclinkController.setUrl, which talks to the
 * BLE device and reports back through this activity's AclinkControlCallback methods. When
 * aclinkControl reports command 11 with code 1, the returned string is uploaded with an
 * UpdateDoorAccess1Request. One progress message stays up across all three steps and is hidden by
 * whichever callback ends the chain.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.AclinkUrlSettingRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.UpdateDoorAccess1Command;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.UpdateDoorAccess1Request;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkMessage;
import com.taltevo.rest.aclink.AclinkUrlSettingCommand;
import com.taltevo.rest.aclink.ActivingRestResponse;
import com.taltevo.rest.aclink.DoorMessage;

/**
 * Implements AclinkControlCallback so that the BLE controller can report connection state and
 * command results here; loadCmdData passes this activity as that callback.
 */
public class AclinkServerActivity extends BaseFragmentActivity implements AclinkController.AclinkControlCallback {

    /**
     * Intent extra keys; actionActivity writes them and parseArguments reads them, so both sides
     * must use the same keys.
     */
    private final static String EXTRA_DEVICE = "device";
    private final static String EXTRA_DOOR_ID = "door_id";
    private final static String EXTRA_OLD_SERVER = "old_server";
    private final static String EXTRA_NEW_SERVER = "new_server";

    private LinearLayout mLayoutServer;
    private TextView mTvServer;
    private TextView mTvUpdate;

    private BleDevice mDevice;
    private long mDoorId;
    private String mOldServer;
    /**
     * Server id sent to the backend; it is 0 when the extra is absent.
     */
    private long mNewServerId;

    /**
     * The context is cast to Activity to set the transition animations, so callers must pass an
     * Activity; any other context throws ClassCastException.
     */
    public static void actionActivity(Context context, BleDevice device, long doorId, String oldServer, long newServer) {
        Intent intent = new Intent(context, AclinkServerActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_DOOR_ID, doorId);
        intent.putExtra(EXTRA_OLD_SERVER, oldServer);
        intent.putExtra(EXTRA_NEW_SERVER, newServer);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_enter,
                com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_server);
        // parseArguments must run before initView, because initView reads mOldServer and the click
        // handler reads mDoorId and mNewServerId.
        parseArguments();
        initView();
    }

    private void parseArguments() {
        mDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
        mDoorId = getIntent().getLongExtra(EXTRA_DOOR_ID, 0l);
        mOldServer = getIntent().getStringExtra(EXTRA_OLD_SERVER);
        mNewServerId = getIntent().getLongExtra(EXTRA_NEW_SERVER, 0l);
    }

    private void initView() {
        mLayoutServer = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_server);
        mTvServer = (TextView) findViewById(com.taltevo.android.R.id.tv_server);
        mTvUpdate = (TextView) findViewById(com.taltevo.android.R.id.tv_bt_update);
        // A null old server shows fixed placeholder text instead.
        if (mOldServer != null) {
            mTvServer.setText(mOldServer);
        } else {
            mTvServer.setText("无");
        }

        mTvUpdate.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View view) {
                // Uses the ids parsed at creation, and each tap starts a new request chain.
                loadCmdData(mDoorId, mNewServerId);
            }
        });
    }

    /**
     * Step one: asks the backend for the server-setting command for this door, then hands its
     * encrypted payload to the BLE controller.
     */
    private void loadCmdData(long doorId, long serverId) {
        showProgress("开始配置...");
        AclinkUrlSettingCommand cmd = new AclinkUrlSettingCommand();
        cmd.setDoorId(doorId);
        cmd.setServerId(serverId);
        AclinkUrlSettingRequest request = new AclinkUrlSettingRequest(this, cmd);
        request.setRestCallback(new RestCallback() {

            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                // A missing request or response ends the chain here, so the progress message is
                // hidden.
                if (request == null || response == null) {
                    hideProgress();
                    return false;
                }
                showProgress("指令返回成功,开始设置...");
                // The cast assumes that AclinkUrlSettingRequest always answers with an
                // ActivingRestResponse.
                ActivingRestResponse restResponse = (ActivingRestResponse) response;
                DoorMessage doorMessage = restResponse.getResponse();
                if (doorMessage != null) {
                    AclinkMessage aclinkMessage = doorMessage.getBody();
                    if (aclinkMessage != null) {
                        byte cmd = aclinkMessage.getCmd();
                        String extras = aclinkMessage.getEncrypted();
                        // Only a non-null encrypted payload continues to the BLE step. Progress
                        // stays visible until onConnectFail, onDisConnected, aclinkControl or the
                        // updateAes callbacks hide it.
                        if (extras != null) {
                            AclinkController controller = AclinkController.instance();
                            controller.setUrl(AclinkServerActivity.this, mDevice, extras, AclinkServerActivity.this);
                            return true;
                        }
                    }
                }
                // Reached when the door message, its body or the encrypted payload is null.
                ToastManager.showToastShort(AclinkServerActivity.this,"设置指令为空");
                hideProgress();
                return false;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int error, String errDesc) {
                hideProgress();
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
            }
        });

        // Nothing is sent until this line; the callback above runs once the request finishes.
        executeRequest(request.call());
    }

    /**
     * Step three: uploads the string returned by the device as the door's encrypted AES key. A
     * null string sends nothing.
     */
    private void updateAes(long mDoorId, String extras) {
        if (extras != null) {
            UpdateDoorAccess1Command cmd = new UpdateDoorAccess1Command();
            cmd.setId(mDoorId);
            cmd.setEncryptedAesKey(extras);
            UpdateDoorAccess1Request request = new UpdateDoorAccess1Request(this, cmd);
            request.setRestCallback(new RestCallback() {
                @Override
                public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                    // Hidden first, so that success, a null result and a completed result all end
                    // the progress message.
                    hideProgress();
                    if (request == null || response == null) {
                        return false;
                    }
                    ToastManager.show(AclinkServerActivity.this, "同步成功!");
                    return false;
                }

                @Override
                public boolean onRestError(RestRequestBase request, int error, String errDesc) {
                    hideProgress();
                    ToastManager.show(AclinkServerActivity.this, "同步失败!");
                    return false;
                }

                @Override
                public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

                }
            });
            executeRequest(request.call());
        }
    }

    @Override
    public void onConnectSuccess(BleDevice mBleDevice, int versionCode) {

    }

    @Override
    public void onDisConnected(boolean success, BleDevice mBleDevice, int versionCode) {
        // Hides progress on any disconnect, whether or not it succeeded.
        hideProgress();
    }

    @Override
    public void onConnectFail() {
        //连接失败处理
        hideProgress();
        ToastManager.show(this, "门禁连接失败");
    }

    @Override
    public void aclinkControl(BleDevice mBleDevice, byte cmd, int code,
                              String otherExtra) {
        // Debug log of the raw command, result code and extra returned by the device.
        Log.i("xxsddduu..", cmd + ">...." + code + "...." + otherExtra);
        // Only command value 11 is handled; any other command is ignored. For example, cmd 11 with
        // code 1 and extra "abc" calls updateAes(mDoorId, "abc"), while cmd 11 with code 3 hides
        // progress and shows a toast ending in 3.
        if (cmd == 11) {
            if (code == 1) {
                showProgress("设置成功,回传AesKey...");
                if (otherExtra != null) {
                    updateAes(mDoorId, otherExtra);
                }
            } else {
                hideProgress();
                ToastManager.show(this, "设置失败..." + code);
            }
        }
    }
}
