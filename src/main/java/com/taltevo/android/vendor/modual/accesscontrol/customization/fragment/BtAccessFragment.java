package com.taltevo.android.vendor.modual.accesscontrol.customization.fragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.taltevo.android.base.BaseFragment;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.entity.EntityHelper;
import com.taltevo.android.plugin.bt.common.BleGattService;
import com.taltevo.android.plugin.bt.helper.BleConstants;
import com.taltevo.android.plugin.bt.helper.BleHelper;
import com.taltevo.android.utils.PermissionUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.Constant;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.base.Progress;
import com.taltevo.android.vendor.modual.accesscontrol.customization.WifiSettingActivity;
import com.taltevo.android.vendor.modual.accesscontrol.customization.adapter.KeyAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.customization.cache.SyncLogHelper;
import com.taltevo.android.vendor.modual.accesscontrol.customization.common.AccessConstants;
import com.taltevo.android.vendor.modual.accesscontrol.customization.controller.UpgradeController;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.KeyItem;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.LockDevice;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.QueryMessageManager;
import com.taltevo.android.vendor.modual.accesscontrol.customization.model.UserKey;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.GetDoorAccessByHardwareIdRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListAesUserKeyRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.QueryDoorMessageRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.SyncTimerRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.AESUtil;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CacheDoorKey;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CmdHelper;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.DataUtil;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.PrintUtil;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.PullToRefreshSwipeMenuListView;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.common.SwipeMenuItem;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces.IXListViewListener;
import com.taltevo.android.vendor.modual.accesscontrol.customization.view.listview.interfaces.SwipeMenuCreator;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkMessage;
import com.taltevo.rest.aclink.AclinkSyncTimerCommand;
import com.taltevo.rest.aclink.AesUserKeyDTO;
import com.taltevo.rest.aclink.DoorAccessDTO;
import com.taltevo.rest.aclink.DoorAccessDriverType;
import com.taltevo.rest.aclink.DoorMessage;
import com.taltevo.rest.aclink.GetDoorAccessByHardwareIdCommand;
import com.taltevo.rest.aclink.GetDoorAccessByHardwareIdRestResponse;
import com.taltevo.rest.aclink.ListAesUserKeyByUserCommand;
import com.taltevo.rest.aclink.ListAesUserKeyByUserResponse;
import com.taltevo.rest.aclink.ListAesUserKeyRestResponse;
import com.taltevo.rest.aclink.ListDoorAccessResponse;
import com.taltevo.rest.aclink.QueryDoorMessageCommand;
import com.taltevo.rest.aclink.QueryDoorMessageResponse;
import com.taltevo.rest.aclink.QueryMessagesRestResponse;
import com.taltevo.rest.aclink.SyncTimerRestResponse;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;

public class BtAccessFragment extends BaseFragment implements Progress.Callback, CmdHelper.CmdReadResultListener, IXListViewListener, RestCallback {

    /**
     * Request code for the location permission request in checkScan; onRequestPermissionsResult
     * only reacts to results carrying this code.
     */
    public static final int INTENT_REQUEST_CODE = 1;
    private PullToRefreshSwipeMenuListView mListView;
    private KeyAdapter mAdapter;
    /**
     * Set to true when the scan listener reports status 1 and back to false on status 2; checkScan
     * returns at once while it is true, so refreshes or rescans during a running scan are ignored.
     */
    private boolean mIsScanning;
    private Progress mProgress;
    /**
     * Tips banner shown while loading; hideTips slides it up out of view three seconds after it
     * becomes visible.
     */
    LinearLayout mTipsLayout;

    private final String TAG = BtAccessFragment.class.getSimpleName();

    /**
     * The same list instance is handed to KeyAdapter, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the visible list.
     */
    private ArrayList<LockDevice> mData = new ArrayList<>();
    /**
     * Devices whose pending door messages still have to be fetched from the server; it is refilled
     * at scan end and drained one device per pollFirst, as each query succeeds with no output or
     * fails.
     */
    private LinkedList<LockDevice> mQueryList = new LinkedList<>();
    /**
     * Address of the lock currently being talked to. Wherever it is about to change to a different
     * address, AccessConstants.isConnectDevice is cleared first so the connected state of one lock
     * is not assumed for another.
     */
    private String mDeviceAddress;
    /**
     * Cached key set, loaded lazily from CacheDoorKey during scanning and replaced whenever a
     * key-list response arrives.
     */
    private UserKey mUserKey;
    /**
     * Lock of the last openDoor call; reused to retry the open after a service discovery or an
     * errCode 16 reply, and to refresh its row afterwards.
     */
    private LockDevice mLockDevice;
    /**
     * Bookkeeping for one door-message round with a lock: its MAC, the server messages, how many
     * packets were sent and how many replies were filled in.
     */
    private QueryMessageManager mQueryMessageManager;
    /**
     * Created on the first upgrade menu click; after that onResume and onPause register and
     * unregister its receiver.
     */
    private UpgradeController mUpgradeController;
    private int mSourceType;

    public static BtAccessFragment newInstance() {
        return new BtAccessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout and view ids come from the base module's R class, while drawables and tips ids
        // come from this module's R.
        return inflater.inflate(com.taltevo.android.R.layout.fragment_accesscontrol_smart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // BleHelper.mIsBound is static state of the BLE helper; when the service is not yet bound,
        // startBtService binds it and its listener makes the scan-or-Bluetooth-off decision later,
        // otherwise the decision is made right here.
        if (!BleHelper.mIsBound) {
            startBtService();
        } else {
            if (BleHelper.getInstance().isEnable()) {
                mProgress.loading();
                mListView.setVisibility(View.GONE);
                mTipsLayout.setVisibility(View.VISIBLE);
                // Only an empty list triggers a scan, so a recreated view whose fragment still
                // holds devices keeps them instead of rescanning.
                if (mData.size() == 0) {
                    checkScan(getContext(), mIsScanning);
                }
            } else {
                mProgress.error(R.drawable.entrance_guard_bluetooth_off_icon, "打开蓝牙以使用门禁", "打开蓝牙");
                mListView.setVisibility(View.GONE);
                mTipsLayout.setVisibility(View.GONE);
            }
        }
        Context context = getContext();
        // This receiver lives from view creation to onDestroy, unlike broadcastReceiver, which is
        // only registered between onResume and onPause.
        context.registerReceiver(btStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // Tag 0 marks a background refresh of the user's keys, so onRestComplete shows no "no key
        // for this door" toast for it.
        listAesUserKey(0);
        // Hands stored open-door logs to SyncLogHelper right away on each view creation.
        SyncLogHelper logHelper = new SyncLogHelper(getContext());
        logHelper.syncLogFromDb();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists so the tips view has been laid out and has a height for
        // the slide-up animation.
        hideTips();
    }

    private void initViews(View view) {
        FrameLayout rootContainer = view.findViewById(com.taltevo.android.R.id.root_container);
        mListView = view.findViewById(com.taltevo.android.R.id.lv_nearbykey);
        // Progress attaches to the root container and the list, then swaps between loading, error,
        // empty and success states, hiding or showing the list as needed.
        mProgress = new Progress(getContext(), this);
        mProgress.attach(rootContainer, mListView);
        mProgress.loading();

        mTipsLayout = view.findViewById(R.id.layout_tips);
        mAdapter = new KeyAdapter(getContext(), mData);
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);
        mListView.setXListViewListener(this);
        // The menu depends on the row's view type from the adapter: type 1 gets only a WIFI item,
        // type 2 gets an upgrade item followed by a WIFI item, and every other type gets no swipe
        // menu.
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem wifiItem;
            switch (menu.getViewType()) {
                case 1:
                    wifiItem = new SwipeMenuItem(getContext());
                    // The blue WIFI item is 90 dp wide with an 18-size white title; the same
                    // settings are repeated for the type 2 menu.
                    wifiItem.setBackground(new ColorDrawable(Color.rgb(0x0B, 0x87,
                            0xD9)));
                    wifiItem.setWidth(dp2px(90));
                    wifiItem.setTitle("WIFI");
                    wifiItem.setTitleSize(18);
                    wifiItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(wifiItem);
                    break;// 创建菜单中只有 wifi
                case 2:
                    // 需要升级：菜单中有升级和 wifi
                    SwipeMenuItem updateItem = new SwipeMenuItem(getContext());
                    // set item background
                    updateItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xA9,
                            0x02)));
                    // set item width
                    updateItem.setWidth(dp2px(90));
                    // set item title
                    updateItem.setTitle("升级");
                    // The upgrade item is orange, and being added first it has index 0 in the
                    // click listener.
                    updateItem.setTitleSize(18);
                    updateItem.setTitleColor(Color.WHITE);
                    // add to menu
                    menu.addMenuItem(updateItem);

