/*
 * Lets an admin choose a nearby Wi-Fi network and push its SSID and password to an access-control
 * device. After location permission is checked, getWifiList reads the system scan results, removes
 * duplicates, and fills the adapter. Tapping a row asks for a password, and loadWifiData then
 * fetches an encrypted command from the server. That command is sent to mDevice over Bluetooth
 * through AclinkController, and the result comes back in aclinkControl. A successful result is
 * posted as a WifiConfig on EventBus, and onWifiConfigEvent receives that event to update the
 * current-network label.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.sdk.widget.NoScrollListView;
import com.taltevo.android.sdk.widget.dialog.ZlInputDialog;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter.WifiAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the AclinkControlCallback for its own setWifi calls, so connection and command results
 * for those calls arrive in the methods below.
 */
public class AclinkWifiActivity extends BaseFragmentActivity implements View.OnClickListener, AclinkController.AclinkControlCallback {
    private static final String EXTRA_SSID = "ssid";
    private static final String EXTRA_DOOR_ID = "door_id";
    private static final String EXTRA_DEVICE = "device";
    private NoScrollListView mListView;
    private WifiAdapter mWifiAdpater;
    private TextView mCurWifi;
    private TextView mTvCustom;
    /**
     * Holds the same list instance that the adapter shows, so getWifiList refills it in place and
     * then notifies the adapter instead of replacing it.
     */
    private ArrayList<ScanResult> mData;
    private long mDoorId;
    private BleDevice mDevice;
    /**
     * Set when a row is tapped and read again in aclinkControl, so the label and the posted event
     * show the network that was actually chosen.
     */
    private String mChooseSsid;
    private String mInputPwd;
    private WifiManager mWifi;
    /*原始数据，用户连接wifi*/
    private String mSsid;
    private final int PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;

    public static void actionActivity(Context context, BleDevice device, String ssid,
                                      long doorId) {
        Intent intent = new Intent(context, AclinkWifiActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_SSID, ssid);
        intent.putExtra(EXTRA_DOOR_ID, doorId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_wifi);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are parsed before registerPermission, because getWifiList reads mSsid and
        // needs the views built by initView.
        parseArguments();
        initView();
        registerPermission();
    }

    private void parseArguments() {
        mDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
        mDoorId = getIntent().getLongExtra(EXTRA_DOOR_ID, 0);
        mSsid = getIntent().getStringExtra(EXTRA_SSID);
    }

