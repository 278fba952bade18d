/*
 * Screen that creates a temporary door-visitor authorization, limited by a validity period or by a
 * number of uses, for a door passed in through the launch intent. onCreate reads the extras, wires
 * up the form, and starts two REST calls. One fills the description picker; the other fetches the
 * door's rule limits by hardware id. onRestComplete stores those limits and posts messages to
 * mHandler, which switches the form between time rows and count rows. The confirm button checks
 * the fields and times and then sends the create request. Its result opens a result screen, and an
 * OK from that screen closes this one.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.developer.ELog;
import com.taltevo.android.entity.EntityHelper;
import com.taltevo.android.sdk.widget.DateTimePickerDialog;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.picker.PickerView;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.accesscontrol.R;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.CreateDoorVistorRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.GetDoorAccessByHardwareIdRequest;
import com.taltevo.android.vendor.modual.accesscontrol.customization.rest.GetShortMessagesRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.aclink.CreateDoorVisitorCommand;
import com.taltevo.rest.aclink.DoorAccessDTO;
import com.taltevo.rest.aclink.GetDoorAccessByHardwareIdCommand;
import com.taltevo.rest.aclink.GetDoorAccessByHardwareIdRestResponse;
import com.taltevo.rest.aclink.GetShortMessageCommand;
import com.taltevo.rest.aclink.GetShortMessagesRestResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 临时授权-生成短信授权码
 */
public class TempAuthorizeActivity extends BaseFragmentActivity implements RestCallback{

	private final String TAG = TempAuthorizeActivity.class.getSimpleName();
	/**
	 * Intent extra keys; actionActivity writes them and parseArguments reads them back under the
	 * same names.
	 */
	public final static String DOOR_ID = "door_id";
	public final static String DOOR_NAME = "door_name";
	private static final String EXTRA_BACKGROUND = "background";
	private static final String EXTRA_MAC = "mac";
	/**
	 * Request code used to start the result screen; onActivityResult matches it to close this
	 * screen when the result is OK.
	 */
	private final int INTENT_REQUEST = 1;

	/**
	 * Ids given to each REST request and read back with request.getId() in onRestComplete and
	 * onRestError to route the response.
	 */
	private final int REQUEST_CREATE_SMS_AUTH = 1;
	private final int REQUEST_GET_SHORT_MESSAGE = 2;
	private final int REQUEST_RULE = 4;
	
	/**
	 * Message codes handled by mHandler. Each one sets a complete visibility state for the time
	 * rows, the count rows and the rule row.
	 */
	private final int MSG_01 = 1;
	private final int MSG_02 = 2;
	private final int MSG_03 = 3;
	private final int MSG_04 = 4;
	private final int MSG_05 = 5;
	/**
	 * Values for mCurChooseType; TYPE_COUNT is also compared with the rule picker position, so its
	 * value must stay equal to the index of the count entry in ruleList.
	 */
	private final int TYPE_TIME = 0;
	private final int TYPE_COUNT = 1;
	
	private SwitchCompat checkNotice;
	private EditText inputName;
	private EditText inputPhone;
	private EditText inputOrganization;
	
	private LinearLayout starttimeLinear;
	private LinearLayout endtimeLinear;
	private LinearLayout mLayoutDesc;
	
	private TextView confirmBtn;
	private TextView showKeyName;
	private TextView showStartTime;
	private TextView showEndTime;
	private TextView mTvDesc;
	
	private View starttimeLine;
	private View endtimeLine;
	
	private LinearLayout mLayoutAuthrule;

	private TextView mAuthrule;
	private ImageView mRuleRightImg;
	private View mAuthruleLine;

	private View mTimesLine;
	private LinearLayout mLayoutTimes;
	private TextView mTimes;


	private long doorId;
	private String doorName;
	private int mBackgroundId;

	private DateTimePickerDialog startTimePickerDialog;
	private DateTimePickerDialog endTimePickerDialog;
	private PickerView mPickerView;
	private PickerView mRulePickerView;
	private PickerView mCountPickerView;
	
