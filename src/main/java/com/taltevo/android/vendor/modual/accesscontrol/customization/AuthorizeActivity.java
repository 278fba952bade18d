/*
 * Lets a user grant an SMS-type door authorization for one door, with a start and end time and a
 * chosen description. actionActivity passes the door id, name and background through intent
 * extras, and onCreate reads them, fills the form with default times and requests the list of
 * descriptions. Two lazily built date-time dialogs and a picker write the user's choices back into
 * TextViews, and those shown strings are what the confirm button parses into milliseconds, checks
 * with verifyTime and sends through createAuth. Responses come back through the RestCallback
 * methods, routed by the id set on each request. Success or failure opens the result screen, and
 * an OK result from that screen closes this activity.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.sdk.widget.DateTimePickerDialog;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.picker.PickerView;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.CreateDoorAuthRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.GetShortMessagesRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.CreateDoorAuthCommand;
import com.taltevo.rest.aclink.GetShortMessageCommand;
import com.taltevo.rest.aclink.GetShortMessagesRestResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuthorizeActivity extends BaseFragmentActivity implements RestCallback{

    private final String TAG = AuthorizeActivity.class.getSimpleName();

    public static final int AUTHORIZE_TYPE_APP = 0;
    public static final int AUTHORIZE_TYPE_SMS = 1;
    /**
     * Activity request code for the result screen; onActivityResult finishes this screen only for
     * this code together with RESULT_OK.
     */
    private final int INTENT_REQUEST = 1;

    /**
     * Ids set on outgoing REST requests so onRestComplete and onRestError can tell the two calls
     * apart; they are compared only with request.getId(), never with activity request codes.
     */
    private final int REQUEST_CREATE_AUTH = 1;
    private final int REQUEST_GET_SHORT_MESSAGE = 3;
    
    // intent extra
    public static final String DOOR_ID = "door_id";
    public static final String DOOR_NAME = "door_name";
    /**
     * Private, so only actionActivity sets it; parseArguments falls back to the dark gradient
     * drawable when it is absent.
     */
    private static final String EXTRA_BACKGROUND = "background";

    private EditText inputOrganization;
    private EditText inputName;
    private EditText inputPhone;

    /**
     * Zero means the extra was missing, and createAuth refuses to send a request with a zero door
     * id.
     */
    private long doorId = 0;
    private String doorName;
    private TextView showKeyName;
    private int mBackgroundId;

    private TextView confirmBtn;

    private LinearLayout starttimeLinear;
    private TextView showStartTime;
    private LinearLayout endtimeLinear;
    private TextView showEndTime;
    /**
     * Used both to display and to parse times, so chosen times keep only minute precision and the
     * TextView strings are the single record of the selected range.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private View starttimeLine;
    private View endtimeLine;

    private DateTimePickerDialog endTimePickerDialog;
    private DateTimePickerDialog startTimePickerDialog;

    private LinearLayout mLayoutDesc;
    private TextView mTvDesc;

    private PickerView mPickerView;
    /**
     * Filled from the description response and handed to the picker each time it opens.
     */
    private ArrayList<String> descList = new ArrayList<>();
    /**
     * Stays null until a description loads or is picked; createAuth then sends a single space
     * instead.
     */
    private String mCurDesc;

    /**
     * AccessControl custom authorize
     */
    public static void actionActivity(Context context, long doorId, String doorName, int backgroundId) {
        // The context must be an Activity: the cast for the transition animation runs after
        // startActivity, so any other Context throws ClassCastException once the screen is already
        // launched.
        Intent intent = new Intent(context, AuthorizeActivity.class);
        intent.putExtra(DOOR_ID, doorId);
        intent.putExtra(DOOR_NAME, doorName);
        intent.putExtra(EXTRA_BACKGROUND, backgroundId);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_accesscontrol_authorize);
        // Order matters: initView reads mBackgroundId and doorName set by parseArguments, and the
        // description response writes into mTvDesc, which initView looks up.
        parseArguments();
        initView();
        loadDesc();

    }

    private void initView() {
        showKeyName = (TextView)findViewById(com.taltevo.android.R.id.tv_keyname);

        starttimeLinear = (LinearLayout)findViewById(com.taltevo.android.R.id.starttimeLinear);
        showStartTime = (TextView)findViewById(com.taltevo.android.R.id.showStartTime);
        endtimeLinear = (LinearLayout)findViewById(com.taltevo.android.R.id.endtimeLinear);
        showEndTime = (TextView)findViewById(com.taltevo.android.R.id.showEndTime);
        confirmBtn = (TextView)findViewById(com.taltevo.android.R.id.btn_confirm);

        inputOrganization = (EditText)findViewById(com.taltevo.android.R.id.et_organization);
        inputName = (EditText)findViewById(com.taltevo.android.R.id.et_name);
        inputPhone = (EditText)findViewById(com.taltevo.android.R.id.et_phone);

        mLayoutDesc = (LinearLayout) findViewById(com.taltevo.android.R.id.descLinear);
        mTvDesc = (TextView) findViewById(com.taltevo.android.R.id.showDesc);

        starttimeLine = findViewById(com.taltevo.android.R.id.starttimeLine);
        endtimeLine = findViewById(com.taltevo.android.R.id.endtimeLine);

        // Background comes from the launcher's extra or the parseArguments default.
        showKeyName.setBackgroundResource(mBackgroundId);

        //设置默认开始时间和结束时间
        Calendar calendar = Calendar.getInstance();
        // Defaults: a screen opened at 09:30 shows 09:30 today as start and 09:30 tomorrow as end,
        // a one-day range that passes verifyTime.
        Date startTime = calendar.getTime();
        String startTimeString = dateFormat.format(startTime);
        showStartTime.setText(startTimeString);
        //默认结束时间为当前时间加1天
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date endTime = calendar.getTime();
        String endTimeString = dateFormat.format(endTime);
        showEndTime.setText(endTimeString);

        //设置门禁名称
        if (doorName != null) {
            showKeyName.setText("门禁：" + doorName);
        }
        
        initListener();

        starttimeLinear.setVisibility(View.VISIBLE);
        starttimeLine.setVisibility(View.VISIBLE);
        endtimeLinear.setVisibility(View.VISIBLE);
        endtimeLine.setVisibility(View.VISIBLE);
    }

    private void initListener(){
        // 确认授权
        confirmBtn.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // Any exception here, such as a time string that fails to parse, is only logged,
                // and the progress indicator is hidden in case it was shown.
                try {
                    String organization = inputOrganization.getText().toString().trim();
                    String name = inputName.getText().toString().trim();
                    String phone = inputPhone.getText().toString().trim();
                    String startTimeStr = showStartTime.getText().toString();
                    String endTimeStr = showEndTime.getText().toString();

                    // One Calendar is reused for both parses; because the format has no seconds,
                    // each resulting millisecond value is a whole multiple of 60000.
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTime(dateFormat.parse(startTimeStr));
                    //精确到毫秒
                    long validFromMs=calendar.getTimeInMillis();

                    calendar.setTime(dateFormat.parse(endTimeStr));
                    long validEndMs=calendar.getTimeInMillis();

                    // Phone is the only field checked for emptiness; an empty organization is sent
                    // as an empty string.
                    if(!TextUtils.isEmpty(phone)){
                        //验证时间
                        if(verifyTime(startTimeStr, endTimeStr)){
                            // Progress is shown before createAuth, which hides it itself if it
                            // refuses to send.
                            showProgress("正在提交...");
                            hideSoftInputFromWindow();
                            createAuth(phone, doorId, validFromMs, validEndMs, organization, mCurDesc);
                        }
                    }else{
                        Toast.makeText(AuthorizeActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    hideProgress();
                    ELog.i(TAG, "confirmBtn...click..."+e.toString());
                }
            }
        });

        //授权开始时间
        starttimeLinear.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                showStartTimePicker();
            }
        });

        //授权结束时间
        endtimeLinear.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                showEndTimePicker();
            }
        });

        mLayoutDesc.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                showPickerview();
            }
        });
    }

    private void parseArguments(){
        doorId = getIntent().getLongExtra(DOOR_ID, 0);
        doorName = getIntent().getStringExtra(DOOR_NAME);
        mBackgroundId = getIntent().getIntExtra(EXTRA_BACKGROUND, com.taltevo.android.R.drawable.shape_bg_gradient_dark);
    }

    private void showStartTimePicker(){
        // Built on first open with the current time as its initial value, then reused on later
        // opens.
        if (startTimePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            startTimePickerDialog = new DateTimePickerDialog(this, new DateTimePickerDialog.OnConfirmClickedListener() {
                @Override
                public void onConfirmClicked() {
                    // A null calendar leaves the shown start unchanged. The start is not checked
                    // against the end here, so an inverted range is caught only when confirm runs
                    // verifyTime.
                    Calendar selectedCal = startTimePickerDialog.getCalendar();
                    if(selectedCal != null){
                        Date currentTime = selectedCal.getTime();
                        String timeStr = dateFormat.format(currentTime);
                        showStartTime.setText(timeStr);
                    }
                }
                @Override
                public void onCancelClicked() {

                }
            }, "时间选择", calendar);
        }
        startTimePickerDialog.show();
    }

    private void showEndTimePicker(){
        if (endTimePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            // Initial value is now plus one day, matching the default end set in initView.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            endTimePickerDialog = new DateTimePickerDialog(this, new DateTimePickerDialog.OnConfirmClickedListener() {
                @Override
                public void onConfirmClicked() {
                    // The new end is validated against the start currently shown; if rejected, the
                    // old end stays and verifyTime shows why.
                    String startTimeStr = showStartTime.getText().toString();
                    Calendar selectedCal = endTimePickerDialog.getCalendar();
                    if(selectedCal != null){
                        Date currentTime = selectedCal.getTime();
                        String endTimeString = dateFormat.format(currentTime);
                        //验证时间
                        if(verifyTime(startTimeStr, endTimeString)){
                            Date earliestTime = selectedCal.getTime();
                            String timeStr = dateFormat.format(earliestTime);
                            showEndTime.setText(timeStr);
                        }
                    }
                }
                @Override
                public void onCancelClicked() {

                }
            }, "时间选择", calendar);
        }
        endTimePickerDialog.show();
    }

    private void showPickerview() {
        // Created once, with its view added to the activity's content root; later opens reuse the
        // same view.
        if (mPickerView == null) {
            mPickerView = new PickerView(this);

            View view = mPickerView.getView();

            ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            rootView.addView(view);

            mPickerView.setCancelButtonVisibility(true);

            mPickerView.setPositiveTextColor(getResources().getColor(com.taltevo.android.R.color.sdk_color_099));
        }

        // The list and listener are set on every open, so descriptions that arrived after the
        // first open still appear.
        mPickerView.setDataList(descList);
        mPickerView.setOnPositiveClickListener(new PickerView.OnPositiveClickListener() {
            @Override
            public void onClick(int position) {
                mCurDesc = mPickerView.getItem(position);
                // A null item is shown as a single space so the row keeps its text.
                mTvDesc.setText(mCurDesc == null ? " " : mCurDesc);
            }
        });

        mPickerView.show();
    }

    /**
     * Returns true only when both strings parse and the end is strictly after the start by at most
     * 365 days. For example, equal start and end give a difference of 0 and the "end must be
     * later" toast; a range of 365 days passes, while 365 days and one minute fails because
     * 365*24*3600 is computed as an int (31536000) and then widened by 1000l to 31536000000 ms.
     * Empty strings or a parse error return false with no toast.
     */
    private boolean verifyTime(String start, String end){
        if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)){
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateFormat.parse(start));
                long validFromMs = calendar.getTimeInMillis();
                calendar.setTime(dateFormat.parse(end));
                long validEndMs = calendar.getTimeInMillis();
                long timeDiff = validEndMs - validFromMs;
                if(timeDiff > 0){
                    //授权时长不能超过一年
                    if(timeDiff > 365 * 24 * 3600 * 1000l){
                        Toast.makeText(this, "授权时间不能大于一年", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    return true;
                }else{
                    Toast.makeText(this, "结束时间须大于开始时间", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }catch (Exception e){
                return false;
            }
        }
        return false;
    }

    private void loadDesc() {

        GetShortMessageCommand cmd = new GetShortMessageCommand();
        // Same fixed namespace id as createAuth uses.
        cmd.setNamespaceId(999929);

        GetShortMessagesRequest request = new GetShortMessagesRequest(this, cmd);
        // This id routes the response to the description branch of onRestComplete.
        request.setId(REQUEST_GET_SHORT_MESSAGE);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    private void createAuth(String phone,long doorId,long validFromMs,long validEndMs,String organization,String description){
        // Sends only when phone is non-null and the door id and both times are nonzero; otherwise
        // it just logs and hides progress, so the user gets no message.
        if (
            phone != null
            && 0 != doorId
            && 0 != validFromMs
            && 0 != validEndMs
        ) {
            CreateDoorAuthCommand cmd = new CreateDoorAuthCommand();
            cmd.setPhone(phone);
            cmd.setDoorId(doorId);
            // Authorization type is always the SMS constant here.
            cmd.setAuthType((byte)AUTHORIZE_TYPE_SMS);
            cmd.setNamespaceId(999929);
            cmd.setValidFromMs(validFromMs);
            cmd.setValidEndMs(validEndMs);
            // Organization from the confirm path is never null because it comes from trim(), so in
            // practice this substitution matters for a missing description.
            if(organization == null){
                organization = " ";
            }
            cmd.setOrganization(organization);
            if(description == null){
                description = " ";
            }
            cmd.setDescription(description);
            CreateDoorAuthRequest request = new CreateDoorAuthRequest(this, cmd);
            request.setId(REQUEST_CREATE_AUTH);
            request.setRestCallback(this);
            executeRequest(request.call());
        }else{
            ELog.i(TAG, "createAuth...参数有null");
            hideProgress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen launched with INTENT_REQUEST can close this screen, and only when
        // it returns RESULT_OK.
        if (requestCode == INTENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        switch (request.getId()) {
            case REQUEST_CREATE_AUTH:
                hideProgress();
                if(request != null && response != null){
                    if (response != null) {
                        // Success opens the result screen with 0 as the third argument, where the
                        // error path passes 1.
                        AuthorizeresultActivity.actionActivityForResult(this, INTENT_REQUEST, 0, 0);
                    }
                    return true;
                }
                return false;

            case REQUEST_GET_SHORT_MESSAGE :
                if (request != null && response != null) {
                    // The cast holds because REQUEST_GET_SHORT_MESSAGE is set only on the
                    // GetShortMessagesRequest built in loadDesc.
                    GetShortMessagesRestResponse getShortMessagesRestResponse = (GetShortMessagesRestResponse) response;
                    if(getShortMessagesRestResponse.getResponse() != null) {
                        List<String> messages = getShortMessagesRestResponse.getResponse().getMessages();
                        // A null or empty list leaves descList and the shown text untouched.
                        // Otherwise the first message is preselected, so confirming without
                        // opening the picker still sends it.
                        if (messages != null && messages.size() > 0) {
                            // 默认选中第一个
                            mCurDesc = messages.get(0);
                            descList.clear();
                            descList.addAll(messages);
                            mTvDesc.setText(messages.get(0));
                        }
                    }
                    // True marks the response as handled, even when it carried no messages.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescriptionFormat) {
        // Only a failed authorization opens the result screen. A failed description load leaves
        // the description empty. This always returns false (the default handling shows the error).
        switch (request.getId()) {
        case REQUEST_CREATE_AUTH: {
            hideProgress();
            AuthorizeresultActivity.actionActivityForResult(this, INTENT_REQUEST, 1, 0);
            break;
        }
        default:
            break;
    }
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        switch (state) {
            case DONE:
                switch (request.getId()){
                    default: break;
                }
            default:
                break;
        }
    }
}
