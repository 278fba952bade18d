/*
 * Shows a paged list of key records, loading either all keys or face-recognition keys depending on
 * the type extra read at startup. Both loaders send the current page anchor with a page size of
 * 15. They append the returned keys to dataList, which the adapter shares, and store the next
 * anchor, where a null anchor marks the last page. Later pages are fetched by onScroll, but only
 * while the footer is neither Loading nor TheEnd; pull-to-refresh clears the list and the anchor
 * before reloading. Tapping a row opens ShowDeviceListActivity for that key's door, and authorize
 * opens TempAuthorizeActivity.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taltevo.android.annotation.Router;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.sdk.widget.LoadingFooter;
import com.taltevo.android.vendor.main.view.UiSceneView;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.adapter.AvailablekeyAdapter;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListAdminAesUserKeyRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.ListFacialRecognitionKeyByUserRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AesUserKeyDTO;
import com.taltevo.rest.aclink.ListAdminAesUserKeyCommand;
import com.taltevo.rest.aclink.ListAdminAesUserKeyRestResponse;
import com.taltevo.rest.aclink.ListFacialRecognitionKeyByUserCommand;
import com.taltevo.rest.aclink.ListFacialRecognitionKeyByUserRestResponse;

import java.util.ArrayList;

@Router({"access-control/mykeys", "access-control1/index"})
public class MykeyActivity extends BaseFragmentActivity implements AbsListView.OnScrollListener {

    // The extra carries TYPE_ALL or TYPE_FACE and picks which loader fills the list.
    private static final String EXTRA_TYPE = "type";
    public static final int TYPE_ALL = 0;
    public static final int TYPE_FACE = 1;
    // Anchor sent with the next page request; null asks for the first page. After a response it
    // becomes null once no further page is reported, which switches the footer to TheEnd.
    private Long mPageAnchor = null;
    private ListView listView;
    // True from a touch scroll until the list goes idle; a fling falls into the default branch and
    // keeps the flag, so momentum after a touch can still trigger paging.
    private boolean isUserOperation;
    private LoadingFooter loadingFooter;
    private AvailablekeyAdapter keyAdapter;
    // The same list instance is handed to the adapter in initView, so every change to it must be
    // followed by notifyDataSetChanged.
    private ArrayList<AesUserKeyDTO> dataList;
    private int mCurType;
    private static final String TAG = MykeyActivity.class.getName();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private UiSceneView mUiSceneView;
    private FrameLayout mTopLayout;

    // Precondition: context must be an Activity, because the transition override casts it.
    public static void actionActivity(Context context, int type) {
        Intent intent = new Intent(context, com.taltevo.android.vendor.modual.accesscontrol.customization.MykeyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_accesscontrol_mykey);
        // Arguments must be parsed before the first load because mCurType chooses the loader, and
        // initView must run before it because the load callbacks use the adapter, footer and scene
        // view.
        parseArguments();
        initView();
        // 0 is TYPE_ALL; any other value, including TYPE_FACE, loads face keys.
        if(mCurType == 0) {
            loadAllData();
        } else {
            loadFaceData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.taltevo.android.R.menu.menu_accesscontrol_mykey, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemMildSelected(MenuItem item) {
        if (item.getItemId() == com.taltevo.android.R.id.action_record) {
            AuthorizerecordActivity.actionActivity(this);
            return true;
        }
        return super.onOptionsItemMildSelected(item);
    }


    private void parseArguments() {
        Intent intent = getIntent();
        // A missing extra defaults to 0, so callers that omit it get the all-keys list.
        mCurType = intent.getIntExtra(EXTRA_TYPE,0);
    }

    private void initView(){
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(com.taltevo.android.R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(com.taltevo.android.R.color.swiperefresh_color_scheme);
        listView = (ListView) findViewById(R.id.listView);
        dataList = new ArrayList<AesUserKeyDTO>();
        loadingFooter = new LoadingFooter(this);
        // The footer is added as not selectable, so taps on it do not reach the item listener, and
        // with no header views a list position is a dataList index.
        listView.addFooterView(loadingFooter.getView(), null, false);
        listView.setOnScrollListener(this);
        keyAdapter = new AvailablekeyAdapter(this,dataList);
        listView.setAdapter(keyAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared so the first page replaces the old rows instead of being
                // appended. The adapter is notified at once so the list view never sees stale rows.
                dataList.clear();
                keyAdapter.notifyDataSetChanged();
                // Reload from the first page
                mPageAnchor = null;
                // Setting Loading here also stops onScroll from starting a page request while the
                // refresh is in flight.
                loadingFooter.setState(LoadingFooter.State.Loading);
                if(mCurType == 0) {
                    loadAllData();
                } else {
                    loadFaceData();
                }
            }
        });

        mTopLayout = (FrameLayout) findViewById(com.taltevo.android.R.id.top_layout);
        // Empty, failed and offline states are shown through this scene view, which wraps the
        // swipe layout and is placed in the top layout.
        mUiSceneView = new UiSceneView(this, mSwipeRefreshLayout);

        mUiSceneView.setEmptyMsg("暂无可用钥匙");
        mUiSceneView.setFailedMsg("数据加载失败");
        mUiSceneView.setFailedImage(com.taltevo.android.R.drawable.uikit_blankpage_empty_icon);
        mUiSceneView.setEmptyImage(com.taltevo.android.R.drawable.uikit_blankpage_empty_icon);
        mUiSceneView.setRetryOnFailEnable(false);
        mTopLayout.addView(mUiSceneView.getView());

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A negative position is clamped to 0 before it indexes dataList.
                int innerPos = position;
                if (innerPos < 0) {
                    innerPos = 0;
                }
                // The ability label starts from the base scan/Bluetooth text and gains the remote
                // and face-open suffixes, in that order, only for flags equal to 1; a null flag
                // counts as absent.
                String ability = "扫码/蓝牙";
                AesUserKeyDTO aesUserKeyDTO  = dataList.get(innerPos);
                if (aesUserKeyDTO.getRightRemote() != null && aesUserKeyDTO.getRightRemote().byteValue() == (byte) 1) {
                    ability += "/远程";
                }

                if (aesUserKeyDTO.getRightFaceOpen() != null && aesUserKeyDTO.getRightFaceOpen().byteValue() == (byte) 1) {
                    ability += "/人脸开门";
                }

                int bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_dark;
                // The background is chosen by the raw position, not position % 4 as in authorize:
                // rows 0 to 3 get dark, brown, grey and blue, and any later row takes the dark
                // default, e.g. row 6 is dark.
                switch (innerPos) {
                    case 0:
                        bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_dark;
                        break;
                    case 1:
                        bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_brown;
                        break;
                    case 2:
                        bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_grey;
                        break;
                    case 3:
                        bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_blue;
                        break;
                    default:
                        bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_dark;
                        break;
                }
                // The key's door id is sent as the group id with owner type and owner id 0, so the
                // next screen lists the doors of that group, or only the name when the id is 0.
                ShowDeviceListActivity.actionActivity(MykeyActivity.this,dataList.get(innerPos).getDoorName(), ability,(byte)0, 0, dataList.get(innerPos).getDoorId(), bg_color);


            }
        });
    }

    // Opens temporary authorization for the key at the given dataList index, which must be in
    // range. The background cycles every four rows, e.g. position 5 gives 5 % 4 = 1, brown. A null
    // door id is sent as 0 and a null door name as a single space.
    public void authorize(int position){
        AesUserKeyDTO aesUserKeyDTO  = dataList.get(position);

        int index = position % 4;
        int bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_dark;
        switch (index) {
            case 0:
                bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_dark;
                break;
            case 1:
                bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_brown;
                break;
            case 2:
                bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_grey;
                break;
            case 3:
                bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_blue;
                break;
            default:
                bg_color = com.taltevo.android.R.drawable.shape_bg_gradient_dark;
                break;
        }

        handleAuthorize(this, aesUserKeyDTO.getHardwareId(), aesUserKeyDTO.getDoorId() == null ? 0 : aesUserKeyDTO.getDoorId(),
                aesUserKeyDTO.getDoorName() == null ? " " : aesUserKeyDTO.getDoorName(), bg_color);
    }


    // Requests one page of all keys from mPageAnchor. Results are appended, so a fresh list needs
    // the anchor reset and dataList cleared first, as the refresh listener does.
    public void loadAllData(){
        ListAdminAesUserKeyCommand cmd = new ListAdminAesUserKeyCommand();
        cmd.setPageAnchor(mPageAnchor);
        cmd.setPageSize(15);
        ListAdminAesUserKeyRequest request = new ListAdminAesUserKeyRequest(this,cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestError(RestRequestBase base, int errorCode, String message) {
                // The failed screen appears only when nothing has loaded yet, so a failed later
                // page keeps the rows already shown; the footer returns to Idle so the next scroll
                // can retry.
                if (keyAdapter.getCount() == 0) {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_FAILED);
                }
                loadingFooter.setState(LoadingFooter.State.Idle);
                mSwipeRefreshLayout.setRefreshing(false);
                return false;
            }

            @Override
            public boolean onRestComplete(RestRequestBase base, RestResponseBase responses) {
                if (base != null && responses != null) {
                    ListAdminAesUserKeyRestResponse response = (ListAdminAesUserKeyRestResponse)responses;
                    if(response.getResponse() != null && response.getResponse().getAesUserKeys() != null){
                        dataList.addAll(response.getResponse().getAesUserKeys());
                        keyAdapter.notifyDataSetChanged();
                    }
                    // A missing response body is treated as the last page. Example: a page that
                    // carries an anchor leaves the footer Idle, and the next scroll to the bottom
                    // fetches more; a null anchor sets TheEnd, which blocks onScroll from loading.
                    mPageAnchor = response.getResponse() == null ? null : response.getResponse().getNextPageAnchor();
                    loadingFooter.setState(LoadingFooter.State.Idle);
                    if(mPageAnchor == null){
                        loadingFooter.setState(LoadingFooter.State.TheEnd);
                    }
                    // Empty versus success is judged on the whole accumulated list, not on this
                    // page alone.
                    if (keyAdapter.getCount() == 0) {
                        mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
                    }else {
                        mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    return true;
                }
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase base, RestRequestBase.RestState state) {
                switch (state) {
                    // On QUIT the offline screen is chosen only when the network is down and no
                    // rows exist; otherwise the success scene shows whatever rows are loaded.
                    case QUIT:
                        loadingFooter.setState(LoadingFooter.State.Idle);
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (!TaltevoApp.getNetHelper().isConnected() && keyAdapter.getCount() == 0) {
                            mUiSceneView.updateUIStatus(UiSceneView.UiScene.NETWORK_UNAVAILABLE);
                        }else {
                            mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                        }
                        break;
                }
            }
        });
        executeRequest(request.call());
    }


    // Same paging flow as loadAllData, using the face-recognition key request. mCurType is set
    // only in onCreate, so only one of the two loaders ever feeds this list.
    public void loadFaceData(){
        ListFacialRecognitionKeyByUserCommand cmd = new ListFacialRecognitionKeyByUserCommand();
        cmd.setPageAnchor(mPageAnchor);
        cmd.setPageSize(15);
        ListFacialRecognitionKeyByUserRequest request = new ListFacialRecognitionKeyByUserRequest(this,cmd);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestError(RestRequestBase base, int errorCode, String message) {
                if (keyAdapter.getCount() == 0) {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_FAILED);
                }
                loadingFooter.setState(LoadingFooter.State.Idle);
                mSwipeRefreshLayout.setRefreshing(false);
                return false;
            }

            @Override
            public boolean onRestComplete(RestRequestBase base, RestResponseBase responses) {
                if (base != null && responses != null) {
                    ListFacialRecognitionKeyByUserRestResponse response = (ListFacialRecognitionKeyByUserRestResponse)responses;
                    if(response.getResponse() != null && response.getResponse().getAesUserKeys() != null){
                        dataList.addAll(response.getResponse().getAesUserKeys());
                        keyAdapter.notifyDataSetChanged();
                    }
                    mPageAnchor = response.getResponse() == null ? null : response.getResponse().getNextPageAnchor();
                    loadingFooter.setState(LoadingFooter.State.Idle);
                    if(mPageAnchor == null){
                        loadingFooter.setState(LoadingFooter.State.TheEnd);
                    }
                    if (keyAdapter.getCount() == 0) {
                        mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
                    }else {
                        mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                    return true;
                }
                return false;
            }

            @Override
            public void onRestStateChanged(RestRequestBase base, RestRequestBase.RestState state) {
                switch (state) {
                    case QUIT:
                        loadingFooter.setState(LoadingFooter.State.Idle);
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (!TaltevoApp.getNetHelper().isConnected() && keyAdapter.getCount() == 0) {
                            mUiSceneView.updateUIStatus(UiSceneView.UiScene.NETWORK_UNAVAILABLE);
                        }else {
                            mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                        }
                        break;
                }
            }
        });
        executeRequest(request.call());
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                isUserOperation = false;
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                isUserOperation = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only user-driven scrolls start paging, so onScroll calls that come from layout or
        // adapter updates do not trigger loads.
        if (isUserOperation) {
            // Loading means a page or refresh request is in flight and TheEnd means no anchor
            // remains; either state blocks a new request.
            if (loadingFooter.getState() == LoadingFooter.State.Loading
                    || loadingFooter.getState() == LoadingFooter.State.TheEnd) {
                return;
            }

            // Fires when the last visible position reaches the end. totalItemCount includes the
            // footer, so comparing it with the header and footer count rules out a list that holds
            // only the footer. Example: 15 rows plus the footer give 16, and with firstVisibleItem
            // 8 and 8 visible, 16 >= 16 starts the next page.
            if (firstVisibleItem + visibleItemCount >= totalItemCount
                    && totalItemCount != 0
                    && totalItemCount != listView.getHeaderViewsCount() + listView.getFooterViewsCount()
                    && keyAdapter.getCount() > 0) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                if(mCurType == 0) {
                    loadAllData();
                } else {
                    loadFaceData();
                }
            }
        }
    }


    private void handleAuthorize(Context context, String hardwareId, long doorId, String doorName, int bg_color) {
        TempAuthorizeActivity.actionActivity(context, hardwareId, doorId, doorName,bg_color);
    }
}
