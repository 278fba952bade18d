/*
 * Collects a visitor's name, phone, note and any extra form fields, then asks a REST service to
 * issue a temporary door key, either valid for a time window or for a chosen number of uses. The
 * launch intent supplies the door, the mode, the maximum days or uses and the JSON field list.
 * onCreate must parse those extras before building the view, because the view reads them. The
 * confirm button validates the input and converts the displayed times to milliseconds before
 * sending the request. The REST callbacks then hide the progress dialog and open the result
 * screen.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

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
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.AuthorizeresultActivity;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.CreateDoorVistorRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.GetShortMessagesRequest;
import com.taltevo.android.vendor.modual.accesscontrol.userside.item.KeyEditItem;
import com.taltevo.android.vendor.modual.accesscontrol.userside.item.KeySelectItem;
import com.taltevo.android.vendor.modual.accesscontrol.userside.model.ExtraCustomFieldModel;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.AclinkFormTitlesDTO;
import com.taltevo.rest.aclink.AclinkFormTitlesStatus;
import com.taltevo.rest.aclink.CreateCustomFieldCommand;
import com.taltevo.rest.aclink.CreateDoorVisitorCommand;
import com.taltevo.rest.aclink.GetShortMessageCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuthorizeTempActivity extends BaseFragmentActivity implements RestCallback {

    /**
     * Used only as the log tag for ELog calls.
     */
    private final String TAG = AuthorizeTempActivity.class.getSimpleName();

    /**
     * Activity request codes. They are separate from the REST request ids below, so a code here
     * may share a value with one of those ids.
     */
    private final int INTENT_REQUEST = 1;
    private final int INTENT_REQUEST_CHOOSE = 2;

    /**
     * REST request ids, read back through request.getId() in the callbacks.
     */
    private final int REQUEST_CREATE_SMS_AUTH = 1;
    private final int REQUEST_GET_SHORT_MESSAGE = 2;

    //门锁ID
    public final static String EXTRA_DOOR_ID = "door_id";
    //门锁名称
    public final static String EXTRA_DOOR_NAME = "door_name";
    //门锁mac地址
    private static final String EXTRA_MAC ="mac";
    //时间授权
    private static final String EXTRA_TIME_AUTHORIZE ="time";
    //次数授权
    private static final String EXTRA_TIME_AUTHORIZE_COUNT ="count";
    //授权日期
    private static final String EXTRA_AUTH_DAY ="auth_day";
    //自定义授权字段
    private static final String EXTRA_JSON = "json";

    /**
     * Stays 0 when the launch intent has no door id; createSmsAuth then sends nothing.
     */
    private long doorId;
    private LinearLayout starttimeLinear, endtimeLinear, mLayoutContainer, mLayoutTimes;
    private TextView showKeyName, showStartTime, showEndTime,  confirmBtn, mTimes;
    private EditText inputName, inputPhone, mEtNote;
    private View mTimesLine;
    private String doorName;
    /**
     * Extra form fields decoded from the JSON extra; null when no JSON was passed.
     */
    private List<AclinkFormTitlesDTO> mExtraData;
    /**
     * Keeps times at minute precision. Parsing a displayed time back gives seconds of zero, so the
     * difference between two displayed times is a whole number of minutes.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DateTimePickerDialog startTimePickerDialog;
    private DateTimePickerDialog endTimePickerDialog;
    private String mMacAddress;//门锁的mac地址
    private boolean mEnableAmount;//是否是次数授权
    /**
     * Stays 0 until the count picker is confirmed; confirm rejects 0 in count mode.
     */
    private int mChooseCount;//授权的次数

    private PickerView mCountPickerView;
    /**
     * Rebuilt from mMaxCount each time the picker opens.
     */
    private ArrayList<String> countList = new ArrayList<String>();
    private int mMaxDuration = 2;//最大授权的天数
    private int mMaxCount = 2;//最大授权的次数

    //跳转到创建临时钥匙的界面
    public static void actionActivity(Context context, String mAddress, long doorId, String doorName, boolean enableAmount, int count, int day, String json) {

        // The context must be an Activity, because the cast after startActivity throws a
        // ClassCastException otherwise.
        Intent intent = new Intent(context, AuthorizeTempActivity.class);
        intent.putExtra(EXTRA_DOOR_ID, doorId);
        intent.putExtra(EXTRA_DOOR_NAME, doorName);
        intent.putExtra(EXTRA_MAC, mAddress);
        intent.putExtra(EXTRA_TIME_AUTHORIZE, enableAmount);
        intent.putExtra(EXTRA_TIME_AUTHORIZE_COUNT, count);
        intent.putExtra(EXTRA_AUTH_DAY, day);
        intent.putExtra(EXTRA_JSON, json);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.taltevo.android.R.layout.activity_accesscontrol_onecard_authorize);

        // parseArguments must run first: initView reads doorName, mEnableAmount and mExtraData.
        parseArguments();
        initView();
        //获取描述信息
        loadDesc();
    }

    private void initView(){

        showKeyName = (TextView)findViewById(com.taltevo.android.R.id.tv_keyname);
        starttimeLinear = (LinearLayout)findViewById(com.taltevo.android.R.id.starttimeLinear);
        showStartTime = (TextView)findViewById(com.taltevo.android.R.id.showStartTime);
        endtimeLinear = (LinearLayout)findViewById(com.taltevo.android.R.id.endtimeLinear);
        showEndTime = (TextView) findViewById(com.taltevo.android.R.id.showEndTime);
        confirmBtn = (TextView) findViewById(com.taltevo.android.R.id.btn_confirm);
        inputName = (EditText) findViewById(com.taltevo.android.R.id.et_name);
        inputPhone = (EditText) findViewById(com.taltevo.android.R.id.et_phone);
        //次数
        mTimesLine = findViewById(com.taltevo.android.R.id.line_times);
        mLayoutTimes = (LinearLayout)findViewById(com.taltevo.android.R.id.layout_times);
        mTimes = (TextView)findViewById(com.taltevo.android.R.id.tv_times);
        mEtNote = (EditText) findViewById(com.taltevo.android.R.id.et_note);
        mLayoutContainer = (LinearLayout)findViewById(com.taltevo.android.R.id.layout_container);

        // The defaults are now and exactly one day later, so the default window passes verifyTime
        // while mMaxDuration is at least 1.
        Calendar cal = Calendar.getInstance();
        Date startTime = cal.getTime();
        String startStr = dateFormat.format(startTime);
        showStartTime.setText(startStr);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date endTime = cal.getTime();
        String endStr = dateFormat.format(endTime);
        showEndTime.setText(endStr);

        if (doorName!=null){
            showKeyName.setText(doorName);
        }
        //次数授权
        if (mEnableAmount) {
            mTimesLine.setVisibility(View.VISIBLE);
            mLayoutTimes.setVisibility(View.VISIBLE);
        } else {
            mTimesLine.setVisibility(View.GONE);
            mLayoutTimes.setVisibility(View.GONE);
        }

        //点击确认申请
        confirmBtn.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                try{
                    String userName = inputName.getText().toString().trim();
                    String phone = inputPhone.getText().toString().trim();
                    String sTimeStr = showStartTime.getText().toString();
                    String eTimeStr = showEndTime.getText().toString();
                    String note = mEtNote.getText().toString().trim();
                    // The checks run in this order, and the first failure shows a toast and stops.
                    // Name and phone are checked first, then the count in count mode, then each
                    // extra field.
                    if(Utils.isNullString(userName)){
                        Toast.makeText(AuthorizeTempActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(Utils.isNullString(phone)){
                        Toast.makeText(AuthorizeTempActivity.this, "请输入电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mEnableAmount && mChooseCount <= 0) {
                        Toast.makeText(AuthorizeTempActivity.this, "请选择授权次数", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Receives one entry per extra field row in container order, including
                    // optional fields left empty.
                    List<CreateCustomFieldCommand> customCommands = new ArrayList<CreateCustomFieldCommand>();

                    //校验是否必填
                    if (mLayoutContainer != null) {
                        // Only children whose tag holds a KeySelectItem or KeyEditItem are fields;
                        // the separator views have no tag and are skipped.
                        for (int i = 0; i < mLayoutContainer.getChildCount(); i++)
                        {
                            View childView = mLayoutContainer.getChildAt(i);
                            if (childView.getTag() != null) {
                                if (childView.getTag() instanceof KeySelectItem) {
                                    KeySelectItem selectItem = (KeySelectItem) childView.getTag();
                                    byte status = selectItem.getData().getStatus();
                                    long id = selectItem.getData().getId();
                                    String content = selectItem.getContent();
                                    // A required field with empty content aborts the whole submit.
                                    // Otherwise the field's id and current content are added, even
                                    // when the content is empty.
                                    if (status == AclinkFormTitlesStatus.NECESSARY.getCode() && Utils.isNullString(content)) {
                                        ToastManager.showToastShort(AuthorizeTempActivity.this, "请选择"+selectItem.getData().getName());
                                        return;
                                    } else {
                                        //填充
                                        CreateCustomFieldCommand command = new CreateCustomFieldCommand();
                                        command.setId(id);
                                        command.setName(selectItem.getContent());
                                        customCommands.add(command);
                                    }
                                }
                                if (childView.getTag() instanceof KeyEditItem) {
                                    KeyEditItem selectItem = (KeyEditItem) childView.getTag();
                                    byte status = selectItem.getData().getStatus();
                                    long id = selectItem.getData().getId();
                                    String content = selectItem.getContent();
                                    if (status == AclinkFormTitlesStatus.NECESSARY.getCode() && Utils.isNullString(content)) {
                                        ToastManager.showToastShort(AuthorizeTempActivity.this, "请输入"+selectItem.getData().getName());
                                        return;
                                    } else {
                                        //填充
                                        CreateCustomFieldCommand command = new CreateCustomFieldCommand();
                                        command.setId(id);
                                        command.setName(selectItem.getContent());
                                        customCommands.add(command);
                                    }
                                }
                            }
                        }
                    }

                    // A parse failure here jumps to the catch below, which hides the progress
                    // dialog and logs, so nothing is sent.
                    Calendar startCal = Calendar.getInstance();
                    startCal.setTime(dateFormat.parse(sTimeStr));
                    long startTime = startCal.getTimeInMillis();
                    Calendar endCal = Calendar.getInstance();
                    endCal.setTime(dateFormat.parse(eTimeStr));
                    long endTime = endCal.getTimeInMillis();
                    //判断开始时间、结束时间的合法性
                    if (verifyTime(sTimeStr, eTimeStr)) {
                        showProgress("正在提交...");
                        //隐藏键盘
                        hideSoftInputFromWindow();
                        // The description argument is null, so createSmsAuth sends a single space
                        // as the organization; the note is sent as the description.
                        createSmsAuth(phone, doorId, startTime, endTime, userName, null, note, customCommands);
                    }
                }catch(Exception e){
                    hideProgress();
                    ELog.i(TAG, "confirmBtn...click..." + e.toString());
                }
            }
        });

        //选择开始时间
        starttimeLinear.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                showStartTimePicker();
            }
        });
        //选择结束时间
        endtimeLinear.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                showEndTimePicker();
            }
        });
        //次数
        mLayoutTimes.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                // With a maximum of 0 the tap is ignored, so in count mode no count can be chosen
                // and submit keeps failing the count check.
                if (mMaxCount != 0) {
                    showCountPickerview();
                }
            }
        });

        // Separators are placed before the first row and between rows: for three fields the
        // container gets line, A, line, B, line, C. A null entry adds neither a row nor its
        // following separator. An item type other than 1 or 2 adds no row but still gets the
        // separators.
        if (mExtraData!=null&&mExtraData.size()>0){
            for (int i = 0; i < mExtraData.size(); i++) {
                if (i==0) {
                    mLayoutContainer.addView(line(this));
                }
                final AclinkFormTitlesDTO dto = mExtraData.get(i);
                if (dto!=null) {
                    // Item type 2 is a selection row, whose value is chosen on another screen;
                    // item type 1 is a free-text row.
                    if (dto.getItemType().byteValue()== 2) {
                        //选择类型
                        final KeySelectItem selectItem = new KeySelectItem(this, dto);
                        selectItem.setSelectListener(new KeySelectItem.SelectClickListener() {
                            @Override
                            public void clickListener() {
                                //选择
                                String json = GsonHelper.toJson(dto);
                                // The request code passed is REQUEST_GET_SHORT_MESSAGE, whose
                                // value 2 equals INTENT_REQUEST_CHOOSE. That is the code
                                // onActivityResult matches to write the chosen value back.
                                TempAuthSelectItemActivity.actionActivityForRequest(AuthorizeTempActivity.this, REQUEST_GET_SHORT_MESSAGE, json);
                            }
                        });
                        View selectItemView = selectItem.getView();
                        // The item object is stored as the view's tag so that submit and
                        // onActivityResult can find the item again by walking the container's
                        // children.
                        selectItemView.setTag(selectItem);
                        mLayoutContainer.addView(selectItemView);
                        //是否是必填
                        if (dto.getStatus().byteValue()==AclinkFormTitlesStatus.NECESSARY.getCode()) {
                            selectItem.hiddenOrShowSign(true);
                        } else {
                            selectItem.hiddenOrShowSign(false);
                        }
                        // Each row starts with empty content; selection rows are filled later by
                        // onActivityResult.
                        selectItem.bindData(dto.getName(), "");
                    } else if (dto.getItemType().byteValue()== 1) {
                        //输入类型
                        final KeyEditItem editItem = new KeyEditItem(this, dto);
                        View editItemView = editItem.getView();
                        editItemView.setTag(editItem);
                        mLayoutContainer.addView(editItemView);
                        //是否是必填
                        if (dto.getStatus().byteValue()==AclinkFormTitlesStatus.NECESSARY.getCode()) {
                            editItem.hiddenOrShowSign(true);
                        } else {
                            editItem.hiddenOrShowSign(false);
                        }
                        editItem.bindData(dto.getName(), "");
                    }
                    if (i<mExtraData.size()-1) {
                        mLayoutContainer.addView(line(this));
                    }
                }

            }
        }
    }

    /**
     * 初始化参数
     */
    private void parseArguments() {
        // Missing extras fall back to door id 0, time mode, 2 days and 2 uses.
        doorId = getIntent().getLongExtra(EXTRA_DOOR_ID, 0);
        doorName = getIntent().getStringExtra(EXTRA_DOOR_NAME);
        mMacAddress = getIntent().getStringExtra(EXTRA_MAC);
        mEnableAmount = getIntent().getBooleanExtra(EXTRA_TIME_AUTHORIZE, false);//时间授权
        mMaxDuration = getIntent().getIntExtra(EXTRA_AUTH_DAY, 2);//默认是2天
        mMaxCount = getIntent().getIntExtra(EXTRA_TIME_AUTHORIZE_COUNT, 2);//默认是2次
        String json = getIntent().getStringExtra(EXTRA_JSON);
        if (json!=null){
           // When the extra is present it is decoded through Gson. mExtraData takes the model's
           // data list, which may itself be null; initView checks for that.
           ExtraCustomFieldModel customFieldModel =  GsonHelper.fromJson(json, ExtraCustomFieldModel.class);
           mExtraData = customFieldModel.getData();
        }
    }

    /**
     * 显示并选择开始时间
     */
    private void showStartTimePicker() {
        // 设置默认的时间（现在）
        if(startTimePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            startTimePickerDialog = new DateTimePickerDialog(
                    this, new DateTimePickerDialog.OnConfirmClickedListener() {
                @Override
                public void onConfirmClicked() {
                    // The start time is only displayed here and is not checked against the end
                    // time. That check happens on submit.
                    Calendar cal = startTimePickerDialog.getCalendar();
                    if (cal!=null) {
                        Date date = cal.getTime();
                        String timeStr = dateFormat.format(date);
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

    /**
     * 显示并选择结束时间
     */
    private void showEndTimePicker() {
        // 设置默认的时间（一天后）
        if(endTimePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            endTimePickerDialog = new DateTimePickerDialog(
                    this, new DateTimePickerDialog.OnConfirmClickedListener() {
                @Override
                public void onConfirmClicked() {
                    // The current start text is read each time, so a new end is checked against
                    // the latest start. An invalid end shows verifyTime's toast and leaves the old
                    // end time displayed.
                    String startTitme = showStartTime.getText().toString();
                    Calendar cal = endTimePickerDialog.getCalendar();
                    if (cal!=null) {
                        Date date = cal.getTime();
                        String endTime = dateFormat.format(date);
                        boolean isSuit = verifyTime(startTitme, endTime);
                        if (isSuit) {
                            Date time = cal.getTime();
                            String timeStr = dateFormat.format(time);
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

    /**
     * 显示次数选择器
     */
    private void showCountPickerview() {
        // The picker view is added to the window's content view only once. Its data list and
        // listener are replaced on every call.
        if (mCountPickerView == null) {
            mCountPickerView = new PickerView(this);
            View view = mCountPickerView.getView();
            ((ViewGroup)this.getWindow().getDecorView().findViewById(android.R.id.content)).addView(view);
            mCountPickerView.setCancelButtonVisibility(true);
            mCountPickerView.setPositiveTextColor(getResources().getColor(com.taltevo.android.R.color.sdk_color_099));
        }
        countList.clear();
        // Builds entries for 1 through mMaxCount; for mMaxCount 3 the list holds "1次", "2次" and
        // "3次".
        for (int i = 1; i < mMaxCount + 1; i++) {
            countList.add(i + "次");

        }
        mCountPickerView.setDataList(countList);
        mCountPickerView.setOnPositiveClickListener(new PickerView.OnPositiveClickListener() {
            @Override
            public void onClick(int index) {
                // Picker indexes are zero-based, so picking index 2 from the list above gives a
                // count of 3.
                mChooseCount = index + 1;
                mTimes.setText(mChooseCount + "");
            }
        });
        mCountPickerView.show();
    }

    /**
     * 校验开始时间、结束时间
     */
    private boolean verifyTime(String startTimeStr, String endTimeStr) {
        // Returns true only when both strings parse and the end falls strictly after the start, by
        // no more than mMaxDuration days. An empty string or a parse failure returns false without
        // a toast.
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            Calendar startCal;
            try {
                startCal = Calendar.getInstance();
                startCal.setTime(dateFormat.parse(startTimeStr));
                long startTime = startCal.getTimeInMillis();
                Calendar endCal = Calendar.getInstance();
                endCal.setTime(dateFormat.parse(endTimeStr));
                long endTime = endCal.getTimeInMillis();
                if (endTime - startTime > 0) {
                    // The long literals make the product a long, so the limit does not overflow as
                    // an int. For 2 days the limit is 2 × 86,400,000 = 172,800,000 ms. An end
                    // exactly 48 h after the start passes, while one minute more fails.
                    if (endTime - startTime > mMaxDuration * 24L * 60L * 60L * 1000L) {
                        Toast.makeText(AuthorizeTempActivity.this, "授权时间不能大于" + mMaxDuration + "天", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    Toast.makeText(AuthorizeTempActivity.this, "结束时间须大于开始时间", Toast.LENGTH_SHORT).show();
                    return false;
                }

            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    /**
     * 获取临时授权的描述信息
     */
    private void loadDesc() {
        GetShortMessageCommand cmd = new GetShortMessageCommand();
        // The REST callbacks handle only REQUEST_CREATE_SMS_AUTH, so the response to this request
        // leaves the UI unchanged.
        cmd.setNamespaceId(999929);
        GetShortMessagesRequest request = new GetShortMessagesRequest(this, cmd);
        request.setId(REQUEST_GET_SHORT_MESSAGE);
        request.setRestCallback(this);
        executeRequest(request.call());
    }
    /**
     * 添加短信授权信息
     */
    private void createSmsAuth(String phone,long doorId, long startTime, long endTime, String name, String description, String reason,  List<CreateCustomFieldCommand> commands) {
        // A doorId of 0 is the default when the extra is absent. In that case nothing is sent, a
        // log line is written and the progress dialog is hidden.
        if((phone != null)&&(0 != doorId)){
            final CreateDoorVisitorCommand cmd = new CreateDoorVisitorCommand();
            cmd.setPhone(phone);
            cmd.setDoorId(doorId);
            cmd.setNamespaceId(999929);
            cmd.setUserName(name);
            // Count mode sends rule type 1 and the chosen count, and leaves the validity window
            // unset. Time mode sends only the start and end milliseconds.
            if (mEnableAmount) {
                cmd.setAuthRuleType((byte)1);
                cmd.setTotalAuthAmount(mChooseCount);
            } else {
                cmd.setValidFromMs(startTime);
                cmd.setValidEndMs(endTime);
            }
            cmd.setOrganization(description==null?" ":description);
            cmd.setDescription(reason == null?" ":reason);

            cmd.setCustomInputs(commands);

            CreateDoorVistorRequest request = new CreateDoorVistorRequest(this, cmd);
            request.setId(REQUEST_CREATE_SMS_AUTH);
            request.setRestCallback(this);
            executeRequest(request.call());
        }else{
            ELog.i(TAG, "createAuth...参数有null");
            hideProgress();
        }
    }

    //每行选项下面的横线
    private View line(Context context) {
        // A 1-pixel-high separator that fills the width and starts 16 dp in from the left.
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(com.taltevo.android.R.color.sdk_color_107));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = DensityUtils.dp2px(this, 16);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, including a cancelled selection.
        if(resultCode == RESULT_OK){
            if(requestCode == INTENT_REQUEST && resultCode == Activity.RESULT_OK){
                finish();
            }else if (requestCode == INTENT_REQUEST_CHOOSE) {

                // The chosen value is matched to its row by field id. If the result has no id it
                // falls back to 0, and then only a field with id 0 would match.
                String content = data.getStringExtra("name");
                long id = data.getLongExtra("id", 0);
                //给对应的选择字段页面赋值
                int childCount = mLayoutContainer.getChildCount();
                for (int i = 0; i <= childCount - 1; i++) {
                    View childView = mLayoutContainer.getChildAt(i);
                    Object tag = childView.getTag();
                    if (tag!=null&&tag instanceof KeySelectItem) {
                        KeySelectItem selectItem = (KeySelectItem) tag;
                        AclinkFormTitlesDTO data2 = selectItem.getData();
                        if (data2!=null&&data2.getId()==id) {
                            selectItem.setContent(content);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // Only the create request is acted on; every other request id falls through and returns
        // false.
        int id = request.getId();
        switch (id) {
            case REQUEST_CREATE_SMS_AUTH:
                hideProgress();
                if(request != null && response != null){
                    if(response != null){
                        // The result screen opens with 0 as its third argument; the error path
                        // below passes 1 instead.
                        AuthorizeresultActivity.actionActivityForResult(this, 1, 0, 1);
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errDesc) {
        int id = request.getId();
        switch (id) {
            // A failed create hides the progress dialog and opens the same result screen with 1 as
            // its third argument. It still returns false.
            case REQUEST_CREATE_SMS_AUTH:
                hideProgress();
                AuthorizeresultActivity.actionActivityForResult(this, 1, 1, 1);
                break;
        }
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        // No state change is acted on; RUNNING is matched and ignored.
        switch (restState) {
            case RUNNING:
                break;
        }
    }

}
