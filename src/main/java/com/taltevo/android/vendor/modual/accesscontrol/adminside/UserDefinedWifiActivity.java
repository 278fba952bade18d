/*
 * Lets the admin type a Wi-Fi name and password by hand and push them to an access-control device.
 * The form is pre-filled from AclinkConfigCache. On commit, both fields must be non-empty, and
 * they are cached before being sent. The flow then matches the list screen: the server returns an
 * encrypted command, and AclinkController delivers it to the device over Bluetooth. A successful
 * result is posted as a WifiConfig on EventBus so other screens can show the new network.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.common.AclinkConfigCache;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.WifiConfig;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.GetWifiMgmtRequest;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkMessage;
import com.taltevo.rest.aclink.AclinkMgmtCommand;
import com.taltevo.rest.aclink.ActivingRestResponse;
import com.taltevo.rest.aclink.DoorMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives its own connection and command results because it passes itself as the callback to
 * setWifi.
 */
public class UserDefinedWifiActivity extends BaseFragmentActivity implements AclinkController.AclinkControlCallback {
    private static final String EXTRA_DOOR_ID = "door_id";
    private static final String EXTRA_DEVICE = "device";
    private long mDoorId;
    private BleDevice mDevice;
    private EditText mEtName;
    private EditText mEtPwd;

    public static void actionActivity(Context context, BleDevice device,long doorId) {
        Intent intent = new Intent(context, UserDefinedWifiActivity.class);
        intent.putExtra(EXTRA_DOOR_ID, doorId);
        intent.putExtra(EXTRA_DEVICE, device);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_user_defined_wifi);
        parseArguments();
        initView();
        initData();
        // EventBus registration happens after the form is filled. It is guarded so a second
        // registration never occurs, and onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void parseArguments() {
        // A missing door id becomes 0, and that value is sent unchanged in the server command.
        mDoorId = getIntent().getLongExtra(EXTRA_DOOR_ID, 0);
        mDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
    }

    private void initView() {
        mEtName = findViewById(com.taltevo.android.R.id.et_name);
        mEtPwd = findViewById(com.taltevo.android.R.id.et_pwd);
    }

    private void initData(){
        // Fills each field only when the cached value is non-empty, so the layout's defaults stay
        // for any blank or missing entry.
        WifiConfig config= AclinkConfigCache.loadWifiConfig(this);
        if(config!=null){
            String name=config.getWifiSsid();
            String pwd=config.getWifiPwd();
            if(!Utils.isNullString(name)){
                mEtName.setText(name);
            }
            if(!Utils.isNullString(pwd)){
                mEtPwd.setText(pwd);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(com.taltevo.android.R.menu.menu_commit, menu);
        return true;
    }

    /**
     * Handles only the commit item and passes every other menu item to the base class.
     */
    @Override
    public boolean onOptionsItemMildSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == com.taltevo.android.R.id.action_commit) {
            String name=mEtName.getText().toString().trim();
            String pwd=mEtPwd.getText().toString().trim();
            // Both checks run on trimmed text, so input made only of spaces counts as empty and
            // the request is never sent.
            if(Utils.isNullString(name)){
                ToastManager.showToastShort(this,"请输入网络名称");
                return true;
            }
            if(Utils.isNullString(pwd)){
                ToastManager.showToastShort(this,"请输入网络密码");
                return true;
            }
            // The config is cached before the server call, so the entered values are saved even
            // when setting the device fails later.
            AclinkConfigCache.cacheWifiConfig(this,new WifiConfig(name,pwd));
            loadWifiData(mDoorId,name,pwd);
            return true;
        }

        return super.onOptionsItemMildSelected(item);
    }

    private void loadWifiData(long doorId, String ssid, String pwd) {
        showProgress("设置中...");
        AclinkMgmtCommand cmd = new AclinkMgmtCommand();
        cmd.setDoorId(doorId);
        cmd.setWifiPwd(pwd);
        cmd.setWifiSsid(ssid);
        GetWifiMgmtRequest request = new GetWifiMgmtRequest(this, cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase restRequestBase, RestResponseBase restResponseBase) {
                if (restRequestBase != null && restResponseBase != null) {
                    showProgress("指令返回成功,开始设置...");
                    if (restResponseBase != null) {
                        ActivingRestResponse response = (ActivingRestResponse) restResponseBase;
                        if (response != null && response.getResponse() != null) {
                            DoorMessage resp = response.getResponse();
                            if (resp != null && resp.getBody() != null) {
                                AclinkMessage message = resp.getBody();
                                String encrypt;
                                if (message != null && (encrypt = message.getEncrypted()) != null) {
                                    // The device result arrives later in aclinkControl. Until then
                                    // the progress dialog set in loadWifiData stays visible.
                                    AclinkController.instance().setWifi(UserDefinedWifiActivity.this, mDevice, encrypt, UserDefinedWifiActivity.this);
                                    return true;
                                }
                            }
                        }
                    }
                    // Covers a response that arrives without an encrypted payload at any level of
                    // the message.
                    ToastManager.showToastShort(UserDefinedWifiActivity.this, "设置指令为空");
                    hideProgress();
                    return true;
                }
                hideProgress();
                return false;
            }

            @Override
            public boolean onRestError(RestRequestBase restRequestBase, int errorCode, String message) {
                // REST failures only hide the progress dialog. No message is shown to the user
                // here.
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
    public void onDisConnected(boolean lostServer, BleDevice device, int status) {
        // A Bluetooth disconnect at any point hides the progress dialog, so a pending setting ends
        // silently.
        hideProgress();
    }

    @Override
    public void onConnectFail() {
        ToastManager.show(this, "门禁连接失败");
        hideProgress();
    }

    @Override
    public void onConnectSuccess(BleDevice device, int status) {

    }

    @Override
    public void aclinkControl(BleDevice device, byte ctrType, int status, String uuid) {
        Log.i("xxsddduu..", ctrType + ">...." + status + "...." + uuid);
        // The progress dialog is hidden for every control type, while only type 12 produces a
        // success or failure message.
        hideProgress();
        // 12: wifi configuration command
        if (ctrType == 12) {
            if (status == 1) {
                // The values are read again from the fields at callback time, so the event carries
                // whatever the fields hold now, which may not be what was committed.
                String name=mEtName.getText().toString().trim();
                String pwd=mEtPwd.getText().toString().trim();
                // AclinkWifiActivity subscribes to WifiConfig and updates its current-network
                // label from this event.
                EventBus.getDefault().post(new WifiConfig(name, pwd));
                ToastManager.show(this, "设置成功");
            } else {
                ToastManager.show(this, "设置失败..." + status);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate and drops this activity from the bus when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
