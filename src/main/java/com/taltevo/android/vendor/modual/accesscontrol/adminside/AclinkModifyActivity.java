/*
 * Edits either the name or the description of an access-control door, chosen by the type extra
 * that actionActivityForResult puts in the launch intent. A description edit is one REST update;
 * on success the trimmed text is handed back to the caller as the activity result and the screen
 * closes. A name edit runs three steps in order: a REST request fetches an encrypted command,
 * AclinkController writes it to the Bluetooth device, and only when the device reports success is
 * the name synced to the server by a second REST update, which then returns the result. REST and
 * Bluetooth callbacks both land on this activity, which routes them by request id and by operation
 * code. The text box is reread and trimmed at each step rather than stored in a field.
 */
package com.taltevo.android.vendor.modual.accesscontrol.adminside;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.android.utils.ValidatorUtil;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.UpdateDoorAccessNameRequest;
import com.taltevo.android.vendor.modual.accesscontrol.adminside.request.UpdateDoorAccessRequest;
import com.taltevo.android.vendor.modual.accesscontrol.userside.util.AclinkController;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.ble.data.BleDevice;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.ActivingRestResponse;
import com.taltevo.rest.aclink.DoorMessage;
import com.taltevo.rest.aclink.UpdateDoorAccessCommand;
import com.taltevo.rest.aclink.UpdateDoorAccessNameCommand;

public class AclinkModifyActivity extends BaseFragmentActivity implements AclinkController.AclinkControlCallback, RestCallback{

    private final String TAG = AclinkModifyActivity.class.getSimpleName();
    /**
     * Values for the type extra; any other value, including the default 0 when the extra is
     * missing, gets no title, no length limit and no save action.
     */
    public static final int TYPE_NAME = 1;
    public static final int TYPE_EXPLAIN = 2;
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_DEVICE = "device";
    private static final String EXTRA_DOOR_ID = "door_id";
    private static final String EXTRA_CONTENT = "content";
    private int mType;
    private TextView mTvLeftNum;
    private EditText mEtContent;
    private RelativeLayout mLayoutEdit;
    private TextView mTvTips;
    private BleDevice mDevice;
    private String mContent;
    private long mDoorId;

    /**
     * Ids stamped on each REST request so the shared onRestComplete can tell which step finished.
     */
    private final int REQUEST_UPDATE_NAME = 1;
    private final int REQUEST_UPDATE_DESC = 2;
    private final int REQUEST_SYNC_NAME = 3;

    /**
     * The context is cast to Activity, so it must be one; the result comes back to that activity
     * under requestCode, with the edited text under the same content key used here.
     */
    public static void actionActivityForResult(Context context, BleDevice device, long doorId, int type, String content, int requestCode){
        Intent intent = new Intent(context, AclinkModifyActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_DOOR_ID, doorId);
        intent.putExtra(EXTRA_CONTENT, content);
        ((Activity)context).startActivityForResult(intent, requestCode);
        ((Activity)context).overridePendingTransition(R.anim.activity_bottom_enter, com.taltevo.android.vendor.modual.accesscontrol.R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aclink_modify);

        parseArguments();
        initView();
    }

    private void parseArguments(){
        // Missing extras fall back to 0 for the type and the door id.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        mDevice = getIntent().getParcelableExtra(EXTRA_DEVICE);
        mDoorId = getIntent().getLongExtra(EXTRA_DOOR_ID, 0);
        mContent = getIntent().getStringExtra(EXTRA_CONTENT);
    }

    private void initView(){
        mLayoutEdit = findViewById(R.id.layout_edit);
        mEtContent = findViewById(R.id.et_content);
        mTvLeftNum = findViewById(R.id.tv_leftnum);
        mTvTips = findViewById(com.taltevo.android.vendor.modual.accesscontrol.R.id.tv_tips);

        // The edit area is 90dp tall for a name and 120dp for every other type, including an
        // unknown one.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(mType == TYPE_NAME){
            lp.height = DensityUtils.dp2px(this, 90);
        }else{
            lp.height = DensityUtils.dp2px(this, 120);
        }
        mLayoutEdit.setLayoutParams(lp);

        if(mType == TYPE_NAME){
            setTitle("门禁名称");
            // The limits 26 and 100 appear again in the counter text and in afterTextChanged, so a
            // change must be made in all three places.
            ValidatorUtil.lengthFilter(this, mEtContent, 26, "最多输入26字符");
            mTvLeftNum.setText("0/26");
            mTvTips.setVisibility(View.VISIBLE);
        }else if(mType == TYPE_EXPLAIN){
            setTitle("门禁说明");
            ValidatorUtil.lengthFilter(this, mEtContent, 100, "最多输入100字符");
            mTvLeftNum.setText("0/100");
            mTvTips.setVisibility(View.GONE);
        }

