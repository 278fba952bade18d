/*
 * Settings screen for shake-to-open and for the facial-recognition photo status. It receives the
 * user's door keys as a JSON string plus an initial face status byte, restores the saved shake
 * switch and door from SharedPreferenceManager, and matches the saved MAC against the keys to show
 * a door name. Toggling the switch saves the config and sends an UpdateShakeOpenDoorRequest, while
 * picking a door goes through ShakeDeviceChooseActivity and comes back through onActivityResult.
 * The face status is refreshed from the server through mHandler, whose callbacks end in
 * onRequestComplete or onRequestError, replacing the spinner with the status text.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.utils.Stash;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.main.fragment.rest.UpdateShakeOpenDoorRequest;
import com.taltevo.android.vendor.modual.accesscontrol.AccessControlHandler;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.controller.ShakeController;
import com.taltevo.android.vendor.modual.accesscontrol.userside.ShakeDeviceChooseActivity;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ShakeConfig;
import com.taltevo.android.volley.framwork.Request;
import com.taltevo.android.volley.vendor.RequestHandler;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AesUserKeyDTO;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;
import com.taltevo.rest.aclink.FaceRecognitionPhotoDTO;
import com.taltevo.rest.aclink.ListFacialRecognitionPhotoByUserResponse;
import com.taltevo.rest.aclink.ListFacialRecognitionPhotoByUserRestResponse;
import com.taltevo.rest.user.UpdateShakeOpenDoorCommand;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 摇一摇开门的设置
 */
public class AccessControlSettingActivity1 extends BaseFragmentActivity {
    /**
     * Intent extra key for the door key list, which is carried as a JSON string that
     * parseArguments reads back with GsonHelper.
     */
    private static final String EXTRA_SERIALIZABLE_OBJECT = "device_list";
    /**
     * Result-intent keys read in onActivityResult for the REQUESTCODE case.
     */
    public static final String EXTRA_DOORMAC = "door_mac";
    public static final String EXTRA_DOORNAME = "door_name";
    private static final String EXTRA_FACE_STATUS = "face_status";
    /**
     * REQUESTCODE is passed to ShakeDeviceChooseActivity; a REQUEST_SHOT_RESULT result triggers a
     * refresh of the face photo list in onActivityResult.
     */
    private static final int REQUESTCODE = 1;
    private static final int REQUEST_SHOT_RESULT = 2;
    private SwitchCompat mShake;
    private LinearLayout mlayoutSettingShake;
    private LinearLayout mLayoutShakeSwitch;
    private LinearLayout mLayoutSettingFace;
    private TextView mTvDevice;
    private TextView mTxtFaceStatus;
    private String mDoorName;
    private String mMacAddress;
    /**
     * Face sync code, first taken from the launching intent and then replaced by the server's
     * value in onRequestComplete; the face row passes it on to AccessControlFaceStatusActivity.
     */
    private byte mFaceStatus;
    private ContentLoadingProgressBar mProgressBar;
    /**
     * Status text for mTxtFaceStatus; it survives between responses, so an error or an empty photo
     * list still shows the last known status.
     */
    private String mCurrentStatus;
    private UpdateShakeOpenDoorRequest request;
    /**
     * True while an UpdateShakeOpenDoorRequest is pending; both the success and error callbacks
     * clear it.
     */
    private boolean isRequesting = false;
    private ArrayList<AesUserKeyDTO> mDataList = new ArrayList<>();

    /**
     * data must be a JSON array of AesUserKeyDTO and status a face sync code; both are stored
     * under the extra keys above.
     */
    public static void actionActivity(Context context, String data, byte status) {
        Intent intent = new Intent(context, AccessControlSettingActivity1.class);
        intent.putExtra(EXTRA_SERIALIZABLE_OBJECT, data);
        intent.putExtra(EXTRA_FACE_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_control_activity_access_control_setting);
        // Arguments must be parsed before initView, which reads mDataList and mFaceStatus.
        parseArguments();
        initView();
    }