    private void initView() {
        mCurWifi = findViewById(com.taltevo.android.R.id.tv_cur_wifi);
        mTvCustom = findViewById(com.taltevo.android.R.id.tv_user_defined);
        mListView = findViewById(com.taltevo.android.R.id.listview);
        mData = new ArrayList<>();
        mWifiAdpater = new WifiAdapter(this, mData);
        mListView.setAdapter(mWifiAdpater);
        mTvCustom.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mData directly, which works only while the adapter is
                // backed by that same list.
                mChooseSsid = mData.get(position).SSID;
                new ZlInputDialog(AclinkWifiActivity.this).
                        setTitle("请输入WIFI密码").
                        setHint("请输入").
                        setNegativeButton(com.taltevo.android.R.string.button_cancel, null).
                        setPositiveButton(com.taltevo.android.R.string.button_confirm, new ZlInputDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(ZlInputDialog dialog, int which) {
                                // The password is trimmed, so leading and trailing spaces are
                                // never sent, and an empty entry is still sent as an empty
                                // password.
                                mInputPwd = dialog.getContent().toString().trim();
                                loadWifiData(mDoorId, mChooseSsid, mInputPwd);
                            }
                        }).show();
            }
        });
        // This listener replaces the one set on mTvCustom above, so tapping that view opens
        // UserDefinedWifiActivity for the same device and door.
        mTvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDefinedWifiActivity.actionActivity(AclinkWifiActivity.this, mDevice, mDoorId);
            }
        });
    }

    /**
     * Merges scan results so each SSID appears once with its strongest signal, and moves the
     * connected network to the end. The list passed in is cleared and refilled, and the same
     * object is returned. For example, "Home" at -70 and "Home" at -60 keep only the -60 entry.
     */
    public  List<ScanResult> filterScanResult(List<ScanResult> mWifiList, WifiInfo mWifiInfo) {
        // A LinkedHashMap keeps SSIDs in the order they were first seen, even when a stronger
        // duplicate later replaces the stored value.
        LinkedHashMap<String, ScanResult> temp = new LinkedHashMap<String, ScanResult>(mWifiList.size());
        ScanResult connect = null;
        for (ScanResult result : new ArrayList<ScanResult>(mWifiList)) {

            if (mSsid != null && mWifiInfo.getSSID().equals(result.SSID)) {
                mWifiList.remove(result);
            }

            // WifiInfo reports the SSID wrapped in double quotes, so they are stripped before
            // comparing. "\"Office\"" becomes "Office" and matches a scan entry named Office.
            if (mWifiInfo != null && mWifiInfo.getSSID() != null && mWifiInfo.getSSID().replace("\"", "").equals(result.SSID)) {
                connect = result;
            } else if (temp.containsKey(result.SSID)) {
                if (result.level > temp.get(result.SSID).level) {
                    temp.put(result.SSID, result);
                }
            } else if (!Utils.isNullString(result.SSID)) {
                temp.put(result.SSID, result);
            }
        }
        mWifiList.clear();
        mWifiList.addAll(temp.values());
        // If several entries share the connected SSID, only the last one seen is kept, and it is
        // appended after all the other networks.
        if (connect != null) {
            mWifiList.add(mWifiList.size(), connect);
        }
        return mWifiList;
    }
    /**
     * Only starts the server round trip. The progress dialog stays up until a REST failure or a
     * Bluetooth callback hides it.
     */
    private void loadWifiData(long doorId,String ssid,String pwd){
        showProgress("设置中...");
        AclinkMgmtCommand cmd=new AclinkMgmtCommand();
        cmd.setDoorId(doorId);
        cmd.setWifiPwd(pwd);
        cmd.setWifiSsid(ssid);
        GetWifiMgmtRequest request = new GetWifiMgmtRequest(this, cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase restRequestBase, RestResponseBase restResponseBase) {
                if (restRequestBase != null && restResponseBase != null) {
                    // The progress text changes here to show that the server step finished and the
                    // Bluetooth step is starting.
                    showProgress("指令返回成功,开始设置...");
                    if (restResponseBase != null) {
                        ActivingRestResponse response = (ActivingRestResponse) restResponseBase;
                        if (response != null && response.getResponse() != null) {
                            DoorMessage resp = response.getResponse();
                            if (resp != null && resp.getBody() != null) {
                                AclinkMessage message=resp.getBody();
                                String encrypt;
                                if(message != null && (encrypt = message.getEncrypted()) != null){
                                    // Sends the server-encrypted payload unchanged to the device,
                                    // so its outcome is reported later through aclinkControl on
                                    // this activity.
                                    AclinkController.instance().setWifi(AclinkWifiActivity.this,mDevice,encrypt,AclinkWifiActivity.this);
                                    return true;
                                }
                            }
                        }
                    }
                    // This runs when the response arrives but has no encrypted body at any level.
                    ToastManager.showToastShort(AclinkWifiActivity.this, "设置指令为空");
                    hideProgress();
                    return true;
                }
                hideProgress();
                return false;
            }

            @Override
            public boolean onRestError(RestRequestBase restRequestBase, int errorCode, String message) {
                hideProgress();
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState restState) {

            }
        });
        executeRequest(request.call());
    }

    /**
     * Runs on the main thread because it updates a TextView. It also receives the WifiConfig this
     * activity posts itself after a successful setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiConfigEvent(WifiConfig config) {
        if(config!=null&&config.getWifiSsid()!=null){
            mCurWifi.setText(config.getWifiSsid());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDisConnected(boolean lostServer, BleDevice device, int status) {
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
        Log.i("xxsddduu..",ctrType+">...."+status+"...."+uuid);
        hideProgress();
        // 12: wifi configuration command
        if(ctrType== 12){
            if(status ==1) {
                mCurWifi.setText(mChooseSsid);
                // Shares the chosen SSID and password with every registered subscriber, including
                // onWifiConfigEvent in this activity.
                EventBus.getDefault().post(new WifiConfig(mChooseSsid,mInputPwd));
                ToastManager.show(this, "设置成功");
            }else {
                ToastManager.show(this, "设置失败..."+status);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus does not keep this destroyed
        // activity as a subscriber.
        EventBus.getDefault().unregister(this);
    }

    /**位置权限申请**/
    private void registerPermission() {
        // Runtime permission checks exist only from API 23. Below that, the list is loaded right
        // away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                    .PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION);
            } else {
                getWifiList();
            }
        } else {
            getWifiList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case PERMISSIONS_REQUEST_CODE_ACCESS_COARSE_LOCATION:
                // getWifiList runs here whatever grantResults holds, so the list is built from
                // whatever getScanResults returns at that point.
                getWifiList();
                break;
        }
    }

    /**获取wifi列表**/
    public void getWifiList() {
        if (mSsid != null) {//原始内容回显
            mCurWifi.setText(mSsid);
        }

        mWifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);//获取系统WIFI查询对象
        WifiInfo wifiInfo = mWifi.getConnectionInfo();//WifiInfo内包含了当前已连接的wifi

        // The current SSID is unquoted so the adapter can compare it with the bare SSIDs in
        // ScanResult.
        String currentSsid = wifiInfo.getSSID();//当前wifi名称
        if (currentSsid != null && currentSsid.contains("\"")) {
            currentSsid = currentSsid.replace("\"", "");//去除wifi名称中的双引号
        }
        mWifiAdpater.setCurWifi(currentSsid);

        List<ScanResult> wifiList = mWifi.getScanResults();
        List<ScanResult> mWifiList = new ArrayList<ScanResult>();
        if (wifiList != null && wifiList.size() > 0) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult result = wifiList.get(i);
                if (!result.SSID.isEmpty()) {
                    // The first dedup pass uses SSID plus capabilities. For example, two access
                    // points both reporting "Home [WPA2-PSK]" keep only the first one seen, and
                    // filterScanResult then dedups by SSID alone.
                    String key = result.SSID + " " + result.capabilities;
                    if (!map.containsKey(key)) {
                        map.put(key, i);
                        mWifiList.add(result);
                    }
                }
            }
        }
        // wifiInfo from getConnectionInfo decides which entry filterScanResult moves to the end of
        // the list.
        List<ScanResult> finalList = filterScanResult(mWifiList, wifiInfo);
        mData.clear();
        mData.addAll(finalList);
        mWifiAdpater.notifyDataSetChanged();
    }
}