        if(mContent != null){
            mEtContent.setText(mContent);
            // Puts the cursor after the prefilled text; for "Gate A" the selection is 6.
            mEtContent.setSelection(mEtContent.getText().length());
        }

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the counter after every edit from the formatter string, filling in the
                // character count from ValidatorUtil and the type's limit.
                if(mType == TYPE_NAME){
                    mTvLeftNum.setText(getString(R.string.formater_text_limit, String.valueOf(ValidatorUtil.getCharacterCount(s.toString())), "26"));
                }else if(mType == TYPE_EXPLAIN){
                    mTvLeftNum.setText(getString(R.string.formater_text_limit, String.valueOf(ValidatorUtil.getCharacterCount(s.toString())), "100"));
                }
            }
        });
    }

    /**
     * First step of a name change: the command carries only the name, and the reply's encrypted
     * command is handled in the REQUEST_UPDATE_NAME branch of onRestComplete.
     */
    private void updateName(String name){
        showProgress("获取指令...");
        UpdateDoorAccessNameCommand cmd = new UpdateDoorAccessNameCommand();
        cmd.setName(name);
        UpdateDoorAccessNameRequest request = new UpdateDoorAccessNameRequest(this, cmd);
        request.setId(REQUEST_UPDATE_NAME);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Single-step description change; its success is handled in the REQUEST_UPDATE_DESC branch.
     */
    private void updateDesc(long doorId, String desc){
        showProgress("更新中...");
        UpdateDoorAccessCommand cmd = new UpdateDoorAccessCommand();
        cmd.setId(doorId);
        cmd.setDescription(desc);

        UpdateDoorAccessRequest request = new UpdateDoorAccessRequest(this, cmd);
        request.setId(REQUEST_UPDATE_DESC);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Last step of a name change, sent only after the device confirms; it uses the same request
     * class as updateDesc but sets the name and its own id.
     */
    private void syncName(long doorId, String name){
        showProgress("更新中...");
        UpdateDoorAccessCommand cmd = new UpdateDoorAccessCommand();
        cmd.setId(doorId);
        cmd.setName(name);

        UpdateDoorAccessRequest request = new UpdateDoorAccessRequest(this, cmd);
        request.setId(REQUEST_SYNC_NAME);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemMildSelected(MenuItem item) {
        // Asks for confirmation first; the cancel button does nothing and leaves the screen open
        // for more editing.
        if (item.getItemId() == R.id.menu_action_save) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否进行修改？")
                    .setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Text is trimmed at confirm time, so "  Gate A " is sent as "Gate A".
                            String content = mEtContent.getText().toString().trim();
                            if(mType == TYPE_NAME){
                                updateName(content);
                            }else if(mType == TYPE_EXPLAIN){
                                updateDesc(mDoorId, content);
                            }
                        }
                    })
                    .create()
                    .show();
            return true;
        }
        return super.onOptionsItemMildSelected(item);
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        switch (request.getId()){
            case REQUEST_UPDATE_NAME:
                if(request == null || response == null){
                    hideProgress();
                    return false;
                }
                // The reply to the name request is read as an ActivingRestResponse; a null payload
                // just hides the progress and leaves the screen open.
                DoorMessage data = ((ActivingRestResponse) response).getResponse();
                if(data != null){
                    String key = data.getBody().getEncrypted();
                    showProgress("指令设置...");
                    // The progress dialog stays up while the device works and is hidden in
                    // aclinkControl or onConnectFail; the encrypted key is passed on unchanged.
                    AclinkController.instance().setName(this, mDevice, key, this);
                    // This is the only path that returns true; every other path falls through to
                    // return false.
                    return true;
                }else{
                    hideProgress();
                }
                break;

            // Description saved: the trimmed box text is returned under the content key and the
            // screen closes.
            case REQUEST_UPDATE_DESC:
                hideProgress();
                ToastManager.showToastShort(this, "更新成功!");
                String content = mEtContent.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra(EXTRA_CONTENT, content);
                setResult(RESULT_OK, intent);
                finish();

                break;
            // Name now set on both the device and the server, so the trimmed name is returned the
            // same way as a description.
            case REQUEST_SYNC_NAME:
                hideProgress();
                ToastManager.showToastShort(this, "更新成功!");
                String name = mEtContent.getText().toString().trim();
                Intent intent1 = new Intent();
                intent1.putExtra(EXTRA_CONTENT, name);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
        return false;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int error, String message) {
        // A failed REST call at any step only hides the progress; no result is set and the screen
        // stays open, so the user can save again.
        hideProgress();
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase requestBase, RestRequestBase.RestState nowState) {

    }

    @Override
    public void onConnectFail() {
        // A failed Bluetooth connection ends the name change before the device is written, so the
        // server sync never runs.
        hideProgress();
    }

    @Override
    public void onConnectSuccess(BleDevice device, int result) {

    }

    @Override
    public void onDisConnected(boolean isActive, BleDevice device, int result) {

    }

    @Override
    public void aclinkControl(BleDevice device, byte op, int result, String msg) {
        // Progress is hidden for every reported operation, even ones not handled below.
        hideProgress();
        // op 8: set-name result from the device
        if(op == 8){
            // Only result 1 counts as success; any other value is appended to the failure toast,
            // and the server name is left as it was.
            if(result == 1){
                ToastManager.showToastShort(this, "设置成功!");
                String content = mEtContent.getText().toString().trim();
                // Reuses the door id from the launch intent and the current box text, trimmed the
                // same way as in the save dialog.
                syncName(mDoorId, content);
            }else {
                ToastManager.showToastShort(this, "设置失败!..."+result);
            }
        }
    }
}
