/*
 * Shows the door list passed in by the caller and lets the user pick the door that shake-to-open
 * should use, then hands the pick back through the activity result. onCreate runs parseArguments,
 * initView and initData in that order, since the adapter needs the list and the preselection needs
 * the adapter. The stored shake config feeds the row highlighted at start and also decides what
 * the commit menu item does. When shake is already on, commit first sends an update request and
 * only returns the result once it completes; otherwise it returns at once.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.sdk.widget.mildlistener.OnMildItemClickListener;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.main.fragment.rest.UpdateShakeOpenDoorRequest;
import com.taltevo.android.vendor.main.view.UiSceneView;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.userside.adapter.ShakeDeviceChooseAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ShakeConfig;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.rest.user.UpdateShakeOpenDoorCommand;

import java.util.ArrayList;

/**
 * Every result this screen sets carries the extras door_mac (hardware id) and door_name.
 */
public class ShakeDeviceChooseActivity extends BaseFragmentActivity {
    private static final String TAG = ShakeDeviceChooseActivity.class.getName();
    /**
     * Intent extra key, shared by the launcher and parseArguments, under which the serialized door
     * list travels.
     */
    private static final String EXTRA_SERIALIZABLE_OBJECT = "device_list";

    private ListView mListView;
    private ShakeDeviceChooseAdapter mAdapter;

    private FrameLayout mTopLayout;

    private UiSceneView mUiSceneView;

    /**
     * Door picked by a tap, null until then; the row highlighted by initData does not set it, so
     * commit needs an explicit tap.
     */
    private DoorAuthLiteDTO mDoorAuthLiteDTO;
    private ArrayList<DoorAuthLiteDTO> mDataList;

    /**
     * Copied from the stored shake config in initData; false when no config is stored.
     */
    private boolean isShake;
    /**
     * True while an update request is in flight, so a second commit cancels the first request
     * before sending its own.
     */
    private boolean isRequesting = false;

    private UpdateShakeOpenDoorRequest request;