    private void parseArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            String tmp = intent.getStringExtra(EXTRA_SERIALIZABLE_OBJECT);
            mDataList = (ArrayList<AesUserKeyDTO>) GsonHelper.fromJson(tmp, new TypeToken<List<AesUserKeyDTO>>() {
            }.getType());
            // A missing extra defaults to 0, which initView labels as not uploaded until the
            // server answers.
            mFaceStatus = intent.getByteExtra(EXTRA_FACE_STATUS, (byte) 0);
        }
    }

    private void initView() {
        mlayoutSettingShake = findViewById(R.id.layout_setting_shake);
        mShake = findViewById(R.id.switch_accesscontrol_shake);
        mTvDevice = findViewById(R.id.tv_device);
        mLayoutShakeSwitch = findViewById(R.id.layout_shake_switch);
        mLayoutSettingFace = findViewById(R.id.layout_setting_face);
        mTxtFaceStatus = findViewById(R.id.tv_face_status);
        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(AccessControlSettingActivity1.this, com.taltevo.android.R.color.sdk_color_114), PorterDuff.Mode.MULTIPLY);
        // The spinner stays visible until the face photo list comes back. onRequestComplete hides
        // it only when the response body is non-null; onRequestError hides it too.
        mProgressBar.show();
        mlayoutSettingShake.setOnClickListener(mildClickListener);
        mLayoutShakeSwitch.setOnClickListener(mildClickListener);
        mLayoutSettingFace.setOnClickListener(mildClickListener);

        // Initial label from the intent's code; codes outside 0 to 3 leave mCurrentStatus null
        // until a response sets it.
        switch (mFaceStatus) {
            case 0:
                mCurrentStatus = "未上传";
                break;
            case 1:
                mCurrentStatus = "已上传";
                break;
            case 2:
                mCurrentStatus = "审核中";
                break;
            case 3:
                mCurrentStatus = "审核失败";
                break;
        }
        ShakeConfig shakeConfig = SharedPreferenceManager.getShakeConfig(AccessControlSettingActivity1.this);
        if (shakeConfig != null) {
            boolean shake = shakeConfig.isShake();
            mMacAddress = shakeConfig.getMacAddress();
            mShake.setChecked(shake);
            // Looks up the saved MAC in the key list, ignoring case, and the first match gives the
            // label. Example: saved "aa:bb" matches a key with hardware id "AA:BB"; if that key's
            // door name is empty, the MAC itself is shown. With no match mDoorName stays null.
            if (!Utils.isNullString(mMacAddress) && CollectionUtils.isNotEmpty(mDataList)) {
                for (AesUserKeyDTO privelegePrompt : mDataList) {
                    String macAddress1 = privelegePrompt.getHardwareId();
                    if (!Utils.isNullString(macAddress1) && macAddress1.equalsIgnoreCase(mMacAddress)) {
                        mDoorName = Utils.isNullString(privelegePrompt.getDoorName()) ? mMacAddress : privelegePrompt.getDoorName();
                        mTvDevice.setText(mDoorName);
                        break;
                    }
                }
            }
        }

        // The listener is attached after setChecked above, so restoring the saved state neither
        // saves nor uploads again; each later change, including taps on the switch row, saves the
        // config and notifies the server.
        mShake.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceManager.saveShakeConfig(AccessControlSettingActivity1.this, isChecked, mMacAddress);
            // Checked maps to 1 and unchecked to 0.
            uploadShakeStatus((byte) (isChecked ? 1 : 0), mMacAddress);
            if (isChecked) {
                mTvDevice.setText(mDoorName);
                ShakeController.getInstance().initialize(AccessControlSettingActivity1.this);
            } else {
                mTvDevice.setText("未设置");
            }
        });
        mHandler.listFacialRecognitionPhotoByUser();
    }

    /**
     * 通知服务器
     */
    private void uploadShakeStatus(byte isOpen, String macAddress) {
        // With no door chosen, the preference has already been saved locally but the server is not
        // told.
        if (Utils.isNullString(macAddress)) {
            return;
        }
        // Cancels a request still in flight so that only the latest toggle is pending.
        if (isRequesting && request != null) {
            request.cancel();
        }
        isRequesting = true;
        UpdateShakeOpenDoorCommand command = new UpdateShakeOpenDoorCommand();
        command.setShakeOpenDoor(isOpen);
        command.setHardwareId(macAddress);
        request = new UpdateShakeOpenDoorRequest(AccessControlSettingActivity1.this, command);
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
                isRequesting = false;
                return true;
            }

            @Override
            public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

            }

            @Override
            public boolean onRestError(RestRequestBase request, int errorCode, String message) {
                isRequesting = false;
                return false;
            }
        });
        executeRequest(request.call());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SHOT_RESULT:
                    mHandler.listFacialRecognitionPhotoByUser();
                    break;
                // The picked door replaces the current name and MAC, but they are only written to
                // preferences and uploaded the next time the switch changes. An empty name keeps
                // the old label on screen.
                case REQUESTCODE:
                    mDoorName = data.getStringExtra(EXTRA_DOORNAME);
                    mMacAddress = data.getStringExtra(EXTRA_DOORMAC);
                    if (!Utils.isNullString(mDoorName)) {
                        mTvDevice.setText(mDoorName);
                    }
                    break;
            }
        }
    }

    public void showDialog(String info) {
        // Returns without a dialog when Utils.isNullString rejects the text.
        if (Utils.isNullString(info)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示")
                .setMessage(info)
                .setNegativeButton("我知道了", null)
                .create()
                .show();
    }

    MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View view) {
            switch (view.getId()) {
                // Builds one DoorAuthLiteDTO per key, with door id, name and hardware id in list
                // order, for the picker started with REQUESTCODE.
                case R.id.layout_setting_shake:
                    GsonHelper.toJson(mDataList);
                    ArrayList<DoorAuthLiteDTO> doors = new ArrayList<>();
                    for (AesUserKeyDTO key : mDataList) {
                        doors.add(new DoorAuthLiteDTO(key.getDoorId(), key.getDoorName(), key.getHardwareId()));
                    }
                    ShakeDeviceChooseActivity.actionActivityForResult(AccessControlSettingActivity1.this, doors, REQUESTCODE);
                    break;
                case R.id.layout_shake_switch:
                    // Flipping the switch fires the OnCheckedChangeListener set in initView, so a
                    // row tap acts like a switch tap.
                    mShake.setChecked(!mShake.isChecked());
                    break;
                case R.id.layout_setting_face:
                    // Passes the current mFaceStatus, which onRequestComplete may have rewritten.
                    AccessControlFaceStatusActivity.actionActivity(AccessControlSettingActivity1.this, mFaceStatus);
                    break;
            }

        }
    };

    private void onRequestComplete(RestRequestBase request, RestResponseBase response) {
        // Precondition: every response routed here is a
        // ListFacialRecognitionPhotoByUserRestResponse.
        ListFacialRecognitionPhotoByUserRestResponse rest = (ListFacialRecognitionPhotoByUserRestResponse) response;
        ListFacialRecognitionPhotoByUserResponse targetResponse = rest.getResponse();
        if (targetResponse != null) {
            List<FaceRecognitionPhotoDTO> photos = targetResponse.getListPhoto();

            if (CollectionUtils.isNotEmpty(photos)) {
                // Only the first photo's sync status decides the label; a null status counts as
                // not uploaded.
                FaceRecognitionPhotoDTO dto = photos.get(0);
                mFaceStatus = dto.getSyncStatus() == null ? FaceSyncStatus.NOT_UPLOADED.getCode() : dto.getSyncStatus();
                switch (FaceSyncStatus.fromCode(mFaceStatus)) {
                    case NOT_UPLOADED:
                        mCurrentStatus = "未上传";
                        break;
                    case UPLOAD_SUCCEED:
                        mCurrentStatus = "已上传";
                        break;
                    case CHECKING:
                        mCurrentStatus = "审核中";
                        break;
                    case CHECK_FAILURE:
                        // For a failed check the photo count matters: one photo shows the failure,
                        // and two photos show uploaded if the "is_i_know" flag in Stash is true.
                        // Example: two photos, the first failed, flag true gives the uploaded
                        // label and sets mFaceStatus to the success code. With more than two
                        // photos the previous label is kept.
                        if (photos.size() == 1) {
                            mCurrentStatus = "审核失败";
                        } else if (photos.size() == 2) {
                            boolean ok = Stash.getBoolean("is_i_know", false);
                            if (ok) {
                                mCurrentStatus = "已上传";
                                mFaceStatus = FaceSyncStatus.UPLOAD_SUCCEED.getCode();
                            } else {
                                mCurrentStatus = "审核失败";
                            }
                        }
                        break;
                }
                mTxtFaceStatus.setText(mCurrentStatus);
                mProgressBar.hide();
                mTxtFaceStatus.setVisibility(View.VISIBLE);
            } else {
                mTxtFaceStatus.setText(mCurrentStatus);
                mProgressBar.hide();
                mTxtFaceStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the last known status in place of the spinner, so a failed load still shows text.
     */
    private boolean onRequestError(RestRequestBase request, int error, String message) {
        mTxtFaceStatus.setText(mCurrentStatus);
        mProgressBar.hide();
        mTxtFaceStatus.setVisibility(View.VISIBLE);
        return false;
    }

    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

    }

    /**
     * Forwards the handler's completion and error callbacks to onRequestComplete and
     * onRequestError, and runs its requests through the activity's executeRequest; the progress
     * hooks are empty because mProgressBar is driven directly.
     */
    private AccessControlHandler mHandler = new AccessControlHandler(this) {
        @Override
        public void onStateChanged(RestRequestBase request, RestRequestBase.RestState state) {

        }

        @Override
        public boolean onError(RestRequestBase request, int error, String message) {
            return onRequestError(request, error, message);
        }

        @Override
        public void progressShow() {

        }

        @Override
        public void progressHide() {

        }

        @Override
        public void onComplete(RestRequestBase request, RestResponseBase response) {
            onRequestComplete(request, response);
        }

        @Override
        public void requestForResult(RequestHandler.OnRequestForResultListener listener, Intent intent, int event) {

        }

        @Override
        public void call(Request request) {
            executeRequest(request);
        }

        @Override
        public void cancel(Request request) {
            request.cancel();
        }
    };
}
