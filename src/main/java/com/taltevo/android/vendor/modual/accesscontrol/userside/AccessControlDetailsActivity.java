/*
 * Shows one door-access key for the user and lets them open the door by Bluetooth, QR code or a
 * remote request, grant temporary access, view authorization details or call a hotline. onCreate
 * reads the door summary, background and nearby BLE device from the launching intent, builds the
 * views, then sends a key-info request tagged REQUEST_DETAILS. onRestComplete hands that reply to
 * bindView, which stores capability flags, the Bluetooth secret and authorization limits in fields
 * and shows or hides each section. The shared click listener reads those fields, so actions that
 * depend on them only work after the details have arrived. Bluetooth opens report back through the
 * AclinkControlCallback methods, while remote opens and the details request report through the
 * RestCallback methods.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.support.qrcode.Encoder;
import com.taltevo.android.support.utils.ScreenshotDetector;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.utils.DeviceUtils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.main.view.UiSceneView;
import com.taltevo.android.vendor.modual.accesscontrol.customization.fragment.FaceAccessFragment1;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.AclinkRemoteOpenRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.CacheAccessControl;
import com.taltevo.android.vendor.modual.accesscontrol.customization.utils.QrCodeUtil;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ExtraCustomFieldModel;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ExtraKeyAuthInfoModel;
import com.taltevo.android.vendor.modual.accesscontrol.userside.rest.GetUserKeyInfoRequest;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkExtraActionsItemType;
import com.taltevo.rest.aclink.AclinkFormTitlesDTO;
import com.taltevo.rest.aclink.AclinkKeyExtraActionsDTO;
import com.taltevo.rest.aclink.AclinkRemoteOpenCommand;
import com.taltevo.rest.aclink.DoorAccessDriverType;
import com.taltevo.rest.aclink.DoorAccessQRKeyDTO;
import com.taltevo.rest.aclink.DoorAccessType;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.rest.aclink.GetUserKeyInfoCommand;
import com.taltevo.rest.aclink.GetUserKeyInfoResponse;
import com.taltevo.rest.aclink.GetUserKeyInfoRestResponse;
import com.taltevo.rest.aclink.KeyAuthInfoDTO;

import java.util.ArrayList;
import java.util.List;

public class AccessControlDetailsActivity extends BaseFragmentActivity implements AclinkController.AclinkControlCallback, RestCallback {
    private final String TAG = AccessControlDetailsActivity.class.getSimpleName();

    /**
     * Intent extra keys written by actionActivity and read back by parseArguments; both sides must
     * use the same key for each value.
     */
    private static final String EXTRA_BACKGROUND = "background";
    private static final String EXTRA_DTO = "dto";
    private static final String EXTRA_DEVICE = "device";
    private static final String EXTRA_BACKGROUND_COLOR = "color";
    /**
     * Request ids tag each REST request so the shared onRestComplete and onRestError callbacks can
     * tell the details reply from the remote-open reply.
     */
    private final int REQUEST_DETAILS = 1;
    private final int REQUEST_REMOTE = 2;

    private TextView mTvName;//门禁名字
    private TextView mTvCompany;
    private TextView mTvTime;
    private TextView mTvCount;
    private TextView mAuthorize;
    private ImageView mQrImg;
    private Button mBtnBt;

    private LinearLayout mContainer; //背景

    /**
     * Capability flags copied from the key-info reply; bindView turns a null field into 0, and
     * every check compares against 1, so anything but 1 counts as disabled.
     */
    private byte isSupportQR;
    private byte isSupportRemote;
    private byte isSupportTempAuth;
    private byte isSupportFaceOpen;
    private byte isAuthByCount;
    /**
     * Limits passed on to AuthorizeTempActivity; bindView defaults maxAuthDay to 2 and
     * maxAuthCount to 0 when the reply leaves them out.
     */
    private int maxAuthDay;
    private int maxAuthCount;

    private LinearLayout mLayoutFace;
    private LinearLayout mLayoutAuthorize;
    private LinearLayout mLayoutTempAuth;
    private LinearLayout mLayoutShowHotline;

    /**
     * True once the user has confirmed the temporary-authorization warning, either in this screen
     * or in an earlier session through the cache; while false, the temp-auth row shows the warning
     * dialog first.
     */
    private boolean isTempAuthSwitch;

    /**
     * Server-supplied authorization rows; when this is non-empty it is shown as is, otherwise the
     * click handler builds a fallback list from the capability flags.
     */
    private List<KeyAuthInfoDTO> mAuthInfo;

    /**
     * 0 means no color was passed, and the authorize label then keeps its layout color.
     */
    private int mBackgroundColor;
    private int mBackgroundId;

    /**
     * Both the device (from the intent, may be null) and the key (from the details reply) are
     * required before a Bluetooth open is attempted.
     */
    private BleDevice mBleDevice;
    private String mBtKey;

    private DoorAccessQRKeyDTO mDoorAccessQRKeyDTO;
    private DoorAuthLiteDTO mDoorAuthLiteDTO;

    private FrameLayout mTopLayout;
    private UiSceneView mUiSceneView;

    private RelativeLayout mLayoutTempTime;
    private View mLineDot;
    private TextView mTvHotline;
    /**
     * Set from a HOTLINE extra action in bindView; a null value hides the hotline row and makes
     * showCallAlert do nothing.
     */
    private String mHotlinePhone;

    private List<AclinkFormTitlesDTO> mCustomFields;

    //远程开门
    private Button mBtnRemote;

    //截屏提示
    private LinearLayout mLayoutScreenshot;
    private Button mKnownBtn;
    private Button mBtnBt1;

    private ScreenshotDetector mScreenshotDetector;

    /**
     * One listener shared by every clickable view here, dispatching on view id; most branches read
     * fields filled by bindView.
     */
    private MildClickListener mOnClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            switch (v.getId()) {
                // The two Bluetooth buttons do the same thing; bindView shows btn_bt1 in QR mode
                // and btn_bt otherwise. The device is checked before the key, and the progress
                // shown here is hidden by showOpendoorResult, onDisConnected or onConnectFail.
                case R.id.btn_bt:
                case R.id.btn_bt1:
                    if (null == mBleDevice) {
                        ToastManager.showToastShort(AccessControlDetailsActivity.this, "门禁不在附近");
                        return;
                    }
                    if (null == mBtKey) {
                        ToastManager.showToastShort(AccessControlDetailsActivity.this, "开门钥匙为空");
                        return;
                    }
                    showProgress("正在开门");
                    AclinkController.instance().openDoor(AccessControlDetailsActivity.this, mBleDevice, mBtKey,
                            AccessControlDetailsActivity.this);
                    break;
                case R.id.layout_face:
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "人脸照片");
                    FragmentLaunch.launch(AccessControlDetailsActivity.this, FaceAccessFragment1.class.getName(), bundle);
                    break;
                // Server-supplied authorization info takes priority; only when it is null or empty
                // is a four-row summary built from the local flags.
                case R.id.layout_show_auth:
                    if (mAuthInfo != null && mAuthInfo.size() > 0) {
                        ExtraKeyAuthInfoModel model = new ExtraKeyAuthInfoModel();
                        model.setObject(mAuthInfo);
                        String extra = GsonHelper.toJson(model);
                        AuthorizeInfoActivity.actionActivity(AccessControlDetailsActivity.this, extra);
                        return;
                    }
                    // The open-method string starts with Bluetooth, adds QR code and face
                    // recognition only when their flags are 1, and ends with other. For example,
                    // QR 1 and face 0 give Bluetooth/QR code/other.
                    String openStr = "蓝牙/";
                    if (isSupportQR == 1) {
                        openStr += "二维码/";
                    }
                    if (isSupportFaceOpen == 1) {
                        openStr += "人脸识别/";
                    }
                    openStr += "其它";
                    List<KeyAuthInfoDTO> list = new ArrayList<>();
                    // The door name falls back to a single space when the QR info or its display
                    // name is null.
                    list.add(new KeyAuthInfoDTO("被授权门禁", mDoorAccessQRKeyDTO != null && mDoorAccessQRKeyDTO.getDoorDisplayName() != null ? mDoorAccessQRKeyDTO.getDoorDisplayName() : " "));
                    list.add(new KeyAuthInfoDTO("允许开门方式", openStr));
                    list.add(new KeyAuthInfoDTO("临时授权", isSupportTempAuth == 1 ? "允许" : "不允许"));
                    list.add(new KeyAuthInfoDTO("远程开门", isSupportRemote == 1 ? "允许" : "不允许"));
                    ExtraKeyAuthInfoModel model = new ExtraKeyAuthInfoModel();
                    model.setObject(list);
                    String extra = GsonHelper.toJson(model);
                    AuthorizeInfoActivity.actionActivity(AccessControlDetailsActivity.this, extra);
                    break;
                case R.id.layout_temp_auth:
                    // On first use the warning dialog is shown, and its confirm button launches
                    // AuthorizeTempActivity itself; after that, taps launch it directly.
                    if (!isTempAuthSwitch) {
                        showAlertDialog(AccessControlDetailsActivity.this);
                    } else {
                        ExtraCustomFieldModel model1 = new ExtraCustomFieldModel();
                        model1.setData(mCustomFields);
                        String extra1 = GsonHelper.toJson(model1);
                        // The custom form fields are serialized to JSON and passed as a string
                        // extra; the count flag becomes a boolean that is true only when
                        // isAuthByCount is 1.
                        AuthorizeTempActivity.actionActivity(AccessControlDetailsActivity.this, mDoorAuthLiteDTO.getHardwareId(), mDoorAuthLiteDTO.getDoorId(), mDoorAuthLiteDTO.getDoorName(), isAuthByCount == 1, maxAuthCount, maxAuthDay, extra1);
                    }
                    break;
                case R.id.btn_remote:
                    // Needs the door summary from the intent; remoteOpenDoor also ignores an id of
                    // 0.
                    if (mDoorAuthLiteDTO != null) {
                        remoteOpenDoor(mDoorAuthLiteDTO.getId());
                    }
                    break;
                case R.id.layout_show_hotline: //联系客服电话
                    showCallAlert(AccessControlDetailsActivity.this, mHotlinePhone);
                    break;
                // Dismisses the screenshot tip that the detector listener shows.
                case R.id.btn_know:
                    mLayoutScreenshot.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Entry point for this screen; the context must be an Activity, because it is cast to one to
     * apply the open transition after startActivity.
     */
    public static void actionActivity(Context context, DoorAuthLiteDTO dto, int backgroundId, int colorResId, BleDevice bleDevice) {
        Intent intent = new Intent(context, AccessControlDetailsActivity.class);
        intent.putExtra(EXTRA_DTO, dto);
        intent.putExtra(EXTRA_BACKGROUND, backgroundId);
        intent.putExtra(EXTRA_BACKGROUND_COLOR, colorResId);
        intent.putExtra(EXTRA_DEVICE, bleDevice);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_enter,
                com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same dark color that initView gives the scene view background, so the bars
        // blend with the loading and empty states.
        setWindowStatusBarColor(this, "#32353E");
        setContentView(R.layout.activity_access_control_details);

        // Registered here and unregistered in onDestroy, so the Bluetooth button follows adapter
        // state for the whole life of the screen.
        registerReceiver(btStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        // Order matters: initView uses mBackgroundId from parseArguments, and loadCache fills
        // isTempAuthSwitch before any click. Without a door summary no request is sent and the
        // scene view stays in its initial state.
        parseArguments();
        initView();
        loadCache();
        if (mDoorAuthLiteDTO != null) {
            loadData(mDoorAuthLiteDTO.getId());
        }
    }

    private void parseArguments() {
        // A missing background extra falls back to the default gradient, and a missing color falls
        // back to 0, meaning none.
        mBackgroundId = getIntent().getIntExtra(EXTRA_BACKGROUND, R.drawable.shape_bg_top_rectangle_gradient_blackish_green);
        mBleDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
        mBackgroundColor = getIntent().getIntExtra(EXTRA_BACKGROUND_COLOR, 0);
        mDoorAuthLiteDTO = (DoorAuthLiteDTO) getIntent().getSerializableExtra(EXTRA_DTO);
    }

    private void initView() {
        mTvName = (TextView) findViewById(com.taltevo.android.vendor.modual.accesscontrol.R.id.tv_name);
        mTvCompany = (TextView) findViewById(com.taltevo.android.vendor.modual.accesscontrol.R.id.tv_company);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mAuthorize = (TextView) findViewById(R.id.tv_authorize);
        mQrImg = (ImageView) findViewById(R.id.img_qr);
        mBtnBt = (Button) findViewById(R.id.btn_bt);
        mContainer = (LinearLayout) findViewById(com.taltevo.android.vendor.modual.accesscontrol.R.id.container);
        mBtnBt1 = (Button) findViewById(R.id.btn_bt1);
        mBtnRemote = (Button) findViewById(R.id.btn_remote);

        mLayoutFace = (LinearLayout) findViewById(R.id.layout_face);
        mLayoutAuthorize = (LinearLayout) findViewById(R.id.layout_show_auth);
        mLayoutTempAuth = (LinearLayout) findViewById(R.id.layout_temp_auth);
        mLayoutShowHotline = (LinearLayout) findViewById(R.id.layout_show_hotline);
        mTvHotline = (TextView) findViewById(R.id.tv_hotline);

        mLayoutTempTime = (RelativeLayout) findViewById(R.id.layout_temp_time);
        mLineDot = findViewById(R.id.line_temp);

        mLayoutScreenshot = (LinearLayout) findViewById(R.id.layout_screenshot_tip);
        mKnownBtn = (Button) findViewById(R.id.btn_know);

        // A caller can pass 0 to keep the layout's own background.
        if (mBackgroundId != 0) {
            mContainer.setBackgroundResource(mBackgroundId);
        }
        mTopLayout = (FrameLayout) findViewById(R.id.activity_access_control_details);
        // The scene view is added last to the top frame so it covers the content; the REST
        // callbacks switch it to EMPTY, LOADING_SUCCESS or LOADING_FAILED. Retry is disabled, so a
        // failure stays on screen.
        mUiSceneView = new UiSceneView(this, null);
        mUiSceneView.setEmptyMsg("暂无数据");
        mUiSceneView.setFailedMsg("数据加载失败");
        mUiSceneView.setFailedImage(com.taltevo.android.vendor.modual.accesscontrol.R.drawable.entrance_guard_key_list_none_img);
        mUiSceneView.setEmptyImage(com.taltevo.android.vendor.modual.accesscontrol.R.drawable.entrance_guard_key_list_none_img);
        mUiSceneView.setRetryOnFailEnable(false);
        mUiSceneView.getView().setBackgroundColor(Color.parseColor("#32353E"));
        mTopLayout.addView(mUiSceneView.getView());

        mBtnBt.setOnClickListener(mOnClickListener);
        mBtnBt1.setOnClickListener(mOnClickListener);
        mLayoutAuthorize.setOnClickListener(mOnClickListener);
        mLayoutFace.setOnClickListener(mOnClickListener);
        mLayoutTempAuth.setOnClickListener(mOnClickListener);
        mBtnRemote.setOnClickListener(mOnClickListener);
        mLayoutShowHotline.setOnClickListener(mOnClickListener);
        mKnownBtn.setOnClickListener(mOnClickListener);
    }

    private void loadCache() {
        // Restores whether the temp-auth warning was already accepted in an earlier session.
        isTempAuthSwitch = CacheAccessControl.loadTempAuthTipHaveShow(AccessControlDetailsActivity.this);
    }

    //截屏监听
    private void initScreenshotDetector() {
        // Created only from bindView when QR is supported; onResume restarts it and onPause stops
        // it, so it listens only while the QR is on screen.
        mScreenshotDetector = ScreenshotDetector.newInstance(this);
        mScreenshotDetector.setListener(new ScreenshotDetector.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {

                // Any screenshot shows the tip; btn_know hides it again.
                mLayoutScreenshot.setVisibility(View.VISIBLE);
            }
        });
        mScreenshotDetector.startListen();
    }

    /**
     * Fields are assigned on the calling thread, and only the view updates are posted to the UI
     * thread; the click listener later reads these fields.
     */
    private void bindView(GetUserKeyInfoResponse response) {
        if (response == null) {
            return;
        }

        mDoorAccessQRKeyDTO = response.getQrInfo();
        // Each nullable flag becomes 0 when absent, which disables that feature in the checks
        // below.
        isSupportQR = response.getIsSupportQR() == null ? 0 : response.getIsSupportQR();
        isSupportRemote = response.getIsSupportRemote() == null ? 0 : response.getIsSupportRemote();
        isSupportTempAuth = response.getIsSupportTempAuth() == null ? 0 : response.getIsSupportTempAuth();
        isSupportFaceOpen = response.getIsSupportFaceOpen() == null ? 0 : response.getIsSupportFaceOpen();
        // Declared final so the posted Runnable can capture it; a null count shows as 0.
        final int remainCount = response.getOpenRemainCount() == null ? 0 : response.getOpenRemainCount();
        isAuthByCount = response.getIsAuthByCount() == null ? 0 : response.getIsAuthByCount();
        //默认是两天
        maxAuthDay = response.getMaxAuthDay() == null ? 2 : response.getMaxAuthDay();
        maxAuthCount = response.getMaxAuthCount() == null ? 0 : response.getMaxAuthCount();
        mAuthInfo = response.getAuthInfo();
        mBtKey = response.getBlueToothSecret();
        mCustomFields = response.getCustomFields();

        // Captured as final for the same reason, since the hotline scan runs inside the Runnable.
        final List<AclinkKeyExtraActionsDTO> extraActions = response.getExtraActions();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDoorAuthLiteDTO != null) {
                    mTvCompany.setText(mDoorAuthLiteDTO.getOwnerName());
                    // authType 0 hides the authorize label and temp-time section, and 1 shows
                    // them, adding the remaining count when access is counted. Any other value
                    // leaves their visibility as the layout set it.
                    if (mDoorAuthLiteDTO.getAuthType() == 0) {
                        mAuthorize.setVisibility(View.GONE);
                        mLayoutTempTime.setVisibility(View.GONE);
                        mLineDot.setVisibility(View.GONE);
                    } else if (1 == mDoorAuthLiteDTO.getAuthType()) {
                        mAuthorize.setVisibility(View.VISIBLE);
                        if (mBackgroundColor != 0) {
                            mAuthorize.setTextColor(mBackgroundColor);
                        }
                        mLayoutTempTime.setVisibility(View.VISIBLE);
                        mLineDot.setVisibility(View.VISIBLE);

                        if (isAuthByCount == 1) {
                            mTvCount.setVisibility(View.VISIBLE);
                            // For example, remainCount 3 shows a label meaning 3 uses left.
                            mTvCount.setText("剩余" + remainCount + "次");
                        } else {
                            mTvCount.setVisibility(View.GONE);
                        }
                    }
                }

                // QR mode shows the code and the alternate Bluetooth button and starts screenshot
                // detection; without QR, only the main Bluetooth button shows.
                if (1 == isSupportQR) {
                    mQrImg.setVisibility(View.VISIBLE);
                    mBtnBt.setVisibility(View.GONE);
                    mBtnBt1.setVisibility(View.VISIBLE);

                    initScreenshotDetector();
                } else {
                    mQrImg.setVisibility(View.GONE);
                    mBtnBt.setVisibility(View.VISIBLE);
                    mBtnBt1.setVisibility(View.GONE);
                }
                if (1 == isSupportRemote) {
                    mBtnRemote.setVisibility(View.VISIBLE);
                } else {
                    mBtnRemote.setVisibility(View.GONE);
                }
                if (1 == isSupportFaceOpen) {
                    mLayoutFace.setVisibility(View.VISIBLE);
                } else {
                    mLayoutFace.setVisibility(View.GONE);
                }
                if (1 == isSupportTempAuth) {
                    mLayoutTempAuth.setVisibility(View.VISIBLE);
                } else {
                    mLayoutTempAuth.setVisibility(View.GONE);
                }
                // The validity line joins the create and expire times, each formatted without year
                // or milliseconds.
                if (mDoorAccessQRKeyDTO != null) {
                    mTvName.setText(mDoorAccessQRKeyDTO.getDoorDisplayName() == null ? " " : mDoorAccessQRKeyDTO.getDoorDisplayName());
                    String start = DateUtils.getTimeWithOutYearAndMillis(mDoorAccessQRKeyDTO.getCreateTimeMs());
                    String end = DateUtils.getTimeWithOutYearAndMillis(mDoorAccessQRKeyDTO.getExpireTimeMs());
                    mTvTime.setText(start + " 至 " + end + "有效");
                    // A null door type is passed on as 0.
                    showQr(AccessControlDetailsActivity.this, mQrImg, mDoorAccessQRKeyDTO.getDoorType() == null ? 0 : mDoorAccessQRKeyDTO.getDoorType(), mDoorAccessQRKeyDTO.getQrDriver(), mDoorAccessQRKeyDTO.getQrCodeKey(), mDoorAccessQRKeyDTO.getCurrentTime(), mDoorAccessQRKeyDTO.getQrImageTimeout());
                }
                // Every HOTLINE entry overwrites the last one, so with several entries the last
                // one wins; non-hotline entries and null items are skipped.
                if (extraActions != null && extraActions.size() > 0) {
                    for (int i = 0; i < extraActions.size(); i++) {
                        AclinkKeyExtraActionsDTO actionsDTO = extraActions.get(i);
                        if (actionsDTO != null && actionsDTO.getExtraActionType() == AclinkExtraActionsItemType.HOTLINE.getCode()) {
                            mHotlinePhone = actionsDTO.getExtraActionContent();
                            mTvHotline.setText(mHotlinePhone);
                            if (mHotlinePhone != null) {
                                mLayoutShowHotline.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutShowHotline.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * The reply arrives in onRestComplete or onRestError tagged REQUEST_DETAILS and drives
     * bindView or the scene view.
     */
    private void loadData(long authId) {
        GetUserKeyInfoCommand cmd = new GetUserKeyInfoCommand();
        cmd.setAuthId(authId);
        GetUserKeyInfoRequest request = new GetUserKeyInfoRequest(this, cmd);
        request.setId(REQUEST_DETAILS);
        request.setRestCallback(this);
        executeRequest(request.call());

    }

    /**
     * An id of 0 is ignored with no feedback. Otherwise the progress shown here is hidden in
     * onRestComplete or onRestError under REQUEST_REMOTE.
     */
    public void remoteOpenDoor(long mId) {
        if (mId != 0) {
            showProgress("开始远程开门");
            AclinkRemoteOpenCommand cmd = new AclinkRemoteOpenCommand();
            cmd.setAuthId(mId);
            AclinkRemoteOpenRequest request = new AclinkRemoteOpenRequest(this, cmd);
            request.setId(REQUEST_REMOTE);
            request.setRestCallback(this);
            executeRequest(request.call());
        }
    }

    /**
     * Runs only on Lollipop and later. Any exception from these calls, such as a malformed color
     * string, is printed and ignored so onCreate can continue.
     */
    public void setWindowStatusBarColor(Activity activity, String colorString) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(colorString));
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(colorString)));
                window.setNavigationBarColor(Color.parseColor(colorString));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Hides the progress whether or not a toast is shown; null text shows a generic unknown-error
     * message.
     */
    private void showOpendoorResult(String text, boolean isToastShow) {
        if (isToastShow) {
            ToastManager.showToastShort(AccessControlDetailsActivity.this, (text == null) ? "未知错误" : text);
        }
        hideProgress();

    }

    /**
     * Only openDevice 1 is handled: a success toast, hiding the progress, and a single play of the
     * door sound. The player releases itself on completion, and a null from create just skips the
     * sound.
     */
    @Override
    public void aclinkControl(BleDevice bleDevice, byte result, int openDevice, String resultString) {
        if (1 == openDevice) {
            showOpendoorResult("开门成功", true);
            MediaPlayer md = MediaPlayer.create(AccessControlDetailsActivity.this, R.raw.opendoor);
            if (md != null) {
                md.setLooping(false);
                md.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                md.start();
            }
        }
    }

    @Override
    public void onDisConnected(boolean isManual, BleDevice bleDevice, int bleId) {
        hideProgress();
        ToastManager.showToastShort(AccessControlDetailsActivity.this, "连接已断开!");
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, int bleId) {
    }

    @Override
    public void onConnectFail() {
        hideProgress();
        ToastManager.showToastShort(AccessControlDetailsActivity.this, "门禁不在附近");
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

    }

    /**
     * REQUEST_DETAILS: a null response returns false without changing the scene, a null inner
     * response shows EMPTY, and otherwise the data is bound and the scene shows success.
     * REQUEST_REMOTE: any non-null response counts as the command being sent.
     */
    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        if (request == null) {
            return false;
        }
        switch (request.getId()) {
            case REQUEST_DETAILS:
                if (response == null) {
                    return false;
                }
                // The cast expects the details request to produce a GetUserKeyInfoRestResponse.
                GetUserKeyInfoResponse resp = ((GetUserKeyInfoRestResponse) response).getResponse();
                if (resp == null) {
                    mUiSceneView.updateUIStatus(UiSceneView.UiScene.EMPTY);
                    return false;
                }
                bindView(resp);
                mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_SUCCESS);
                return true;
            case REQUEST_REMOTE:
                if (request != null && response != null) {
                    ToastManager.showToastShort(AccessControlDetailsActivity.this, "开门指令发送成功");
                    hideProgress();
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int httpCode, String responseString) {
        switch (request.getId()) {
            case REQUEST_DETAILS:
                mUiSceneView.updateUIStatus(UiSceneView.UiScene.LOADING_FAILED);
                return false;
            case REQUEST_REMOTE:
                hideProgress();
                return false;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On first resume the detector is still null because data has not loaded; it is then
        // started by initScreenshotDetector instead.
        if (mScreenshotDetector != null && isSupportQR == 1) {
            mScreenshotDetector.startListen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Listening stops whenever the screen leaves the foreground; onResume restarts it only in
        // QR mode.
        if (mScreenshotDetector != null) {
            mScreenshotDetector.stopListen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; without it the receiver would outlive
        // the activity.
        unregisterReceiver(btStateBroadcastReceiver);
    }

    /**
     * Picks the QR content by driver (compared ignoring case) and then by door type. Under the
     * ZUOLIN driver, the WIFI, NOWIFI and group types wrap the key with createZlQrCode, while V3
     * and union types use the key as is. Under ZUOLIN_V2, both groups go through the flap-door
     * encoders with the server time and timeout. Any other combination leaves the image unchanged.
     */
    private void showQr(Context context, ImageView qrImageView, byte doorType, String driver, String qrCodeKey, long currentTime, long imageTimeout) {

        if (driver.equalsIgnoreCase(DoorAccessDriverType.ZUOLIN.getCode())) {
            if (doorType == DoorAccessType.ZLACLINK_WIFI.getCode() || doorType == DoorAccessType.ZLACLINK_NOWIFI.getCode()
                    || doorType == DoorAccessType.ACLINK_ZL_GROUP.getCode()) {
                displayQrImage(QrCodeUtil.createZlQrCode(qrCodeKey), qrImageView);
            } else if (doorType == DoorAccessType.ZUOLIN_V3.getCode() || doorType == DoorAccessType.ZLACLINK_UNION.getCode()) {
                displayQrImage(qrCodeKey, qrImageView);
            }
        } else if (driver.equalsIgnoreCase(DoorAccessDriverType.ZUOLIN_V2.getCode())) {
            if (doorType == DoorAccessType.ZLACLINK_WIFI.getCode() || doorType == DoorAccessType.ZLACLINK_NOWIFI.getCode()
                    || doorType == DoorAccessType.ACLINK_ZL_GROUP.getCode()) {
                displayQrImage(QrCodeUtil.createZlQrCodeForFlapDoor(qrCodeKey, currentTime, imageTimeout), qrImageView);
            } else if (doorType == DoorAccessType.ZUOLIN_V3.getCode() || doorType == DoorAccessType.ZLACLINK_UNION.getCode()) {
                displayQrImage(QrCodeUtil.createZlQrCodeForFlapDoorNew(qrCodeKey, currentTime, imageTimeout), qrImageView);

            }
        }
    }

    /**
     * Encodes the content into a bitmap with Encoder; null content clears the image, a null bitmap
     * leaves the previous image in place, and any exception is only logged.
     */
    private void displayQrImage(String content, ImageView imageVie) {
        try {
            if (imageVie != null) {
                if (content != null) {
                    Bitmap bitmap = Encoder.createQRCodeBitmap(content, 400, 10, false, null, 0, false);
                    if (bitmap != null) {
                        imageVie.setImageBitmap(bitmap);
                    }
                } else {
                    imageVie.setImageBitmap(null);
                }
            }

        } catch (Exception e) {
            ELog.i(TAG, "displayQrImage.." + e.toString());
        }
    }

    /**
     * Decodes Base64 image bytes into a drawable; null content clears the image, and a decode
     * failure is logged while the image stays as it was.
     */
    public void displayQrImageBase64(String content, ImageView imageVie) {
        try {
            if (imageVie != null) {
                if (content != null) {
                    byte[] decode = Base64.decode(content, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    if (bitmap != null) {
                        imageVie.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                } else {
                    imageVie.setImageDrawable(null);
                }
            }

        } catch (Exception e) {
            ELog.i(TAG, "displayQrImageBase64.." + e.toString());
        }
    }

    //临时授权使用提示弹窗
    public void showAlertDialog(final Context context) {
        // Cancel leaves isTempAuthSwitch false, so the warning appears again on the next tap.
        // Confirm sets the field and the cache before launching AuthorizeTempActivity with the
        // same arguments as the direct path.
        new AlertDialog.Builder(context)
                .setTitle("使用提示")
                .setMessage("请谨慎使用门禁临时授权功能，避免向未知用户授权，以防安全隐患")
                .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                isTempAuthSwitch = true;
                CacheAccessControl.cacheTempAuthTipHaveShow(context, true);
                ExtraCustomFieldModel model = new ExtraCustomFieldModel();
                model.setData(mCustomFields);
                String extra = GsonHelper.toJson(model);
                AuthorizeTempActivity.actionActivity(context, mDoorAuthLiteDTO.getHardwareId(), mDoorAuthLiteDTO.getDoorId(), mDoorAuthLiteDTO.getDoorName(), isAuthByCount == 1, maxAuthCount, maxAuthDay, extra);
            }
        }).create().show();
    }

    public void showCallAlert(final Context context, final String phone) {
        // Without a phone number no dialog is shown.
        if (phone == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(phone)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Dials the mHotlinePhone field rather than the phone parameter; from the click
                // listener the two hold the same value.
                DeviceUtils.call(AccessControlDetailsActivity.this, mHotlinePhone);
            }
        }).create().show();
    }

    /**
     * Only the main Bluetooth button is updated: it is enabled with its normal selector when the
     * adapter turns on, and disabled with an off icon when it turns off. The transitional states,
     * and the default of 0 when the extra is missing, change nothing.
     */
    private BroadcastReceiver btStateBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
                case BluetoothAdapter.STATE_ON:
                    mBtnBt.setClickable(true);
                    mBtnBt.setBackgroundResource(R.drawable.selector_ac_bt_switch);
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                case BluetoothAdapter.STATE_OFF:
                    mBtnBt.setClickable(false);
                    mBtnBt.setBackgroundResource(com.taltevo.android.vendor.modual.accesscontrol.R.drawable.entrance_guard_key_detail_bluetooth_off_icon);
                    break;
            }
        }
    };
}
