/*
 * Shows firmware information for a door controller and asks the backend whether newer BLE or Wi-Fi
 * firmware exists. onCreate reads the intent extras, puts the screen into a fixed "already up to
 * date" message state, and then sends a CheckFirmwareVersionRequest with the door id and both
 * version strings. When the response carries data, the callback applies the same visibility state
 * again, so the screen stays in message mode.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.CheckFirmwareVersionRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.temp.CheckFirmwareVersion1Command;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.CheckFirmwareVersionResponse;
import com.taltevo.rest.aclink.CheckFirmwareVersionRestResponse;

public class AclinkUpgradeActivity extends BaseFragmentActivity {
    private final static String EXTRA_DEVICE = "device";
    private final static String EXTRA_DOOR_ID = "door_id";
    private final static String EXTRA_BLE_VERSION = "ble_version";
    private final static String EXTRA_WIFI_VERSION = "wifi_version";

    /**
     * Download-progress area; it is hidden both initially and after a response.
     */
    private LinearLayout mLayoutProgress;

    private LinearLayout mLayoutMsg;

    private Button mBtnDownload;
    private TextView mTvVersion;
    private TextView mTvDesc;

    private ProgressBar mProgressBar;

    private BleDevice mDevice;
    private long mDoorId;
    /**
     * Version strings are passed to the backend unchanged; they may be null if the extras are
     * missing.
     */
    private String mBleVersion;
    private String mWifiVersion;

    /**
     * The context is cast to Activity for the transition animations, so callers must pass an
     * Activity.
     */
    public static void actionActivity(Context context, BleDevice device, long doorId, String bleVersion, String wifiVersion) {
        Intent intent = new Intent(context, AclinkUpgradeActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_DOOR_ID, doorId);
        intent.putExtra(EXTRA_BLE_VERSION, bleVersion);
        intent.putExtra(EXTRA_WIFI_VERSION, wifiVersion);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_enter,
                com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_upgrade);
        // Arguments are parsed before initView and checkUpgrade, which read the parsed fields.
        parseArguments();
        initView();
        // The version check starts as soon as the screen is created, with no user action needed.
        checkUpgrade(mDoorId,mBleVersion,mWifiVersion);
    }

    private void parseArguments() {
        mDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
        mDoorId = getIntent().getLongExtra(EXTRA_DOOR_ID, 0l);
        mBleVersion = getIntent().getStringExtra(EXTRA_BLE_VERSION);
        mWifiVersion = getIntent().getStringExtra(EXTRA_WIFI_VERSION);
    }

    private void initView() {
        mLayoutProgress = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_progress);

        mLayoutMsg = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_msg);
        mBtnDownload = (Button) findViewById(com.taltevo.android.R.id.btn_download);
        mTvVersion = (TextView) findViewById(com.taltevo.android.R.id.tv_version);
        mTvDesc = (TextView) findViewById(com.taltevo.android.R.id.tv_desc);

        mProgressBar = (ProgressBar) findViewById(com.taltevo.android.R.id.progress);

        // Fixed version and description text, shown before any response arrives.
        mTvVersion.setText("Zuolin Ac200 1.0.0");
        mTvDesc.setText("当前固件已是最新版本");

        // Initial state: the message area is visible, while the progress area, download button and
        // progress bar are hidden.
        mLayoutProgress.setVisibility(View.GONE);
        mLayoutMsg.setVisibility(View.VISIBLE);
        mBtnDownload.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void checkUpgrade(long doorId,String bleVersion, String wifiVersion) {
        // A door id of 0, which is the default when the extra is missing, skips the request and
        // leaves the initial view.
        if(doorId==0)return;
        CheckFirmwareVersion1Command cmd = new CheckFirmwareVersion1Command();
        cmd.setDoorId(doorId);
        cmd.setBleVer(bleVersion);
        cmd.setWifiVer(wifiVersion);
        CheckFirmwareVersionRequest request  = new CheckFirmwareVersionRequest(this,cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                // A null request or response hides progress and reports the callback as unhandled.
                if (request == null || response == null) {
                    hideProgress();
                    return false;
                }
                if (response != null) {
                    // The cast assumes that CheckFirmwareVersionRequest answers with a
                    // CheckFirmwareVersionRestResponse.
                    CheckFirmwareVersionRestResponse restResponse = (CheckFirmwareVersionRestResponse) response;
                    CheckFirmwareVersionResponse resp = restResponse.getResponse();
                    // A null body leaves the view unchanged, though the callback still returns
                    // true.
                    if (resp != null) {
                        String bleMsg =  resp.getBleMsg();
                        String bleVersion =  resp.getBleVersion();
                        String wifiMsg =  resp.getWifiMsg();
                        String wifiVersion = resp.getWifiVersion();

                        // Reapplies the same visibility as initView, so the screen stays in the
                        // up-to-date message state.
                        mLayoutProgress.setVisibility(View.GONE);
                        mLayoutMsg.setVisibility(View.VISIBLE);
                        mBtnDownload.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int error, String errDesc) {
                // On error, only progress is hidden; the initial message view stays.
                hideProgress();
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

            }
        });

        // The request is sent here, and the callback above handles its result.
        executeRequest(request.call());
    }
}
