/*
 * Lists access-control door devices for either the community or the organization scope. On create
 * it stores the scope in static TypeConst fields, sends a REST request for the current user's door
 * authorizations, and starts a BLE scan. Devices that AclinkUtil accepts go into mScanList, which
 * backs the list adapter. Authorizations, either from the server response or from the per-user
 * cache that the response is written to, are paired with scanned devices by MAC into the sorted
 * mAuthScanData. A UiSceneView overlay shows empty, failed or offline states, chosen from the
 * adapter's item count.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.cache.UserCacheSupport;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.sdk.widget.LoadingFooter;
import com.taltevo.android.utils.PermissionUtils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.main.view.UiSceneView;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.adapter.AccesscontrolListAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.common.TypeConst;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.ActiveResult;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.SceneModel;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CacheAccessControl;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.AclinkModel;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.UserNewKey;
import com.taltevo.android.vendor.modual.accesscontrol.userside.rest.ListUserAuthRequest;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkUtil;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.rest.aclink.ListUserAuthResponse;
import com.taltevo.rest.aclink.ListUserAuthRestResponse;
import com.taltevo.rest.user.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AclinkListActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener, RestCallback {

    private static final String TAG = AclinkListActivity.class.getName();

    private RelativeLayout mContainer;
    private ListView listView;
    /**
     * Devices accepted during the current scan. It is cleared at each scanStart, and item clicks
     * index into it directly.
     */
    private ArrayList<BleDevice> mScanList;
    private ProgressBar mScanProgress;

    private static final String EXTRA_TYPE = "type";
    /**
     * Request code for the system Bluetooth-enable dialog; REQUEST_KEYS is the id that tags the
     * authorization request, so the REST callbacks can filter on it.
     */
    private final int REQUEST_ENABLE_BT = 1;
    private final int REQUEST_KEYS = 2;

    private AccesscontrolListAdapter keyAdapter;
    private FrameLayout mTopLayout;
    private UiSceneView mUiSceneView;
    private ArrayList<DoorAuthLiteDTO> mDtos;
    private LoadingFooter loadingFooter;
    private Long mPageAnchor = null;
    /**
     * True only while the user is touch-scrolling; onScroll ignores scrolls otherwise.
     */
    private boolean isUserOperation;
    /**
     * Current user id, stored with the cached authorizations so that scanStop can match the cache
     * to the user.
     */
    private long mUserId;

    /**
     * Authorizations paired with scanned devices; each is rebuilt from scratch and sorted after a
     * scan stops or a response arrives.
     */
    private List<AclinkModel> mAuthScanData;

    /**
     * type is TYPE_COMMUNITY or TYPE_ORG; context must be an Activity for the animation cast.
     */
    public static void actionActivity(Context context, int type) {
        Intent intent = new Intent(context, AclinkListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_aclink_list);
        parseArguments();
        initView();
        loadData();
        // The request and the scan run together, so a response pairs only with devices scanned so
        // far, while scanStop pairs the cached authorizations with the full scan.
        scan();
    }

    private void parseArguments() {
        // A missing extra defaults to community; any other value, not only TYPE_ORG, gets the
        // organization title.
        int type = getIntent().getIntExtra(EXTRA_TYPE, AclinkDetailsMsgActivity.TYPE_COMMUNITY);

        if(type == AclinkDetailsMsgActivity.TYPE_COMMUNITY)
            setTitle("公共门禁管理");
        else
            setTitle("企业门禁管理");

        // Static shared state, so the last list screen opened wins; AclinkDetailsMsgActivity reads
        // it in initView.
        TypeConst.curType = type;

        // With no current address, TypeConst.sceneModel keeps whatever value it held before.
        AddressModel current = WorkbenchHelper.getCurrent();
        if (null != current) {
            SceneModel sceneModel = new SceneModel();
            sceneModel.setOwnerId(current.getId());
            sceneModel.setOwnerType(current.getType());
            sceneModel.setSceneName(current.getName());
            TypeConst.sceneModel = sceneModel;
        }
    }

    private void initView() {
        mContainer = (RelativeLayout) findViewById(R.id.container);
        listView = (ListView) findViewById(R.id.listView);
        mScanProgress = (ProgressBar)findViewById(com.taltevo.android.R.id.progress_scan);
        mScanList = new ArrayList<>();
        mAuthScanData = new ArrayList<>();
        // The adapter holds the mScanList reference, so changes to that list followed by
        // notifyDataSetChanged show up without a new adapter.
        keyAdapter = new AccesscontrolListAdapter(this, mScanList);
        listView.setAdapter(keyAdapter);
        loadingFooter = new LoadingFooter(this);
        // The footer is added as not selectable, and there is no header, so list positions match
        // mScanList indexes.
        listView.addFooterView(loadingFooter.getView(), null, false);
        listView.setOnScrollListener(this);
        mTopLayout = (FrameLayout)findViewById(R.id.activity_accesscontrol_keys);
        mUiSceneView = new UiSceneView(AclinkListActivity.this, null);
        mUiSceneView.setEmptyMsg("暂未找到任何门禁设备");
        mUiSceneView.setFailedMsg("数据加载失败");
        mUiSceneView.setFailedImage(R.drawable.entrance_guard_key_list_none_img);
        mUiSceneView.setEmptyImage(R.drawable.entrance_guard_key_list_none_img);
        mUiSceneView.setRetryOnFailEnable(false);
        mTopLayout.addView(mUiSceneView.getView());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AclinkMsgActivity.actionActivity(AclinkListActivity.this, mScanList.get(position));
            }
        });
    }

    private void scan() {
        /*
         * 检查蓝牙是否开启
         */
        AclinkController.instance().checkBluetoothStatus(this, new AclinkController.BluetoothStatusCallback() {
            @Override
            public void isBleDone(boolean isSupportBle, boolean isBleOpen, boolean hasPermission) {
                if (!isSupportBle) {
                    ToastManager.showToastShort(AclinkListActivity.this, "不支持BLE");
                    return;
                }

                if (!isBleOpen) {
                    new AlertDialog.Builder(AclinkListActivity.this)
                            .setTitle("蓝牙未开启")
                            .setMessage("你需要打开蓝牙来配置门禁")
                            .setPositiveButton(com.taltevo.android.R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //引导你去打开蓝牙
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    // The result comes back in onActivityResult, which rescans
                                    // when the user enabled Bluetooth.
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                }
                            }).create().show();
                    return;
                }

                if (!hasPermission) {
                    new AlertDialog.Builder(AclinkListActivity.this)
                            .setTitle("提示")
                            .setMessage("使用蓝牙门禁需要在设置中开启本应用的定位权限")
                            .setPositiveButton(com.taltevo.android.R.string.confirm, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PermissionUtils.requestPermissions(AclinkListActivity.this, PermissionUtils.PERMISSION_LOCATION, 1);
                                }
                            })
                            .create().show();
                    return;
                }
            }
        });

        AclinkController.instance().scan(new AclinkController.ScanCallback() {
            @Override
            public void scanStart() {
                mScanProgress.setVisibility(View.VISIBLE);
                // Clearing the list at the start means each scan replaces the previous device list
                // instead of adding to it.
                mScanList.clear();
                keyAdapter.notifyDataSetChanged();
                Log.i("xxxscan00...", "start.........");
            }

            @Override
            public void scanStop() {
                mScanProgress.setVisibility(View.GONE);
                Log.i("xxxscan00...", "stop.........");


                // Rebuilds the pairing from the cache written by onRestComplete. Nothing happens
                // without a cache entry.
                UserNewKey userNewKey = CacheAccessControl.loadUserNewKey(AclinkListActivity.this);
                if(userNewKey == null) return;
                long userId = userNewKey.getUserId();
                List<DoorAuthLiteDTO> doorAuthLites = userNewKey.getAuths();

                UserInfo userInfo = UserCacheSupport.get(AclinkListActivity.this);

                // Any missing piece returns before the overlay update, so the overlay keeps its
                // previous state.
                if(doorAuthLites == null || doorAuthLites.size() == 0 || userInfo == null || userInfo.getId() == null) {
                    return;
                }

                // Cached authorizations are used only when they belong to the user who is logged
                // in now.
                if(userInfo.getId().longValue() == userId) {
                    mAuthScanData.clear();
                    for(int i=0; i < doorAuthLites.size(); i++){
                        AclinkModel bean = new AclinkModel();
                        bean.setDto(doorAuthLites.get(i));

                        for (int j = 0; j < mScanList.size(); j++) {
                            BleDevice device = mScanList.get(j);
                            // The loop does not break, so if two scanned devices share a MAC, the
                            // last one wins. getMac() must be non-null.
                            if(device.getMac().equals(bean.getDto().getHardwareId())) {
                                bean.setBleDevice(device);
                            }
                        }
                        mAuthScanData.add(bean);
                    }

                    // Sorting relies on AclinkModel's natural ordering.
                    Collections.sort(mAuthScanData);//发现就排序
                    keyAdapter.notifyDataSetChanged();
                    Log.i("ccccccccc00..", "notifyChangeeeeeeee");
                }
                // Status follows the adapter count, which is the number of scanned devices; EMPTY
                // means no door was found nearby.
                if (keyAdapter.getCount() == 0)
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
                else
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                keyAdapter.notifyDataSetChanged();
            }

            @Override
            public void scanResult(BleDevice device) {
                Log.i("xxxscan00...", device.getMac()+"...."+device.getName());
                // There is no duplicate check here, so whether a device can appear twice depends
                // on how often the controller reports it.
                if (AclinkUtil.isAclink(device)) {
                    Log.i("xxxscan11...", device.getMac()+"...."+device.getName());
                    mScanList.add(device);
                    keyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs on the main thread; a successful ActiveResult triggers a fresh scan, and a null or
     * failed one is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActiveResultEvent(ActiveResult message) {
        if (null == message) {
            return;
        }

        if (message.isSuccess()) {
            scan();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.taltevo.android.R.menu.menu_accesscontrol_list, menu);
        return true;
    }

    /**
     * The setting item is consumed with no action; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemMildSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == com.taltevo.android.R.id.setting) {
            return true;
        }

        return super.onOptionsItemMildSelected(item);
    }

    /**
     * Reads the user id used to tag the cache, then sends the request with this activity as its
     * callback.
     */
    public void loadData() {
        UserInfo user = UserCacheSupport.get(this);
        if(user != null && user.getId() != null){
            mUserId = user.getId().longValue();
        }

        Log.i("xxxssss...", "00000000000");
        // With mPageAnchor null the footer is set to TheEnd, which makes onScroll return early, so
        // scrolling does not trigger further loads.
        if (mPageAnchor == null) {
            loadingFooter.setState(LoadingFooter.State.TheEnd);
        }

        ListUserAuthRequest request = new ListUserAuthRequest(AclinkListActivity.this);
        request.setId(REQUEST_KEYS);
        request.setRestCallback(AclinkListActivity.this);
        executeRequest(request.call());
    }

    /**
     * A fling leaves the flag unchanged, so a fling that follows a touch scroll still counts as a
     * user action.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                isUserOperation = false;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                isUserOperation = true;
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isUserOperation) {
            return;
        }

        if (loadingFooter.getState() == LoadingFooter.State.Loading
                || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
            return;
        }

        // Example: 10 devices plus the footer give totalItemCount 11. With 6 rows visible from
        // index 5, 5+6 ≥ 11, 11 is not 0+1, and the count is above 0, so a load starts. A list
        // holding only the footer (total 1) is skipped.
        if (firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount != 0
                && totalItemCount != listView.getHeaderViewsCount() + listView.getFooterViewsCount()
                && keyAdapter.getCount() > 0) {
             loadData();
        }
    }

    /**
     * colorResId is a color string for Color.parseColor, such as "#RRGGBB". Below Lollipop nothing
     * changes; a parse error or a missing action bar is caught and printed.
     */
    public void setWindowStatusBarColor(Activity activity, String colorResId){
        try {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.parseColor(colorResId));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorResId)));

                window.setNavigationBarColor(Color.parseColor(colorResId));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful Bluetooth enable restarts the scan; other results are ignored.
        if (REQUEST_ENABLE_BT == requestCode && Activity.RESULT_OK == resultCode) {
            scan();
            return;
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        boolean processResult = true;

        if (request.getId() == REQUEST_KEYS) {
            if (null != response) {
                // The response must be a ListUserAuthRestResponse with a non-null inner response,
                // and its auths list must be an ArrayList for the cast.
                ListUserAuthRestResponse authRestResponse = (ListUserAuthRestResponse) response;
                if (null != authRestResponse) {
                    ListUserAuthResponse listDoorAuthResponse = authRestResponse.getResponse();
                    mDtos = (ArrayList<DoorAuthLiteDTO>) listDoorAuthResponse.getAuths();
                    listDoorAuthResponse.getNextPageAnchor();

                    if (mDtos != null) {
                        mAuthScanData.clear();
                        for(int i=0; i < mDtos.size(); i++){
                            AclinkModel bean = new AclinkModel();
                            bean.setDto(mDtos.get(i));

                            for (int j = 0; j < mScanList.size(); j++) {
                                BleDevice device = mScanList.get(j);
                                if(device.getMac().equals(bean.getDto().getHardwareId())) {
                                    bean.setBleDevice(device);
                                }
                            }
                            mAuthScanData.add(bean);
                        }

                        Collections.sort(mAuthScanData);
                        keyAdapter.notifyDataSetChanged();
                        Log.i("ccccccccc11..", "notifyChangeeeeeeee");

                    }

                    //新版的缓存内容
                    UserNewKey userNewKey = new UserNewKey();
                    // The cache is written even when mDtos is null; scanStop then finds no
                    // authorizations and returns early.
                    userNewKey.setAuths(mDtos);
                    userNewKey.setUserId(mUserId);
                    CacheAccessControl.cacheNewDoorkey(AclinkListActivity.this, userNewKey);
                }
            }

            // The state is chosen from the scanned-device count, not from the number of
            // authorizations received.
            if (keyAdapter.getCount() == 0)
                mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
            else
                mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
        }

        return processResult;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String message) {
        if (request.getId() == REQUEST_KEYS) {
            if (keyAdapter.getCount() == 0)
                mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_FAILED);
        }
        // Every error is reported as not handled; the failed state appears only when no device has
        // been scanned yet.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        if (request.getId() == REQUEST_KEYS) {
            if (state == RestRequestBase.RestState.QUIT) {
                // When the request ends offline with an empty list, the overlay shows no network;
                // every other case shows success.
                if (!TaltevoApp.getNetHelper().isConnected() && keyAdapter.getCount() == 0) {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.NETWORK_UNAVAILABLE);
                } else {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared controller singleton when the screen is destroyed.
        AclinkController.instance().destroy();
    }
}