    /**
     * The context is cast to Activity, so it must be one; the list goes in as a Serializable extra
     * and arrives as a copy.
     */
    public static void actionActivityForResult(Context context, ArrayList<DoorAuthLiteDTO> mDataList, int requestCode){
        Intent intent = new Intent(context,ShakeDeviceChooseActivity.class);
        intent.putExtra(EXTRA_SERIALIZABLE_OBJECT,mDataList);
        ((Activity)context).startActivityForResult(intent,requestCode);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.taltevo.android.R.layout.activity_shake_device_choose);
        setTitle("摇一摇适用门禁");
        // parseArguments must run before initView, which builds the adapter from mDataList, and
        // initView before initData, which marks a row in that adapter.
        parseArguments();
        initView();
        initData();
    }

    private void initData() {
        // A null config leaves isShake false and nothing highlighted.
        ShakeConfig shakeConfig = SharedPreferenceManager.getShakeConfig(ShakeDeviceChooseActivity.this);
        if(shakeConfig != null){
            isShake = shakeConfig.isShake();
            String mac = shakeConfig.getMacAddress();
            Log.i("xxssdd00..",isShake+"..");
            Log.i("xxssdd111.",mac+"..");
            // The preselection runs only if shake is enabled and a MAC is stored; the match
            // ignores case and stops at the first hit, so with two doors sharing an id only the
            // earlier row is marked.
            if(isShake && mac != null && mDataList != null){
                for(int i=0;i<mDataList.size();i++){
                    DoorAuthLiteDTO item = mDataList.get(i);
                    String item_mac =  item.getHardwareId();
                    if(item_mac != null && item_mac.equalsIgnoreCase(mac)){
                        mAdapter.setChoosenPos(i);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    private void initView() {
        mListView = (ListView) findViewById(com.taltevo.android.R.id.listview);
        // An absent extra yields an empty list here, so the adapter and the click handler never
        // see null.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mAdapter = new ShakeDeviceChooseAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnMildItemClickListener() {
            @Override
            public void onMildItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the tapped door for commit and moves the highlight to its row.
                mDoorAuthLiteDTO = mDataList.get(position);
                mAdapter.setChoosenPos(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        mTopLayout = (FrameLayout) findViewById(com.taltevo.android.R.id.activity_shake_device_choose);
        mUiSceneView = new UiSceneView(this, mListView);
        mUiSceneView.setEmptyMsg("暂无分组");
        mUiSceneView.setFailedMsg("数据加载失败");
        mUiSceneView.setFailedImage(com.taltevo.android.R.drawable.uikit_blankpage_empty_icon);
        mUiSceneView.setEmptyImage(com.taltevo.android.R.drawable.uikit_blankpage_empty_icon);
        mUiSceneView.setRetryOnFailEnable(false);
        // The success state is set first and replaced by the empty state below if the adapter has
        // no rows, for example when no list was passed.
        mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
        mTopLayout.addView(mUiSceneView.getView());


        if (0 == mAdapter.getCount()) {
            mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
        } else {
            mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
        }
    }

    private void parseArguments() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // The bundle check only guards the read; the extra itself may still be missing, giving
            // null.
            mDataList = (ArrayList<DoorAuthLiteDTO>) getIntent().getSerializableExtra(EXTRA_SERIALIZABLE_OBJECT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 子界面标题栏
        getMenuInflater().inflate(com.taltevo.android.R.menu.menu_accesscontrol_shake_device_choose, menu);

        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemMildSelected(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == com.taltevo.android.R.id.commit) {
            // A commit with no tapped door shows a toast and keeps the screen open.
            if(mDoorAuthLiteDTO == null){
                ToastManager.showToastShort(ShakeDeviceChooseActivity.this,"请选择门禁");
                return true;
            }

            // With shake off, no request is sent; the caller gets the door id and name and does
            // its own enabling.
            if (isShake) {//如果已经开启了摇一摇开门功能，则直接更新配置
                updateShakeConfig(mDoorAuthLiteDTO.getHardwareId());
            } else {
                Intent intent = new Intent();
                intent.putExtra("door_mac", mDoorAuthLiteDTO.getHardwareId());
                intent.putExtra("door_name", mDoorAuthLiteDTO.getDoorName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            return true;
        } else {
            // Items other than commit go to the base class.
            return super.onOptionsItemMildSelected(item);
        }
    }

    private void updateShakeConfig(String mac_address) {
        if (mac_address == null) return;
        // Captured so the callback reports the door chosen at commit time even if the user taps
        // another row while the request runs.
        final DoorAuthLiteDTO door = mDoorAuthLiteDTO;
        if (isRequesting) {
            if (request != null) {
                request.cancel();
            }
        }
        isRequesting = true;
        UpdateShakeOpenDoorCommand cmd = new UpdateShakeOpenDoorCommand();
        // Sends the shake-open flag as 1 together with the chosen hardware id.
        cmd.setShakeOpenDoor((byte) 1);
        cmd.setHardwareId(mac_address);
        request = new UpdateShakeOpenDoorRequest(ShakeDeviceChooseActivity.this, cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                isRequesting = false;
                // Only after the server call completes is the local config saved as enabled with
                // this door's id, and the result then set before finishing.
                SharedPreferenceManager.saveShakeConfig(ShakeDeviceChooseActivity.this, true, door.getHardwareId());

                Intent intent = new Intent();
                intent.putExtra("door_mac", door.getHardwareId());
                intent.putExtra("door_name", door.getDoorName());
                setResult(Activity.RESULT_OK, intent);
                finish();
                return true;
            }

            @Override
            public boolean onRestError(RestRequestBase request, int error, String errorDescription) {
                isRequesting = false;
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

            }
        });

        executeRequest(request.call());
    }

}
