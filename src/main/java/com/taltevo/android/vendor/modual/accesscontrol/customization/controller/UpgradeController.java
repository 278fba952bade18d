package com.taltevo.android.vendor.modual.accesscontrol.customization.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.taltevo.android.plugin.bt.helper.BleConstants;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.customization.fragment.BtAccessFragment;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CmdHelper;

/**
 * The firmware step of the door list's upgrade menu: it asks the lock for its firmware version
 * (cmd 13) and shows it. The firmware image and its transfer are not part of this app, so no
 * image is sent: upgradeCmdData() has no data and sendUpgradeCmd asks the version again.
 */
public class UpgradeController {
    private final Context mContext;
    private final BtAccessFragment mFragment;
    private String mAddress;
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A dropped link ends the step; the next menu tap starts it again.
            mAddress = null;
        }
    };

    public UpgradeController(Context context, BtAccessFragment fragment) {
        mContext = context;
        mFragment = fragment;
    }

    public void registerReceiver(Context context) {
        if (!mRegistered) {
            androidx.core.content.ContextCompat.registerReceiver(context, mReceiver,
                    new IntentFilter(BleConstants.ACTION_GATT_DISCONNECTED), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
            mRegistered = true;
        }
    }

    public void unregisterReceiver(Context context) {
        if (mRegistered) {
            context.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    public void setAddress(String address, long doorId) {
        mAddress = address;
    }

    public void loadUpgradeMsg() {
        if (mAddress != null) {
            sendUpgradeCmd(upgradeCmdData());
            CmdHelper.getInstance().setCmdReadResultListener(mFragment);
        }
    }

    /** The lock's firmware version, as it answered cmd 13. */
    public void upgradeVerify(String version) {
        ToastManager.showToastShort(mContext, "门禁固件版本 " + version);
    }

    public byte[] upgradeCmdData() {
        return new byte[0];
    }

    public void sendUpgradeCmd(byte[] data) {
        if (mAddress != null) {
            CmdHelper.getInstance().sendCmd(mAddress, 13, (byte) 0, data);
        }
    }
}
