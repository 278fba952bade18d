/*
 * Shows a confirmation screen that names a just-activated device. Pressing continue posts an
 * ActiveResult(true) on the default EventBus and closes the screen. The launcher passes the device
 * and its name as intent extras, which onCreate reads before it builds the views. The activity
 * registers itself with EventBus in onCreate and unregisters in onDestroy.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ActiveResult;
import com.taltevo.ble.data.BleDevice;

import org.greenrobot.eventbus.EventBus;

public class AclinkActiveSuccessActivity extends BaseFragmentActivity {
    private BleDevice mDevice;
    private String mDeviceName;
    private final String TAG = AclinkActiveActivity.class.getSimpleName();
    private static final String EXTRA_DEVICE = "device";
    private static final String EXTRA_DEVICE_NAME = "device_name";

    private TextView mTvName;
    private Button mBtnContinue;

    /**
     * The context must be an Activity, because it is cast to one to set the opening transition.
     * Any other Context throws ClassCastException after the screen has already been started.
     */
    public static void actionActivity(Context context, BleDevice device, String name) {
        Intent intent = new Intent(context, AclinkActiveSuccessActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_DEVICE_NAME, name);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_active_success);
        parseArguments();
        initView();

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void parseArguments() {
        mDevice = (BleDevice) getIntent().getParcelableExtra(EXTRA_DEVICE);
        mDeviceName = getIntent().getStringExtra(EXTRA_DEVICE_NAME);
    }

    private void initView() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mBtnContinue = (Button) findViewById(com.taltevo.android.R.id.btn_continue_active);
        // Without a name, the text view keeps its layout default.
        if (mDeviceName != null) {
            mTvName.setText(mDeviceName);
        }

        mBtnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is posted before finish, so subscribers receive it while this screen
                // is still open.
                EventBus.getDefault().post(new ActiveResult(true));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