	/**
	 * Minute-precision format used both to show and to parse back the start and end labels. The
	 * label text is the only store of the chosen times, so seconds are always dropped.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	/**
	 * Filled from the short-message response; it stays empty until that response arrives, so the
	 * description picker has nothing to show before then.
	 */
	private ArrayList<String> descList = new ArrayList<>();
	
	private ArrayList<String> ruleList = new ArrayList<>();
	private ArrayList<String> countList = new ArrayList<>();
	
	/**
	 * Longest allowed span between start and end, in days; stays at 2 unless the door rule
	 * supplies a value.
	 */
	private int mMaxDuration = 2;
	/**
	 * Upper bound for the use-count picker. It also serves as the initial count whenever count
	 * mode is shown, and a value of 0 disables the count picker.
	 */
	private int mMaxCount = 2;

	/**
	 * Defaults to 0, which is TYPE_TIME, so the create request carries a time window unless count
	 * mode has been set from the rule response or chosen in the picker.
	 */
	private int mCurChooseType;
	private String mCurDesc;

	/**
	 * Number of uses sent when the rule type is count; reset to mMaxCount each time count rows are
	 * shown, then set by the count picker.
	 */
	private int mChooseCount;

	/**
	 * Mirrors the notice switch; converted to byte 1 or 0 when the create request is built.
	 */
	private boolean isCheckNotice = false;