                    wifiItem = new SwipeMenuItem(getContext());
                    wifiItem.setBackground(new ColorDrawable(Color.rgb(0x0B, 0x87,
                            0xD9)));
                    wifiItem.setWidth(dp2px(90));
                    wifiItem.setTitle("WIFI");
                    wifiItem.setTitleSize(18);
                    wifiItem.setTitleColor(Color.WHITE);
                    menu.addMenuItem(wifiItem);
                    break;
                default:
                    break;
            }

        };
        // set creator
        mListView.setMenuCreator(creator);

        // step 2. listener item click event
        mListView.setOnMenuItemClickListener((position, menu, index) -> {
            LockDevice lockDevice = mData.get(position);

            // The index is the item's position within the menu: 0 means WIFI for type 1 and
            // upgrade for type 2, and index 1 only exists in type 2, where it is WIFI.
            switch (index) {
                case 0:
                    if (menu.getViewType() == 1) {
                        WifiSettingActivity.actionActivity(getContext(), lockDevice.getDeviceAddress(),
                                lockDevice.getDisplayName(), lockDevice.getDoorId());
                    } else if (menu.getViewType() == 2) {
                        // The upgrade path targets this lock and clears the session key and
                        // connection flag, so the next exchange starts with a fresh key agreement.
                        mDeviceAddress = lockDevice.getDeviceAddress();
                        AccessConstants.aesRandomKey = null;
                        AccessConstants.isConnectDevice = false;

                        // A single controller is kept and reused; each click only points it at the
                        // new lock before loading the upgrade information.
                        if (mUpgradeController == null) {
                            mUpgradeController = new UpgradeController(getContext(), this);
                            mUpgradeController.registerReceiver(getContext());
                        }
                        mUpgradeController.setAddress(lockDevice.getDeviceAddress(), lockDevice.getDoorId());
                        mUpgradeController.loadUpgradeMsg();
                    }
                    break;
                case 1:
                    WifiSettingActivity.actionActivity(getContext(), lockDevice.getDeviceAddress(),
                            lockDevice.getDisplayName(), lockDevice.getDoorId());
                    break;
                default:
                    break;
            }

        });
    }

    /**
     * Opens the WiFi settings screen for the given address and door id with the fixed display name
     * "sample".
     */
    public void temp(String address, long doorId) {
        WifiSettingActivity.actionActivity(getContext(), address, "sample", doorId);
    }

    public void setSourceType(int sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Button handler of the empty screen ("rescan"): it shows loading, hides the list and starts
     * checkScan after 500 ms on the main thread.
     */
    @Override
    public void todoAfterEmpty() {
        mProgress.loading();
        mListView.setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkScan(getContext(), mIsScanning), 500);
    }

    /**
     * Pull-to-refresh also rescans after the 500 ms delay; checkScan drops the request if a scan
     * is still running, and the scan-end status is what stops the refresh indicator.
     */
    @Override
    public void onRefresh() {
        // 延迟后重新开启扫描
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkScan(getContext(), mIsScanning), 500);
    }

    /**
     * Confirming the dialog re-fetches the key list with tag 1, so the response can toast if there
     * is still no key for mDeviceAddress; a null or empty message falls back to the title text.
     */
    private void showTipsDialog(@NonNull Context context, @Nullable CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("提示");
        if (Utils.isNullString(message)) {
            message = "提示";
        }
        builder.setMessage(message)
                .setNegativeButton(com.taltevo.android.R.string.button_cancel, null)
                .setPositiveButton(com.taltevo.android.R.string.button_confirm, (dialog, which) -> {
                    listAesUserKey(1);

                })
                .create()
                .show();
    }

    /**
     * Does nothing unless the banner is visible; otherwise it waits 3000 ms, animates the banner's
     * y from 0 to minus its height over 300 ms and then sets it GONE.
     */
    private void hideTips() {
        if (mTipsLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        mTipsLayout.postDelayed(() -> {
            ObjectAnimator anim = ObjectAnimator.ofFloat(mTipsLayout, "y", 0f, -mTipsLayout.getHeight());
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    mTipsLayout.setVisibility(View.GONE);
                }
            });
            anim.start();
        }, 3000);
    }

    private void startBtService() {
        // The status listener is installed before the service is started so the callback has a
        // target; only status 1 is handled and every other status is ignored.
        BleHelper.getInstance().setStartBtServiceListener(status -> {
            if (status == 1) {
                // Asks the system adapter directly whether Bluetooth is on, and picks the
                // Bluetooth-off screen or a scan just like the already-bound branch in
                // onViewCreated.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    mProgress.error(R.drawable.entrance_guard_bluetooth_off_icon, "打开蓝牙以使用门禁", "打开蓝牙");
                    mListView.setVisibility(View.GONE);
                } else {

                    mProgress.loading();
                    mListView.setVisibility(View.GONE);
                    if (mData.size() == 0) {
                        checkScan(getContext(), mIsScanning);
                    }

                }
            }

        });
        BleHelper.getInstance().startBleService(getContext());
    }


    private void scanDevice() {
        // Status 1 marks the scan as running and status 2 as finished; devices themselves arrive
        // separately through "device_found" broadcasts into bleScanResult.
        BleHelper.getInstance().setBleScanListener(status -> {
            switch (status) {
                case 1:
                    mIsScanning = true;
                    break;
                case 2:
                    // Ends the pull-to-refresh indicator that onRefresh may have left spinning.
                    mListView.stopRefresh();
                    mIsScanning = false;
                    Context context = getContext();
                    if (context != null) {

                        // Enriches every scanned lock from the cached keys whose MAC matches
                        // case-insensitively and whose key is not empty. Unless the lock was typed
                        // 6 by its name, key type 2 makes it device type 3 and any other key type
                        // makes it 2; for example, a type 5 lock with a key of type 2 becomes type
                        // 3.
                        UserKey userKey = CacheDoorKey.loadCacheDoorkey(context);
                        if (userKey != null && CollectionUtils.isNotEmpty(userKey.getKeyItems())) {
                            List<KeyItem> keyItems = userKey.getKeyItems();
                            for (KeyItem item : keyItems) {
                                for (LockDevice lockDevice : mData) {
                                    if (!Utils.isNullString(item.getMacAddress()) && !Utils.isNullString(lockDevice.getDeviceAddress())
                                            && item.getMacAddress().equalsIgnoreCase(lockDevice.getDeviceAddress())) {
                                        if (!Utils.isNullString(item.getKey())) {

                                            lockDevice.setDisplayName(item.getDisplayName());
                                            lockDevice.setDoorId(item.getDoorId());
                                            lockDevice.setAuthId(item.getAuthId());
                                            lockDevice.setKeyId(item.getKeyId());
                                            lockDevice.setKeyType(item.getKeyType());
                                            if (lockDevice.getDeviceType() != 6) {
                                                if (item.getKeyType() == 2) {
                                                    lockDevice.setDeviceType((byte) 3);
                                                } else {
                                                    lockDevice.setDeviceType((byte) 2);
                                                }
                                            }
                                            lockDevice.setStartTimeMills(item.getStartTimeMills());
                                            lockDevice.setEndTimeMills(item.getEndTimeMills());
                                        }
                                    }
                                }
                            }
                        }

                    }

                    // mQueryList is merged with the scanned devices here, so the door-message
                    // queue covers the devices just found.
                    DataUtil.mergeList(mQueryList, mData);

                    if (CollectionUtils.isNotEmpty(mData)) {
                        // 向服务器查询设备权限
                        List<String> hardwareIds = new ArrayList<>(mData.size());
                        for (LockDevice lockDevice : mData) {
                            String deviceAddress = lockDevice.getDeviceAddress();
                            if (!Utils.isNullString(deviceAddress)) {
                                hardwareIds.add(deviceAddress);
                            }
                        }
                        getDoorAccessByHardwareId(hardwareIds);
                    }
                    // Only the first queued device is queried here; the rest are polled as each
                    // query completes with no output or fails.
                    LockDevice poll1 = mQueryList.pollFirst();
                    if (poll1 != null && !Utils.isNullString(poll1.getDeviceAddress())) {
                        queryDoorMessage(poll1.getDeviceAddress(), (byte) 0, null);

                    } else {
                        // The empty screen is shown only when no device could be queued and the
                        // adapter is empty.
                        if (mAdapter.getCount() == 0) {
                            mProgress.loadingSuccessButEmpty(R.drawable.entrance_guard_bluetooth_off_icon, "暂无可用蓝牙门禁设备", "重新扫描");
                            mListView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }

        });
        // Starts the scan through BleHelper with the listener above already in place.
        BleHelper.getInstance().scanDevice(true, 1500L, null);
    }

    /**
     * 扫描前检测条件是否满足
     */
    public void checkScan(@NonNull Context context, boolean isScanning) {
        // 是否已经扫描
        if (isScanning) {
            return;
        }
        if (!PermissionUtils.hasPermissionForLocation(context)) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("使用蓝牙门禁需要在设置中开启本应用的定位权限")
                    .setCancelable(false)
                    .setPositiveButton(com.taltevo.android.R.string.confirm, (dialog, which) -> {
                        mListView.stopRefresh();
                        requestPermissions(PermissionUtils.PERMISSION_LOCATION, INTENT_REQUEST_CODE);
                    })
                    .create()
                    .show();
            return;
        }

        mData.clear();
        scanDevice();
    }

    /**
     * Only the first grant result is checked: a denial opens the permission settings dialog, and a
     * grant shows loading and rescans after 500 ms.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INTENT_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                PermissionUtils.showPermissionDialog(com.taltevo.android.R.string.flavor_app_name, getActivity(), requestCode);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                mProgress.loading();
                mListView.setVisibility(View.GONE);
                new Handler(Looper.getMainLooper()).postDelayed(() -> checkScan(getContext(), mIsScanning), 500);
            }
        }
    }

    private void bleScanResult(BluetoothDevice bluetoothDevice, byte[] scanRecord, int rrsi) {

        if (bluetoothDevice != null) {
            boolean hasNext;
            if (ArrayUtils.isNotEmpty(scanRecord)) {
                byte[] bytes = DataUtil.parseVersion(scanRecord);
                if (ArrayUtils.isNotEmpty(bytes)) {
                    String version = String.format(Locale.US, "%d.%d.%d.%d", (int) bytes[0] & 0xFF, (int) bytes[1] & 0xFF, (int) bytes[2] & 0xFF, (int) bytes[3] & 0xFF);
                    if (!DataUtil.reverseByteArrayToString(scanRecord).contains("8D96A006-0001-64C2-0001-9ACC4838521C".replace("-", ""))) {
                        // A record that has version bytes but lacks the service UUID returns here
                        // without touching the views.
                        return;
                    }
                    LockDevice lockDevice = new LockDevice();
                    lockDevice.setBtName(bluetoothDevice.getName());
                    lockDevice.setDeviceAddress(bluetoothDevice.getAddress());
                    lockDevice.setLockVersion(version);
                    lockDevice.setDeviceRssi(rrsi);

                    Context context = getContext();
                    if (context != null) {
                        // The key cache is read from storage only once; later hits reuse mUserKey
                        // until a key-list response replaces it.
                        if (mUserKey == null) {
                            mUserKey = CacheDoorKey.loadCacheDoorkey(context);
                        }
                        if (mUserKey != null && CollectionUtils.isNotEmpty(mUserKey.getKeyItems())) {
                            // The display name comes from the cached key whose MAC matches
                            // case-insensitively; if several items match, the last one wins.
                            for (KeyItem item : mUserKey.getKeyItems()) {
                                if (!Utils.isNullString(item.getMacAddress())
                                        && !Utils.isNullString(bluetoothDevice.getAddress())) {

                                    if (item.getMacAddress().equalsIgnoreCase(bluetoothDevice.getAddress())) {
                                        lockDevice.setDisplayName(item.getDisplayName());
                                    }
                                }
                            }
                        }
                    }
                    // A name containing "aclink" in any letter case makes the device type 6; every
                    // other name, including a null one, makes it type 5.
                    if (!Utils.isNullString(bluetoothDevice.getName()) && !Utils.isNullString("aclink")) {
                        if (bluetoothDevice.getName().toLowerCase().contains("aclink".toLowerCase())) {
                            lockDevice.setDeviceType((byte) 6);
                        } else {
                            lockDevice.setDeviceType((byte) 5);
                        }
                    } else {
                        lockDevice.setDeviceType((byte) 5);
                    }
                    // Duplicate hits are filtered through mData.contains, which relies on
                    // LockDevice.equals.
                    if (!mData.contains(lockDevice)) {
                        mData.add(lockDevice);
                    }

                    mAdapter.notifyDataSetChanged();
                    if (mAdapter.getCount() != 0) {
                        mProgress.loadingSuccess();
                        mListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    hasNext = mAdapter.getCount() == 0;
                    if (hasNext) {
                        mProgress.loadingSuccessButEmpty(R.drawable.entrance_guard_bluetooth_off_icon, "暂无可用蓝牙门禁设备", "重新扫描");
                        mListView.setVisibility(View.GONE);
                    } else {
                        mProgress.loadingSuccess();
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                hasNext = mAdapter.getCount() == 0;
                if (hasNext) {
                    mProgress.loadingSuccessButEmpty(R.drawable.entrance_guard_bluetooth_off_icon, "暂无可用蓝牙门禁设备", "重新扫描");
                    mListView.setVisibility(View.GONE);
                } else {
                    mProgress.loadingSuccess();
                    mListView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            boolean hasNext = mAdapter.getCount() == 0;
            if (hasNext) {
                mProgress.loadingSuccessButEmpty(R.drawable.entrance_guard_bluetooth_off_icon, "暂无可用蓝牙门禁设备", "重新扫描");
                mListView.setVisibility(View.GONE);
            } else {
                mProgress.loadingSuccess();
                mListView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Receives the BLE plugin's broadcasts while the fragment is resumed and moves each one into
     * the matching step of the command flow.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (!TextUtils.isEmpty(action)) {

                switch (action) {

                    case "com.taltevo.android.plugin.bt.no_bt_adapter":
                        ToastManager.showToastShort(getContext(), "您的手机没有蓝牙模块");
                        break;

                    case "com.taltevo.android.plugin.bt.not_supported":
                        ToastManager.showToastShort(getContext(), "您的手机不支持Ble");
                        break;

                    // A new GATT connection clears aesRandomKey, so the key from an earlier
                    // session is never reused for this one.
                    case "com.taltevo.android.plugin.bt.gatt_connected":
                        ELog.i("device...", "Device connected...");
                        AccessConstants.isConnectDevice = true;
                        AccessConstants.aesRandomKey = null;
                        break;
                    // On disconnect the connection and open-door flags are cleared, the progress
                    // is hidden and the current row is refreshed without a toast.
                    case "com.taltevo.android.plugin.bt.gatt_disconnected":
                        AccessConstants.isConnectDevice = false;
                        CmdHelper.openDoorIsWorking = false;

                        ELog.i("device...", "Device disconnected...");
                        hideProgress();
                        showOpenDoorResult(null, false);
                        break;


                    case "com.taltevo.android.plugin.bt.device_found":
                        // The device, signal strength and raw scan record come from the "DEVICE",
                        // RSSI and "SCAN_RECORD" extras; the RSSI defaults to 0 when it is
                        // missing.
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra("DEVICE");
                        int rssi = intent.getIntExtra(BluetoothDevice.EXTRA_RSSI, 0);
                        byte[] scanRecord = intent.getByteArrayExtra("SCAN_RECORD");
                        bleScanResult(bluetoothDevice, scanRecord, rssi);


                        break;

                    // 发现服务，寻找client characteristic descriptor
                    case "com.taltevo.android.plugin.bt.service_discovered":
                        ELog.i("device...", "Device serviceDiscovered1...");
                        // After service discovery on the current lock, indications are enabled on
                        // the B002 characteristic of the lock service, and the command still
                        // pending in AccessConstants.curCmd is resumed: 8 or 9 repeats openDoor, 3
                        // to 6 resend the current query packet, 14 asks for the lock time, and 13
                        // sends the upgrade command.
                        if (!Utils.isNullString(mDeviceAddress)) {
                            List<BleGattService> gattServices = BleHelper.getInstance().getServices(mDeviceAddress);

                            if (CollectionUtils.isNotEmpty(gattServices)) {
                                // 寻找门禁服务的 UUID
                                for (BleGattService gattService : gattServices) {
                                    String uuid = gattService.getUuid().toString();
                                    if ("8D96A006-0001-64C2-0001-9ACC4838521C".equalsIgnoreCase(uuid)) {

                                        // 开启通知
                                        if (!Utils.isNullString(mDeviceAddress)) {
                                            BleHelper.getInstance().listenIndicationChange(mDeviceAddress,
                                                    "8D96A006-0001-64C2-0001-9ACC4838521C", "8D96B002-0001-64C2-0001-9ACC4838521C");
                                        } else {
                                            Toast.makeText(getContext(), "listenIndicationChange.....MAC地址为空", Toast.LENGTH_SHORT).show();
                                        }
                                        ELog.i("device...", "Device serviceDiscovered0..." + AccessConstants.curCmd);

                                        switch (AccessConstants.curCmd) {

                                            case 8:
                                            case 9:
                                                openDoor(mLockDevice);
                                                break;

                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                                if (mQueryMessageManager != null) {
                                                    if (!Utils.isNullString(mDeviceAddress)
                                                            && !mQueryMessageManager.getMacAddress().equals(mDeviceAddress)) {
                                                        AccessConstants.isConnectDevice = false;
                                                    }
                                                    mDeviceAddress = mQueryMessageManager.getMacAddress();
                                                    CmdHelper.getInstance().sendQueryMsgToLock(getContext(), mQueryMessageManager, mQueryMessageManager.getHasSendCount());
                                                } else {
                                                    ELog.i(TAG, "broadcastReceiver..queryMessageManager0 ..NULL");
                                                }
                                                break;
                                            case 14:
                                                currTimeCmd(mDeviceAddress);
                                                break;
                                            case 13:
                                                CmdHelper.getInstance().sendCmd(mDeviceAddress, 13, (byte) 0, null);
                                                CmdHelper.getInstance().setCmdReadResultListener(BtAccessFragment.this);
                                                break;
                                        }
                                        // Breaks out of the service loop after the first matching
                                        // service, so one discovery resumes the pending command
                                        // only once.
                                        break;
                                    }
                                }
                            }
                        }

                        break;

                    case "com.taltevo.android.plugin.bt.characteristic_read":
                    case "com.taltevo.android.plugin.bt.characteristic_changed":
                        // Notified or read bytes from the "VALUE" extra are unwrapped by
                        // CmdHelper.parseMsg and then handed to readCmd.
                        byte[] val = intent.getByteArrayExtra("VALUE");
                        PrintUtil.printArray("read..rr.ii..", val);
                        val = CmdHelper.getInstance().parseMsg(val);
                        CmdHelper.getInstance().readCmd(val);
                        break;
                    case "com.taltevo.android.plugin.bt.characteristic_write":

                        // A write completion means one of two things. Once a session key exists
                        // and a query command (3 to 6) is active, it counts the sent packet and
                        // sends the next query packet. Otherwise it continues a multi-packet write
                        // from the static CmdHelper buffer.
                        if (ArrayUtils.isNotEmpty(AccessConstants.aesRandomKey) && (AccessConstants.curCmd == 3
                                || AccessConstants.curCmd == 4
                                || AccessConstants.curCmd == 5
                                || AccessConstants.curCmd == 6)) {
                            // 已完成秘钥协商，继续发送查询包
                            if (mQueryMessageManager != null) {
                                mQueryMessageManager.setHasSendCount(mQueryMessageManager.getHasSendCount() + 1);
                                if (!Utils.isNullString(mDeviceAddress)
                                        && !mQueryMessageManager.getMacAddress().equals(mDeviceAddress)) {
                                    AccessConstants.isConnectDevice = false;
                                }
                                mDeviceAddress = mQueryMessageManager.getMacAddress();
                                CmdHelper.getInstance().sendQueryMsgToLock(getContext(), mQueryMessageManager, mQueryMessageManager.getHasSendCount());
                            } else {
                                ELog.i(TAG, "broadcastReceiver..queryMessageManager1 ..null");
                            }

                        } else {
                            // Sends the next packet to the B001 characteristic and advances the
                            // index only after the write call returns. With three packets and the
                            // index at 1, this completion sends packet 1 and moves the index to 2;
                            // the next sends packet 2 and moves it to 3, equal to the length,
                            // which ends the sequence.
                            if (ArrayUtils.isNotEmpty(CmdHelper.writeData) && CmdHelper.nextWritePackageIndex < CmdHelper.writeData.length) {


                                try {

                                    BleHelper.getInstance().writeData(CmdHelper.writeData[CmdHelper.nextWritePackageIndex],
                                            mDeviceAddress, "8D96A006-0001-64C2-0001-9ACC4838521C", "8D96B001-0001-64C2-0001-9ACC4838521C");

                                    CmdHelper.nextWritePackageIndex += 1;
                                } catch (Exception ignored) {
                                    // When a write throws, the connection flag and session key are
                                    // reset and the whole current command is sent again from the
                                    // start.
                                    AccessConstants.isConnectDevice = false;
                                    AccessConstants.aesRandomKey = null;
                                    CmdHelper.getInstance().sendCmd(mDeviceAddress, AccessConstants.curCmd, (byte) 0, null);

                                }
                            }
                        }

                        break;
                }
            }
        }

    };

    /**
     * A null lock or an empty address makes this a no-op. Otherwise the lock becomes the current
     * target, and its key is looked up by MAC, case-insensitively, in the cached key set. A null
     * or ZUOLIN driver sends command 8 and a ZUOLIN_V2 driver sends command 9, each with the
     * Base64-decoded key. Any other driver, or no usable key at all, ends in the "no authorized
     * key, fetch one" dialog and a row refresh.
     */
    public void openDoor(LockDevice lockDevice) {
        if (lockDevice == null) {
            return;
        }
        String deviceAddress = lockDevice.getDeviceAddress();
        if (Utils.isNullString(deviceAddress)) {

        } else {
            if (mDeviceAddress != null) {

                // Switching to a different lock clears the connection flag so the command path
                // treats the new lock as not yet connected.
                if (!deviceAddress.equals(mDeviceAddress)) {
                    AccessConstants.isConnectDevice = false;
                }
            }
            mLockDevice = lockDevice;
            mDeviceAddress = deviceAddress;
            UserKey userKey = CacheDoorKey.loadCacheDoorkey(getContext());
            if (userKey != null && CollectionUtils.isNotEmpty(userKey.getKeyItems())) {
                List<KeyItem> keyItems = userKey.getKeyItems();
                for (KeyItem item : keyItems) {
                    // 匹配mac地址
                    if (item != null && !Utils.isNullString(item.getMacAddress())
                            && item.getMacAddress().equalsIgnoreCase(deviceAddress)) {
                        if (!Utils.isNullString(item.getKey())) {

                            ELog.i("sendCmd.cmd_open_door.", item.getMacAddress());

                            showProgress("正在开门");
                            if (item.getDriver() != null && !item.getDriver().toLowerCase().equalsIgnoreCase(DoorAccessDriverType.ZUOLIN.getCode())) {
                                if (item.getDriver().toLowerCase().equalsIgnoreCase(DoorAccessDriverType.ZUOLIN_V2.getCode())) {

                                    CmdHelper.getInstance().sendCmd(deviceAddress, 9, (byte) 0, Base64.decode(item.getKey(), Base64.DEFAULT));
                                    // The fragment becomes the read-result listener right after
                                    // sending, so the lock's reply is handled by cmdReadResult
                                    // cases 8 and 9.
                                    CmdHelper.getInstance().setCmdReadResultListener(this);
                                    return;
                                }
                            } else {

                                CmdHelper.getInstance().sendCmd(deviceAddress, 8, (byte) 0, Base64.decode(item.getKey(), Base64.DEFAULT));
                                CmdHelper.getInstance().setCmdReadResultListener(this);
                                return;

                            }
                        }
                    }

                }
            }
            showTipsDialog(getContext(), "您尚未获取此门禁的授权钥匙,去获取");
            mAdapter.refreshItem(mLockDevice);


        }


    }


    /**
     * Asks the lock for its current time with command 14 and a two-zero-byte payload; the reply
     * arrives in cmdReadResult case 14. A null or empty address is only logged.
     */
    private void currTimeCmd(String address) {
        if (Utils.isNullString(address)) {
            ELog.i(TAG, "sendCurrTimeCmd()...........参数为null");
            return;
        }

        CmdHelper.getInstance().sendCmd(address, 14, (byte) 0, new byte[]{0x00, 0x00});
        CmdHelper.getInstance().setCmdReadResultListener(this);
    }


    /**
     * Requests up to 300 of the user's AES keys. The tag travels on the request so the response
     * handler knows whether the user asked for it (1) or it was a background refresh (0).
     */
    private void listAesUserKey(int tag) {
        ListAesUserKeyByUserCommand command = new ListAesUserKeyByUserCommand();
        command.setPageSize(300);

        ListAesUserKeyRequest request = new ListAesUserKeyRequest(getContext(), command);
        request.setTag(tag);
        request.setId(Constant.LIST_AES_USER_KEY_REQUEST_ID);
        request.setRestCallback(this);
        executeRequest(request.call());
    }


    /**
     * Has two roles. With an empty list it starts a fresh round for the address, creating a new
     * manager with zero counts and no messages. With a list it uploads the lock's filled-in
     * replies as inputs, which requires a manager from an earlier round. Either way the server's
     * answer is handled under QUERY_DOOR_MESSAGE_REQUEST_ID.
     */
    private void queryDoorMessage(String address, byte timer, List<DoorMessage> list) {

        QueryDoorMessageCommand command = new QueryDoorMessageCommand();
        command.setHardwareId(address);
        command.setUrgent(timer);
        if (CollectionUtils.isNotEmpty(list)) {
            command.setInputs(list);

        } else {
            mQueryMessageManager = new QueryMessageManager();
            mQueryMessageManager.setMacAddress(address);
            mQueryMessageManager.setHasSendCount(0);
            mQueryMessageManager.setHasChangedCount(0);
            mQueryMessageManager.setDoorMessageList(null);
        }
        mQueryMessageManager.setMacAddress(address);

        QueryDoorMessageRequest request = new QueryDoorMessageRequest(getContext(), command);
        request.setId(Constant.QUERY_DOOR_MESSAGE_REQUEST_ID);
        request.setRestCallback(this);
        executeRequest(request.call());
    }


    private void getDoorAccessByHardwareId(List<String> hardwareIds) {
        GetDoorAccessByHardwareIdCommand command = new GetDoorAccessByHardwareIdCommand();
        // The organization id comes from the current entity context.
        command.setOrganizationId(EntityHelper.getEntityContextId());
        command.setHardwareIds(hardwareIds);
        GetDoorAccessByHardwareIdRequest request = new GetDoorAccessByHardwareIdRequest(getContext(), command);
        request.setId(Constant.GET_DOOR_ACCESS_BY_HARDWARE_ID_REQUEST_ID);
        request.setRestCallback(this);
        executeRequest(request.call());
    }


    /**
     * Sends the time reported by the lock to the server with the lock's address; a null or empty
     * address sends nothing.
     */
    private void aclinkSyncTimer(String address, Long utcTime) {
        if (Utils.isNullString(address)) {
            return;
        }
        AclinkSyncTimerCommand command = new AclinkSyncTimerCommand();
        command.setHardwareId(address);
        command.setCurrentTime(utcTime);


        SyncTimerRequest request = new SyncTimerRequest(getContext(), command);
        request.setId(Constant.SYNC_TIMER_REQUEST_ID);
        request.setRestCallback(this);
        executeRequest(request.call());
    }


    /**
     * A failed query moves on to the next queued device and returns true. A failed door-access
     * lookup switches to the error screen, and a failed key list only hides the progress. Those
     * two cases, and any other id, return false.
     */
    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String msg) {
        switch (request.getId()) {

            case Constant.QUERY_DOOR_MESSAGE_REQUEST_ID:
                hideProgress();
                if (CollectionUtils.isNotEmpty(mQueryList)) {
                    LockDevice poll;
                    poll = mQueryList.pollFirst();
                    if (poll != null && !Utils.isNullString(poll.getDeviceAddress())) {
                        queryDoorMessage(poll.getDeviceAddress(), (byte) 0, null);
                    }
                }
                return true;
            case Constant.GET_DOOR_ACCESS_BY_HARDWARE_ID_REQUEST_ID:
                mProgress.error();
                mListView.setVisibility(View.GONE);
                break;
            case Constant.LIST_AES_USER_KEY_REQUEST_ID:
                hideProgress();
                break;

        }
        return false;
    }


    /**
     * Routes each response by request id. Null responses for the query, door-access and time-sync
     * requests hide the progress and return false; every other path ends by returning true.
     */
    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase restResponse) {
        switch (request.getId()) {
            case Constant.QUERY_DOOR_MESSAGE_REQUEST_ID:

                if (restResponse == null) {
                    hideProgress();
                    return false;
                }

                // Each new query answer resets both counters and stores the server's outputs. When
                // there are outputs, the first packet goes to the lock with count 0; when there
                // are none, the next queued device is queried.
                QueryMessagesRestResponse rsp = (QueryMessagesRestResponse) restResponse;
                QueryDoorMessageResponse response = rsp.getResponse();
                if (response != null) {
                    List<DoorMessage> outputs = response.getOutputs();
                    mQueryMessageManager.setHasSendCount(0);
                    mQueryMessageManager.setHasChangedCount(0);
                    mQueryMessageManager.setDoorMessageList(outputs);
                    if (CollectionUtils.isNotEmpty(outputs)) {
                        if (!Utils.isNullString(mDeviceAddress)
                                && !mQueryMessageManager.getMacAddress().equals(mDeviceAddress)) {
                            AccessConstants.isConnectDevice = false;
                        }
                        mDeviceAddress = mQueryMessageManager.getMacAddress();
                        CmdHelper.getInstance().sendQueryMsgToLock(getContext(), mQueryMessageManager, 0);
                        CmdHelper.getInstance().setCmdReadResultListener(this);
                    } else {
                        if (mQueryList.size() > 0) {
                            LockDevice poll;
                            poll = mQueryList.pollFirst();
                            if (poll != null && !Utils.isNullString(poll.getDeviceAddress())) {
                                queryDoorMessage(poll.getDeviceAddress(), (byte) 0, null);
                            }
                        }
                    }
                }
                break;
            // 刷新数据
            case Constant.GET_DOOR_ACCESS_BY_HARDWARE_ID_REQUEST_ID:

                if (restResponse == null) {
                    hideProgress();
                    return false;
                }
                GetDoorAccessByHardwareIdRestResponse response1 = (GetDoorAccessByHardwareIdRestResponse) restResponse;
                ListDoorAccessResponse response2 = response1.getResponse();
                if (response2 != null) {
                    // The response-wide role is written to every lock in each pass of the door
                    // loop and again after it, but only when it is non-zero. Locks whose address
                    // matches a door's hardware id, case-insensitively, get its link status (0
                    // means not networked), door id, name, upgrade permission (0 when null) and
                    // version.
                    long role = response2.getRole();


                    List<DoorAccessDTO> doors = response2.getDoors();
                    if (CollectionUtils.isNotEmpty(doors)) {
                        for (DoorAccessDTO dto : doors) {
                            for (LockDevice lockDevice : mData) {
                                lockDevice.setRole((byte) role);
                                if (!Utils.isNullString(dto.getHardwareId())
                                        && !Utils.isNullString(lockDevice.getDeviceAddress())
                                        && lockDevice.getDeviceAddress().equalsIgnoreCase(dto.getHardwareId())) {
                                    if (dto.getLinkStatus() == (byte) 0) {
                                        lockDevice.setConnectNet(false);
                                    } else {
                                        lockDevice.setConnectNet(true);
                                    }

                                    lockDevice.setDoorId(dto.getId());
                                    lockDevice.setDisplayName(dto.getDisplayName());

                                    if (dto.getRole() == null) {
                                        lockDevice.setUpgradePermissions((byte) 0);
                                    } else {
                                        lockDevice.setUpgradePermissions(dto.getRole());
                                    }
                                    lockDevice.setNewVersion(dto.getVersion());
                                }

                            }
                        }
                    }
                    // Types 5 and 6 are remapped by role: role 0 turns 5 into 7 and 6 into 8, any
                    // other role turns 5 into 4 and 6 into 1. For example, with role 0 an "aclink"
                    // lock of type 6 becomes 8, while types 2 and 3 from key matching are left
                    // unchanged.
                    for (LockDevice lockDevice : mData) {


                        if (role != 0) {
                            lockDevice.setRole((byte) role);
                        }
                        if (lockDevice.getRole() == 0) {
                            if (lockDevice.getDeviceType() == 5) {
                                lockDevice.setDeviceType((byte) 7);
                            } else if (lockDevice.getDeviceType() == 6) {
                                lockDevice.setDeviceType((byte) 8);
                            }
                        } else if (lockDevice.getDeviceType() == 5) {
                            lockDevice.setDeviceType((byte) 4);
                        } else if (lockDevice.getDeviceType() == 6) {
                            lockDevice.setDeviceType((byte) 1);
                        }
                    }

                    // Sorts by LockDevice's natural order before the adapter is notified, so rows
                    // appear already ordered.
                    Collections.sort(mData);

                    mAdapter.notifyDataSetChanged();
                    boolean hasNext;
                    hasNext = mAdapter.getCount() == 0;
                    if (hasNext) {
                        mProgress.loadingSuccessButEmpty(R.drawable.entrance_guard_bluetooth_off_icon, "暂无可用蓝牙门禁设备", "重新扫描");
                        mListView.setVisibility(View.GONE);
                    } else {
                        mProgress.loadingSuccess();
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case Constant.LIST_AES_USER_KEY_REQUEST_ID:
                if (restResponse == null) {
                    break;
                }

                ListAesUserKeyRestResponse response3 = (ListAesUserKeyRestResponse) restResponse;
                ListAesUserKeyByUserResponse response4 = response3.getResponse();

                if (response4 != null) {
                    List<AesUserKeyDTO> aesUserKeys = response4.getAesUserKeys();
                    if (CollectionUtils.isNotEmpty(aesUserKeys)) {

                        // Builds a fresh key set, keeping only keys that have both a hardware id
                        // and a secret, and using 0 for any missing number. The single driver from
                        // the response applies to every item, with ZUOLIN as the default.
                        boolean isCurKeyExist = false;
                        UserKey userKey = new UserKey();
                        List<KeyItem> keyItems = new ArrayList<>(aesUserKeys.size());
                        for (AesUserKeyDTO dto : aesUserKeys) {
                            String macAddress = dto.getHardwareId();
                            String displayName = dto.getDoorName();
                            String key = dto.getSecret();
                            byte keyType = dto.getKeyType() == null ? (byte) 0 : dto.getKeyType();
                            long startTimeMills = dto.getCreateTimeMs() == null ? 0L : dto.getCreateTimeMs();
                            long endTimeMills = dto.getExpireTimeMs() == null ? 0L : dto.getExpireTimeMs();
                            long doorId = dto.getDoorId() == null ? 0L : dto.getDoorId();
                            long authId = dto.getAuthId() == null ? 0L : dto.getAuthId();
                            long keyId = dto.getId() == null ? 0L : dto.getId();

                            if (!Utils.isNullString(macAddress) && !Utils.isNullString(key)) {
                                KeyItem item = new KeyItem();
                                item.setMacAddress(macAddress);
                                item.setDisplayName(displayName);
                                item.setKey(key);
                                item.setKeyType(keyType);
                                item.setDoorId(doorId);
                                item.setAuthId(authId);
                                item.setKeyId(keyId);
                                item.setStartTimeMills(startTimeMills);
                                item.setEndTimeMills(endTimeMills);
                                String driver = response4.getDriver();
                                if (!Utils.isNullString(driver)) {
                                    item.setDriver(driver);
                                } else {
                                    item.setDriver(DoorAccessDriverType.ZUOLIN.getCode());
                                }
                                ELog.d("qqq", item.getDriver());
                                keyItems.add(item);
                            }

                            // This check uses case-sensitive equals, unlike the case-insensitive
                            // MAC matching elsewhere, and it counts any key with a matching
                            // address even if it was skipped for lacking a secret.
                            if (!Utils.isNullString(mDeviceAddress) && !Utils.isNullString(macAddress)) {
                                if (macAddress.equals(mDeviceAddress)) {
                                    isCurKeyExist = true;
                                }
                            }

                        }

                        userKey.setKeyItems(keyItems);
                        // The user id is taken from the first key; the new set replaces mUserKey
                        // and is cached, so openDoor and later scans see it.
                        userKey.setUserId(aesUserKeys.size() > 0 ? aesUserKeys.get(0).getUserId() : 0);
                        mUserKey = userKey;
                        CacheDoorKey.cacheDoorkey(getContext(), userKey);
                        // Only a user-triggered refresh (tag 1) toasts that this door has no key;
                        // an empty key list toasts "no available keys" regardless of the tag.
                        if (!isCurKeyExist && ((ListAesUserKeyRequest) request).getTag() == 1) {
                            ToastManager.showToastShort(getContext(), "您没有该门禁的钥匙");
                        }

                    } else {
                        ToastManager.showToastShort(getContext(), "您没有可用钥匙");
                    }
                }
                break;
            // Handles the server's answer to a time sync like a query answer: its outputs are
            // stored and sent to the lock starting at packet 0. When there are no outputs, no next
            // device is polled.
            case Constant.SYNC_TIMER_REQUEST_ID:
                hideProgress();

                if (restResponse == null) {
                    return false;
                }
                SyncTimerRestResponse response5 = (SyncTimerRestResponse) restResponse;

                if (response5.getResponse() != null) {
                    List<DoorMessage> outputs = response5.getResponse().getOutputs();

                    mQueryMessageManager.setHasSendCount(0);
                    mQueryMessageManager.setHasChangedCount(0);
                    mQueryMessageManager.setDoorMessageList(outputs);
                    if (CollectionUtils.isNotEmpty(outputs)) {
                        if (!Utils.isNullString(mDeviceAddress)
                                && !mQueryMessageManager.getMacAddress().equals(mDeviceAddress)) {
                            AccessConstants.isConnectDevice = false;
                        }
                        mDeviceAddress = mQueryMessageManager.getMacAddress();
                        CmdHelper.getInstance().sendQueryMsgToLock(getContext(), mQueryMessageManager, 0);
                        CmdHelper.getInstance().setCmdReadResultListener(this);
                    }
                }

                break;
        }


        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState restState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions; the registration
        // is paired with the unregister call in onPause.
        ContextCompat.registerReceiver(context, broadcastReceiver, BleConstants.getIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (mUpgradeController != null) {
            mUpgradeController.registerReceiver(context);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        Context context =  getContext();
        context.unregisterReceiver(broadcastReceiver);
        if (mUpgradeController != null) {
            mUpgradeController.unregisterReceiver(context);
        }
    }

    /**
     * Launches the system prompt to enable Bluetooth; any exception from starting it is swallowed,
     * and a successful result comes back in onActivityResult.
     */
    @Override
    public void todoAfterError() {
        // 跳转到系统打开蓝牙
        try {

            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Constant.REQUEST_CODE_ENABLE_BT);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void todoAfterNetworkBlocked() {

    }


    /**
     * Disconnects the current lock, unregisters the state receiver registered in onViewCreated and
     * stops the BLE service, all before calling super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (!Utils.isNullString(mDeviceAddress)) {
            AccessConstants.isConnectDevice = false;
            BleHelper.getInstance().disconnectBleDevice(mDeviceAddress);
        }
        getContext().unregisterReceiver(btStateBroadcastReceiver);
        BleHelper.getInstance().stopBleService(getContext());
        super.onDestroy();
    }

    /**
     * Follows the adapter state: off shows the Bluetooth-off screen, on clears the list and
     * rescans. Transitional states such as turning on or off are ignored.
     */
    private BroadcastReceiver btStateBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The state extra defaults to 0 when it is missing, which matches neither case below.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    // 蓝牙已关闭，切换到‘打开蓝牙以使用门禁’界面
                    mProgress.error(R.drawable.entrance_guard_bluetooth_off_icon, "打开蓝牙以使用门禁", "打开蓝牙");
                    mListView.setVisibility(View.GONE);
                    mTipsLayout.setVisibility(View.GONE);
                    break;
                case BluetoothAdapter.STATE_ON:
                    mProgress.loading();
                    mListView.setVisibility(View.GONE);
                    mTipsLayout.setVisibility(View.VISIBLE);
                    mData.clear();
                    checkScan(context, mIsScanning);
                    break;
            }
        }

    };

    /**
     * Only a successful enable request is acted on, and it only shows loading; the scan itself
     * starts when btStateBroadcastReceiver sees STATE_ON.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_ENABLE_BT:
                    mProgress.loading();
                    mListView.setVisibility(View.GONE);
                    mTipsLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    /**
     * Status 0 carries a parsed reply for the given command, and status 1 resends the current
     * query packet counted by hasSendCount; any other status is ignored.
     */
    @Override
    public void cmdReadResult(int status, int errCode, byte cmd, byte ext, Object data) {
        if (status == 0) {
            ELog.i(TAG, "cmdReadResult...." + cmd + "..." + errCode);
            switch (cmd) {


                case 3:
                case 4:
                case 5:
                case 6:
                    // Query replies are decrypted with the session key and prefixed with the
                    // command and ext bytes; for example, 16 decrypted bytes give an 18-byte array
                    // [cmd, ext, 16 bytes]. The array is Base64-encoded into every server message
                    // whose body has the same command, and each one bumps the changed count. Once
                    // the count reaches the list size, the filled-in messages are uploaded. Any
                    // exception here is only logged.
                    byte[] bytes = (byte[]) data;
                    try {

                        PrintUtil.printArray("resolveCmd...query.0.", bytes);
                        byte[] decrypt = AESUtil.decrypt(bytes, AccessConstants.aesRandomKey);
                        byte[] readBytes = new byte[decrypt.length + 2];
                        System.arraycopy(decrypt, 0, readBytes, 2, decrypt.length); // 将得到的bytes拷贝到readBytes数组，从索引2开始
                        readBytes[0] = cmd;
                        readBytes[1] = ext;
                        PrintUtil.printArray("resolveCmd...query.2.", readBytes);
                        for (DoorMessage doorMessage : mQueryMessageManager.getDoorMessageList()) {
                            if (cmd == doorMessage.getBody().getCmd()) {
                                if (ArrayUtils.isNotEmpty(readBytes)) {
                                    String base64Str = Base64.encodeToString(readBytes, Base64.DEFAULT);
                                    AclinkMessage body = doorMessage.getBody();
                                    if (body != null) {
                                        body.setEncrypted(base64Str);
                                        mQueryMessageManager.setHasChangedCount(mQueryMessageManager.getHasChangedCount() + 1);
                                    }
                                }
                            }
                        }
                        if (mQueryMessageManager.getHasChangedCount() == mQueryMessageManager.getDoorMessageList().size()) {
                            queryDoorMessage(mQueryMessageManager.getMacAddress(), (byte) 0, mQueryMessageManager.getDoorMessageList());
                        }
                    } catch (Exception e) {
                        ELog.i(TAG, "readCmd....query.." + e.toString());
                    }
                    break;

                case 8:
                case 9:
                    // Open-door results: errCode 16 repeats openDoor, 261 (shown as "key expired")
                    // fetches the lock time for a server time sync, 1024 to 1027 toast the
                    // matching failure, and 0 toasts success, plays the open-door sound and syncs
                    // a log for the lock. Other codes change nothing.
                    switch (errCode) {
                        case 16:
                            openDoor(mLockDevice);

                            break;
                        case 261:
                            // 钥匙过期，同步锁的时间
                            showOpenDoorResult("开门失败,钥匙过期", true);
                            currTimeCmd(mDeviceAddress);
                            showProgress("更新时间中...");

                            break;
                        case 1024:
                            showOpenDoorResult("开门失败，钥匙非法", true);
                            break;
                        case 1025:
                            showOpenDoorResult("开门失败，钥匙类型非法", true);
                            break;
                        case 1026:
                            showOpenDoorResult("开门失败，kid非法", true);
                            break;
                        case 1027:
                            showOpenDoorResult("开门失败，校验失败", true);
                            break;
                        case 0:
                            showOpenDoorResult("开门成功", true);
                            MediaPlayer mp = MediaPlayer.create(getContext(), com.taltevo.android.R.raw.opendoor);
                            if (mp != null) {
                                mp.setLooping(false);
                                // The player releases itself on completion, so no reference needs
                                // to be kept.
                                mp.setOnCompletionListener(MediaPlayer::release);
                                mp.start();
                            }
                            SyncLogHelper logHelper = new SyncLogHelper(getContext());
                            logHelper.syncLog(mLockDevice);
                            break;
                    }
                    break;


                case 13:

                    // Upgrade replies: errCode 0 passes the reply string to upgradeVerify, and 16
                    // sends the controller's upgrade command data again. Nothing happens if no
                    // controller was created.
                    switch (errCode) {
                        case 0:
                            if (mUpgradeController != null) {
                                mUpgradeController.upgradeVerify((String) data);
                            }
                            break;

                        case 16:
                            if (mUpgradeController != null) {
                                mUpgradeController.sendUpgradeCmd(mUpgradeController.upgradeCmdData());
                            }
                            break;
                    }

                    break;
                case 14:
                    // Time replies: errCode 0 forwards the lock time (a Long) to the server, and
                    // 16 asks the lock for its time again.
                    hideProgress();
                    // 锁返回当前时间，发送给服务器校验
                    switch (errCode) {

                        case 0:
                            aclinkSyncTimer(mDeviceAddress, (Long) data);
                            break;

                        case 16:
                            currTimeCmd(mDeviceAddress);
                            break;
                    }

                    break;

            }
        } else if (status == 1) {
            if (!Utils.isNullString(mDeviceAddress) && !mQueryMessageManager.getMacAddress().equals(mDeviceAddress)) {
                AccessConstants.isConnectDevice = false;
            }
            mDeviceAddress = mQueryMessageManager.getMacAddress();
            CmdHelper.getInstance().sendQueryMsgToLock(getContext(), mQueryMessageManager, mQueryMessageManager.getHasSendCount());
        }
    }

    /**
     * A toast is shown only when requested, with "unknown error" replacing an empty result. The
     * progress is always hidden and the current lock's row refreshed.
     */
    private void showOpenDoorResult(String result, boolean showToast) {

        if (showToast) {
            ToastManager.showToastShort(getContext(), Utils.isNullString(result) ? "未知错误" : result);
        }
        hideProgress();
        mAdapter.refreshItem(mLockDevice);
    }

    /**
     * Converts density-independent pixels using the display density and truncates toward zero: 90
     * dp at density 2.0 gives 180 px, and at 1.5 gives 135.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