	private int mDefualtInvalidDuration;
	private byte mEnableAmount;
	private byte mEnableDuration;
	private String mMacAddress;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Time-only rule: the time rows are shown and the rule row displays the period label.
			// The arrow is hidden and the row is made unclickable, so the user cannot switch
			// modes.
			case MSG_01:
				starttimeLinear.setVisibility(View.VISIBLE);
				endtimeLinear.setVisibility(View.VISIBLE);
				starttimeLine.setVisibility(View.VISIBLE);
				endtimeLine.setVisibility(View.VISIBLE);
				mTimesLine.setVisibility(View.GONE);
				mLayoutTimes.setVisibility(View.GONE);
				mLayoutAuthrule.setVisibility(View.VISIBLE);
				mAuthruleLine.setVisibility(View.VISIBLE);
				mRuleRightImg.setVisibility(View.INVISIBLE);
				mLayoutAuthrule.setClickable(false);
				mAuthrule.setText("根据有效期");
				break;
			// Both rule types allowed: only the rule row is made clickable with its arrow. The
			// time rows stay as initView left them, and mCurChooseType keeps its TYPE_TIME
			// default.
			case MSG_02:
				mLayoutAuthrule.setVisibility(View.VISIBLE);
				mAuthruleLine.setVisibility(View.VISIBLE);
				mRuleRightImg.setVisibility(View.VISIBLE);
				mLayoutAuthrule.setClickable(true);
				break;
			// User picked the period rule: the time rows are shown again and the count rows
			// hidden. The row's clickability is not touched here.
			case MSG_03:
				starttimeLinear.setVisibility(View.VISIBLE);
				endtimeLinear.setVisibility(View.VISIBLE);
				starttimeLine.setVisibility(View.VISIBLE);
				endtimeLine.setVisibility(View.VISIBLE);
				mTimesLine.setVisibility(View.GONE);
				mLayoutTimes.setVisibility(View.GONE);
				mAuthrule.setText("根据有效期");
				break;
			// User picked the count rule: the time rows are hidden and the count rows shown. The
			// count is preset to the maximum, so picking count mode twice discards an earlier
			// count choice.
			case MSG_04:
				starttimeLinear.setVisibility(View.GONE);
				endtimeLinear.setVisibility(View.GONE);
				starttimeLine.setVisibility(View.GONE);
				endtimeLine.setVisibility(View.GONE);
				mTimesLine.setVisibility(View.VISIBLE);
				mLayoutTimes.setVisibility(View.VISIBLE);
				mAuthrule.setText("根据次数");
				mTimes.setText("" + mMaxCount);
				mChooseCount = mMaxCount;
				break;
			// Count-only rule: same rows as MSG_04, plus the rule row is shown locked, with no
			// arrow and no click.
			case MSG_05:
				starttimeLinear.setVisibility(View.GONE);
				endtimeLinear.setVisibility(View.GONE);
				starttimeLine.setVisibility(View.GONE);
				endtimeLine.setVisibility(View.GONE);
				mTimesLine.setVisibility(View.VISIBLE);
				mLayoutTimes.setVisibility(View.VISIBLE);
				mLayoutAuthrule.setVisibility(View.VISIBLE);
				mAuthruleLine.setVisibility(View.VISIBLE);
				mRuleRightImg.setVisibility(View.INVISIBLE);
				mAuthrule.setText("根据次数");
				mTimes.setText("" + mMaxCount);
				mChooseCount = mMaxCount;
				mLayoutAuthrule.setClickable(false);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The context is cast to Activity to set the transition animation, so it must be an Activity;
	 * any other Context throws ClassCastException after the screen has been started.
	 */
	public static void actionActivity(Context context, String mac, long doorId, String doorName, int backgroundId){
		Intent intent = new Intent(context, TempAuthorizeActivity.class);
		intent.putExtra(DOOR_ID, doorId);
		intent.putExtra(DOOR_NAME, doorName);
		intent.putExtra(EXTRA_BACKGROUND, backgroundId);
		intent.putExtra(EXTRA_MAC, mac);
		context.startActivity(intent);
		((Activity) context)
				.overridePendingTransition(
						R.anim.activity_open_enter,
						R.anim.activity_open_exit);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.taltevo.android.R.layout.activity_accesscontrol_temp_authorize);
		parseArguments();
		initView();
		// Both requests run at the same time. Only the rule request shows progress, so the
		// description may arrive before or after the rule limits.
		loadDesc();
		loadRule(mMacAddress);
	}
	
	private void initView(){
		showKeyName = (TextView) findViewById(com.taltevo.android.R.id.tv_keyname);
		starttimeLinear = (LinearLayout) findViewById(com.taltevo.android.R.id.starttimeLinear);
		showStartTime = (TextView) findViewById(com.taltevo.android.R.id.showStartTime);
		endtimeLinear = (LinearLayout) findViewById(com.taltevo.android.R.id.endtimeLinear);
		showEndTime = (TextView) findViewById(com.taltevo.android.R.id.showEndTime);
		confirmBtn = (TextView) findViewById(com.taltevo.android.R.id.btn_confirm);
		
		inputOrganization = (EditText) findViewById(com.taltevo.android.R.id.et_organization);
		inputName = (EditText) findViewById(com.taltevo.android.R.id.et_name);
		inputPhone = (EditText) findViewById(com.taltevo.android.R.id.et_phone);

		checkNotice = (SwitchCompat) findViewById(com.taltevo.android.R.id.check_notice);
		
		mLayoutDesc = (LinearLayout) findViewById(com.taltevo.android.R.id.descLinear);
		mTvDesc = (TextView) findViewById(com.taltevo.android.R.id.showDesc);
		
		starttimeLine = findViewById(com.taltevo.android.R.id.starttimeLine);
		endtimeLine = findViewById(com.taltevo.android.R.id.endtimeLine);

		showKeyName.setBackgroundResource(mBackgroundId);
		
		mAuthruleLine = findViewById(com.taltevo.android.R.id.line_authrule);
		mLayoutAuthrule = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_auth_rule);
		mAuthrule = (TextView) findViewById(com.taltevo.android.R.id.tv_auth_rule);
		mRuleRightImg = (ImageView) findViewById(com.taltevo.android.R.id.rule_right_img);
		mTimesLine = findViewById(com.taltevo.android.R.id.line_times);
		mLayoutTimes = (LinearLayout) findViewById(com.taltevo.android.R.id.layout_times);
		mTimes = (TextView) findViewById(com.taltevo.android.R.id.tv_times);
		

		// Default window runs from now to the same minute one day later, which fits inside the
		// 2-day default limit.
		Calendar instance = Calendar.getInstance();
		Date time = instance.getTime();
		String startTime = dateFormat.format(time);
		showStartTime.setText(startTime);
		instance.add(Calendar.DATE, 1);
		Date time1 = instance.getTime();
		String endTime = dateFormat.format(time1);
		showEndTime.setText(endTime);

		if(doorName != null){
			showKeyName.setText("门禁："+doorName);
		}

		starttimeLinear.setVisibility(View.VISIBLE);
		starttimeLine.setVisibility(View.VISIBLE);

		endtimeLinear.setVisibility(View.VISIBLE);
		endtimeLine.setVisibility(View.VISIBLE);

		//点击生成授权码按钮事件
		confirmBtn.setOnClickListener(new MildClickListener() {// 生成授权码
			    @Override
				public void onMildClick(View v) {
				try {
					String organization = inputOrganization.getText().toString().trim();
					String name = inputName.getText().toString().trim();
					String phone = inputPhone.getText().toString().trim();

					// The labels are parsed even in count mode, where they are hidden, so
					// verifyTime still applies its rule to the stored window before a count
					// request is sent.
					String startTStr = showStartTime.getText().toString();
					String endTStr = showEndTime.getText().toString();

					if(Utils.isNullString(name)){
						Toast.makeText(TempAuthorizeActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
						return;
					}

					if(Utils.isNullString(phone)){
						Toast.makeText(TempAuthorizeActivity.this, "请输入电话号码",Toast.LENGTH_SHORT).show();
						return;
					}
					
					Calendar cc = Calendar.getInstance();
					cc.setTime(dateFormat.parse(startTStr));
					long startTime = cc.getTimeInMillis();

					cc.setTime(dateFormat.parse(endTStr));
					long endTime = cc.getTimeInMillis();

					// verifyTime shows its own toast on failure; here a false result just stops,
					// with no progress shown.
					if(verifyTime(startTStr, endTStr)){
						showProgress("正在提交...");
						hideSoftInputFromWindow();
						// The organization and description are passed through unchanged. mCurDesc
						// may still be null if no message list has loaded and nothing was picked,
						// and createSmsAuth replaces null with a space.
						createSmsAuth(phone, doorId, startTime, endTime, name, organization, mCurDesc, isCheckNotice?(byte)1:0);
					}
				} catch (Exception e) {
					hideProgress();
					ELog.i(TAG, "confirmBtn...click..." + e.toString());
				}
			}
		});
		
		starttimeLinear.setOnClickListener(new MildClickListener() {
				@Override
				public void onMildClick(View v) {
					showStartTimePicker();
				}
			});
		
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

		mLayoutAuthrule.setOnClickListener(new MildClickListener() {
			@Override
			public void onMildClick(View v) {
				showRulePickerview();
			}
		});

		mLayoutTimes.setOnClickListener(new MildClickListener() {
			@Override
			public void onMildClick(View v) {
				// With mMaxCount 0 the picker would have an empty list, so the tap is ignored.
				if(mMaxCount != 0){
					showCountPickerview();					
				}
			}
		});

		checkNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				isCheckNotice = b;
			}
		});
		
	}
	
	private void parseArguments() {
		Intent intent = getIntent();
		// A missing door id reads as 0, which createSmsAuth rejects, so the form can be filled but
		// never submitted.
		doorId = intent.getLongExtra(DOOR_ID, 0);
		doorName = intent.getStringExtra(DOOR_NAME);
		// Falls back to a built-in gradient drawable when the caller supplies no background.
		mBackgroundId = intent.getIntExtra(EXTRA_BACKGROUND, com.taltevo.android.R.drawable.shape_bg_gradient_dark);
		mMacAddress = intent.getStringExtra(EXTRA_MAC);
	}
	
	/**
	 * The dialog is built once and reused, so its initial calendar is the time of the first
	 * opening. The chosen start is written to the label without any check, and the confirm button
	 * validates it later.
	 */
	private void showStartTimePicker(){
		if(startTimePickerDialog == null){
			Calendar calendar = Calendar.getInstance();
			startTimePickerDialog = new DateTimePickerDialog(this, new DateTimePickerDialog.OnConfirmClickedListener() {
				@Override
				public void onConfirmClicked() {
					Calendar calendar = startTimePickerDialog.getCalendar();
					if(calendar != null){
						Date time = calendar.getTime();
						String string = dateFormat.format(time);
						showStartTime.setText(string);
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
	 * The end dialog is also reused, and its calendar starts one day ahead.
	 */
	private void showEndTimePicker(){
		if(endTimePickerDialog == null){
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE,1);
			endTimePickerDialog = new DateTimePickerDialog(this, new DateTimePickerDialog.OnConfirmClickedListener() {
				@Override
				public void onConfirmClicked() {
					String startTStr = showStartTime.getText().toString();
					Calendar calendar = endTimePickerDialog.getCalendar();
					if(calendar != null){
						Date time = calendar.getTime();
						String endtStr = dateFormat.format(time);
						// The picked end is validated against the currently shown start. On
						// failure verifyTime toasts and the old end label stays.
						if(verifyTime(startTStr, endtStr)){
							Date time1 = calendar.getTime();
							String string = dateFormat.format(time1);
							showEndTime.setText(string);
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
	 * The picker view is created once and its root is added to the activity content frame. The
	 * data list and listener are reset on every opening, so a refreshed descList is picked up.
	 */
	private void showPickerview(){
		if(mPickerView == null){
			mPickerView = new PickerView(this);
			View root = mPickerView.getView();
			ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.addView(root);
			mPickerView.setCancelButtonVisibility(true);
			mPickerView.setPositiveTextColor(getResources().getColor(com.taltevo.android.R.color.sdk_color_099));
		}
		mPickerView.setDataList(descList);
		mPickerView.setOnPositiveClickListener(new PickerView.OnPositiveClickListener() {
			@Override
			public void onClick(int position) {
				mCurDesc = mPickerView.getItem(position);
				mTvDesc.setText(mCurDesc == null ? " " : mCurDesc);
			}
		});
		mPickerView.show();
	}

	/**
	 * The rule list is rebuilt in a fixed order, period first and count second; the click handler
	 * depends on that order.
	 */
	private void showRulePickerview() {
		if(mRulePickerView == null){
			mRulePickerView = new PickerView(this);
			View root = mRulePickerView.getView();
			ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.addView(root);
			mRulePickerView.setCancelButtonVisibility(true);
			mRulePickerView.setPositiveTextColor(getResources().getColor(com.taltevo.android.R.color.sdk_color_099));
		}
		ruleList.clear();
		ruleList.add("根据有效期");
		ruleList.add("根据次数");
		mRulePickerView.setDataList(ruleList);
		mRulePickerView.setOnPositiveClickListener(new PickerView.OnPositiveClickListener() {
			@Override
			public void onClick(int position) {
				// Position 0 selects period mode and position 1 selects count mode; the handler
				// message then swaps the visible rows.
				if(position == 0){
					mCurChooseType = TYPE_TIME;
					mHandler.sendEmptyMessage(MSG_03);
				}else if(TYPE_COUNT == position){
					mCurChooseType = TYPE_COUNT;
					mHandler.sendEmptyMessage(MSG_04);
				}
			}
		});
		mRulePickerView.show();
	}

	/**
	 * Items run from 1 to mMaxCount. For example, with mMaxCount 3 the list is 1次, 2次, 3次, and
	 * picking position 2 sets mChooseCount to 3.
	 */
	private void showCountPickerview() {
		if(mCountPickerView == null){
			mCountPickerView = new PickerView(this);
			View root = mCountPickerView.getView();
			ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.addView(root);
			mCountPickerView.setCancelButtonVisibility(true);
			mCountPickerView.setPositiveTextColor(getResources().getColor(com.taltevo.android.R.color.sdk_color_099));
		}
		countList.clear();
		for (int i = 1; i <  mMaxCount + 1; i++) {
			countList.add(i + "次");
		}
		mCountPickerView.setDataList(countList);
		mCountPickerView.setOnPositiveClickListener(new PickerView.OnPositiveClickListener() {
			@Override
			public void onClick(int position) {
				
					mChooseCount = position + 1;
					mTimes.setText(""+mChooseCount);	
			}
		});
		mCountPickerView.show();
	}

	/**
	 * Returns true only when both strings parse, end is strictly after start, and the span is at
	 * most mMaxDuration days. It toasts on the two range failures but stays silent on empty or
	 * unparseable input.
	 */
	private boolean verifyTime(String startStr, String endStr){
		if(TextUtils.isEmpty(startStr) || TextUtils.isEmpty(endStr)){			
			return false;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateFormat.parse(startStr));
			long startL = calendar.getTimeInMillis();
			calendar.setTime(dateFormat.parse(endStr));
			long endL = calendar.getTimeInMillis();
			// An equal or earlier end falls to the else branch, so a zero-length window is
			// rejected.
			if((endL - startL) > 0){
				long day = 24*60*60*1000;
				// Worked example with mMaxDuration 2: the limit is 2 × 86,400,000 = 172,800,000
				// ms. Start 10:00 with end 10:00 two days later passes, because the span equals
				// the limit; one minute later fails.
				if((endL - startL) > (day * mMaxDuration)){
					Toast.makeText(TempAuthorizeActivity.this, "授权时间不能大于"+mMaxDuration+"天", Toast.LENGTH_SHORT).show();
					return false;
				}
			}else {
				Toast.makeText(TempAuthorizeActivity.this, "结束时间须大于开始时间", Toast.LENGTH_SHORT).show();
				return false;	
			}
		} catch (Exception e) {
			return false;
		}
		return true;
		
	}

	/**
	 * Fetches the description choices for the fixed namespace id; the response goes to the
	 * REQUEST_GET_SHORT_MESSAGE branch.
	 */
	private void loadDesc(){
		GetShortMessageCommand cmd = new GetShortMessageCommand();
		cmd.setNamespaceId(999929);
		GetShortMessagesRequest request = new GetShortMessagesRequest(this, cmd);
		request.setId(REQUEST_GET_SHORT_MESSAGE);
		request.setRestCallback(this);
		executeRequest(request.call());
	}

	private void loadRule(String macAddress){
		// Without a MAC no request is made, so the defaults stay in place: 2 days, 2 uses, period
		// mode with time rows visible.
		if(macAddress != null){
			showProgress("正在加载...");
			ArrayList<String> hardwareIds = new ArrayList<>();
			hardwareIds.add(macAddress);
			GetDoorAccessByHardwareIdCommand cmd = new GetDoorAccessByHardwareIdCommand();
			cmd.setOrganizationId(EntityHelper.getEntityContextId());
			cmd.setHardwareIds(hardwareIds);
			GetDoorAccessByHardwareIdRequest request = new GetDoorAccessByHardwareIdRequest(this, cmd);
			request.setId(REQUEST_RULE);
			request.setRestCallback(this);
			executeRequest(request.call());
		}
	}

	/**
	 * The checkNotice argument is received here alongside the other fields.
	 */
	private void createSmsAuth(String phone, long doorId, long startTime, long endTime, String name, String organization, String desc,byte checkNotice){
		// Also hides the progress that the confirm handler showed before calling this method.
		if(phone == null || 0 == doorId) {
			ELog.i(TAG, "createAuth...参数有null");
			hideProgress();
			return;
		}
		CreateDoorVisitorCommand cmd = new CreateDoorVisitorCommand();
		cmd.setPhone(phone);
		cmd.setDoorId(doorId);
		cmd.setNamespaceId(999929);
		cmd.setUserName(name);

		// Count mode sends rule type 1 with the count and no time window. Period mode sends only
		// the start and end milliseconds and leaves the rule type unset.
		if(mCurChooseType == TYPE_COUNT){
			cmd.setAuthRuleType((byte)1);
			cmd.setTotalAuthAmount(mChooseCount);
		}else{
			cmd.setValidFromMs(startTime);
			cmd.setValidEndMs(endTime);
		}

		// Null organization or description is sent as a single space instead of null.
		cmd.setOrganization(organization == null ? " " : organization);
		cmd.setDescription(desc == null ? " " : desc);

		CreateDoorVistorRequest request = new CreateDoorVistorRequest(this, cmd);
		request.setId(REQUEST_CREATE_SMS_AUTH);
		request.setRestCallback(this);
		executeRequest(request.call());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result screen was started with INTENT_REQUEST. An OK result from it closes this
		// screen as well; any other result leaves the form open.
		if(requestCode == INTENT_REQUEST && resultCode == RESULT_OK) {
			finish();
		}
	}

	

	@Override
	public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
		switch (request.getId()) {
		// Any non-null response counts as success here. The result screen is opened with 0 as its
		// third argument, while onRestError passes 1 for failure.
		case REQUEST_CREATE_SMS_AUTH:
			hideProgress();
			if (request != null && response != null) {
				if(response != null){
					AuthorizeresultActivity.actionActivityForResult(this,INTENT_REQUEST,0,1);
				}
				return true;
			}
			break;
		case REQUEST_GET_SHORT_MESSAGE:
			if (request != null && response != null) {
				GetShortMessagesRestResponse mResponse = (GetShortMessagesRestResponse)response;
				if(mResponse.getResponse() != null){
					List<String> messages = mResponse.getResponse().getMessages();
					// The first message becomes both the shown text and the current description,
					// so submitting without opening the picker sends that first entry.
					if(messages != null && messages.size() > 0 ){
						mCurDesc = messages.get(0);
						descList.clear();
						descList.addAll(messages);
						mTvDesc.setText(messages.get(0));
					}
				}

				return true;
			}
			break;
		case REQUEST_RULE:
			hideProgress();
			if(request != null && response != null){
				GetDoorAccessByHardwareIdRestResponse mRestResponse = (GetDoorAccessByHardwareIdRestResponse)response;
				// getResponse() is dereferenced without a null check, unlike the short-message
				// branch.
				List<DoorAccessDTO> doors = mRestResponse.getResponse().getDoors();
				if(doors != null && doors.size() > 0){
					DoorAccessDTO dto = doors.get(0);
					// Missing limits fall back to 2 days and 2 uses, matching the field defaults.
					mMaxDuration = dto.getMaxDuration() == null ? 2 : dto.getMaxDuration();
					mMaxCount = dto.getMaxCount() == null ? 2 : dto.getMaxCount();
					mDefualtInvalidDuration = dto.getDefualtInvalidDuration() == null ? 0 : dto.getDefualtInvalidDuration();
					mEnableAmount = dto.getEnableAmount() == null ? 0 : dto.getEnableAmount();
					mEnableDuration = dto.getEnableDuration() == null ? 0 : dto.getEnableDuration();
					// Flags 0/1 mean period only (MSG_01), 1/0 mean count only (MSG_05), and any
					// other pair, such as 1/1 or 0/0, lets the user choose (MSG_02).
					if(mEnableAmount == 0 && 1 == mEnableDuration){
						// 根据时间
						mCurChooseType = TYPE_TIME;
						mHandler.sendEmptyMessage(MSG_01);
					}else if(1 == mEnableAmount && mEnableDuration == 0){
						// 根据次数
						mCurChooseType = TYPE_COUNT;
						mHandler.sendEmptyMessage(MSG_05);
					}else{
						// 时间和次数都显示
						mHandler.sendEmptyMessage(MSG_02);
					}
				}else{
					mHandler.sendEmptyMessage(MSG_01);
				}
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onRestError(RestRequestBase request, int errorCode, String message) {
		switch (request.getId()) {
		case REQUEST_CREATE_SMS_AUTH:
			hideProgress();
			// A failed create still opens the result screen, with 1 as its third argument, so the
			// user sees the outcome; progress is hidden first.
			AuthorizeresultActivity.actionActivityForResult(this,INTENT_REQUEST,1,1);
			break;
		// A failed rule load only clears progress; the layout keeps its default period rows and
		// limits.
		case REQUEST_RULE:
			hideProgress();
			break;
		
		default:
			break;
		}
		return false;
	}

	@Override
	public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
		switch (state) {
		case RUNNING:
			
			break;
		case DONE:

			break;

		default:
			break;
		}		
	}
}
