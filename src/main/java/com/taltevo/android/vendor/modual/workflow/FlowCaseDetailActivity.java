/*
 * Shows one workflow case and lets the user act on it through its buttons. getFlowCaseDetailById
 * fetches the detail, and onRestComplete stores it in mFlowCaseDetailDto. It then colours the
 * status banner, binds the case info view mBciw (fetching the form value first when there is one),
 * fills the lane log, picks a role and builds the button bar. A tapped button passes through
 * handleButtonClick, which asks the module listener mBowb for a result code. It then fires the
 * button, asks for confirmation, forwards to a routed page or opens a picker; pickers report back
 * through onActivityResult or the two launchers and end in fireButton, whose success triggers
 * another fetch. EventBus is registered in onCreate and unregistered in onDestroy, and carries
 * refresh, role, copy and payment events into the same state.
 */
package com.taltevo.android.vendor.modual.workflow;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.dispatcher.moduledispatcher.DispatchParam;
import com.taltevo.android.dispatcher.moduledispatcher.ModuleDispatchingController;
import com.taltevo.android.events.workflow.RefreshFlowCaseEvent;
import com.taltevo.android.events.workflow.UpdateSupervisorEvent;
import com.taltevo.android.modual.form.event.FormCopySuccessEvent;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.nirvana.base.UiProgress;
import com.taltevo.android.oa.contacts.v7.ContactsTempData;
import com.taltevo.android.oa.contacts.v7.models.OAContactsSelectParameter;
import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem;
import com.taltevo.android.oa.contacts.v7.pages.OAContactsSelectActivity;
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor;
import com.taltevo.android.oa.filemanager.fragment.FileManagerViewerFragment;
import com.taltevo.android.pay.PaymentNotifyEvent;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.TopTip;
import com.taltevo.android.sdk.widget.dialog.BottomDialog;
import com.taltevo.android.sdk.widget.dialog.BottomDialogItem;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.taltevo.android.sdk.widget.panel.dialog.PanelHalfDialog;
import com.taltevo.android.utils.ColorUtils;
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.park.model.NodeParam;
import com.taltevo.android.vendor.modual.task.event.RemoveTaskFromTodoEvent;
import com.taltevo.android.vendor.modual.task.fragment.DispatchTaskAcceptorSelectFragment;
import com.taltevo.android.vendor.modual.workflow.adapter.provider.node.FlowUserItemNode;
import com.taltevo.android.vendor.modual.workflow.custom.NcpApproveFragment;
import com.taltevo.android.vendor.modual.workflow.event.FlowCaseStatusUpdatedEvent;
import com.taltevo.android.vendor.modual.workflow.event.UpdateFlowCaseUserRoleEvent;
import com.taltevo.android.vendor.modual.workflow.event.WorkflowEvent;
import com.taltevo.android.vendor.modual.workflow.fragment.SelectFlowCaseUserRoleFragment;
import com.taltevo.android.vendor.modual.workflow.independent.CaseInfoViewMapping;
import com.taltevo.android.vendor.modual.workflow.independent.listener.BaseOnWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnPropertyRepairWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.listener.OnReservationWorkflowButtonListener;
import com.taltevo.android.vendor.modual.workflow.independent.view.BaseCaseInfoView;
import com.taltevo.android.vendor.modual.workflow.model.FlowCaseUserTypeText;
import com.taltevo.android.vendor.modual.workflow.module.FlowCaseFireBean;
import com.taltevo.android.vendor.modual.workflow.pages.tododispatch.page.ToDoDispatchInspectionActivity;
import com.taltevo.android.vendor.modual.workflow.rest.DeleteFlowCaseRequest;
import com.taltevo.android.vendor.modual.workflow.rest.FireButtonRequest;
import com.taltevo.android.vendor.modual.workflow.rest.GetFlowCaseDetailByIdV2Request;
import com.taltevo.android.vendor.modual.workflow.rest.GetFlowFormValueByUserRequest;
import com.taltevo.android.vendor.modual.workflow.rest.ListAheadFlowNodesRequest;
import com.taltevo.android.vendor.modual.workflow.view.FlowLaneLogView;
import com.taltevo.android.vendor.modual.workflow.view.WorkflowButtonView;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.corebase.rest.flow.FlowFireButtonRestResponse;
import com.taltevo.corebase.rest.flow.FlowGetFlowCaseDetailByIdV2RestResponse;
import com.taltevo.corebase.rest.flow.FlowGetFlowFormValueByUserRestResponse;
import com.taltevo.corebase.rest.flow.FlowListAheadFlowNodesRestResponse;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.common.TrueOrFalseFlag;
import com.taltevo.rest.flow.DeleteFlowCaseCommand;
import com.taltevo.rest.flow.FlowAcceptorDTO;
import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowCaseEntity;
import com.taltevo.rest.flow.FlowCaseSearchType;
import com.taltevo.rest.flow.FlowCaseStatus;
import com.taltevo.rest.flow.FlowCaseUserDTO;
import com.taltevo.rest.flow.FlowCaseUserInfo;
import com.taltevo.rest.flow.FlowConstants;
import com.taltevo.rest.flow.FlowEntitySel;
import com.taltevo.rest.flow.FlowEntityType;
import com.taltevo.rest.flow.FlowFireButtonCommand;
import com.taltevo.rest.flow.FlowLaneLogDTO;
import com.taltevo.rest.flow.FlowNodeLogDTO;
import com.taltevo.rest.flow.FlowNodeRejectType;
import com.taltevo.rest.flow.FlowStepType;
import com.taltevo.rest.flow.FlowUserType;
import com.taltevo.rest.flow.GetFlowCaseDetailByIdV2Command;
import com.taltevo.rest.flow.GetFlowFormValueByUserCommand;
import com.taltevo.rest.flow.ListAheadFlowNodesCommand;
import com.taltevo.rest.generalformv2.GeneralFormValueDTO;
import com.taltevo.rest.generaltask.GeneralTaskRelationType;
import com.taltevo.rest.module.AccessControlType;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own RestCallback for the detail, fire, remove and form-value requests, told apart
 * by request id. It is also the UiProgress callback, so the retry buttons on the full-page empty,
 * error and blocked states all refetch the detail.
 */
public class FlowCaseDetailActivity extends BaseFragmentActivity implements RestCallback, UiProgress.Callback {

    /**
     * Intent extra keys. getFlowCaseDetailBundle writes them and parseArguments reads them back.
     * Renaming one side alone loses that value, which then falls back to its default (-1 or 0).
     */
    public static final String FLOW_USER_TYPE = "flowUserType";
    public static final String FLOW_CASE_ID = "flowCaseId";
    public static final String MODULE_ID = "moduleId";
    public static final String EXTRA_STATUS = "status";
    /**
     * 评价标志
     */
    public static final String EXTRA_EVALUATE_FLAG = "evaluate_flag";
    /**
     * getFlowCaseDetailBundle sets this to 1 only for the DONE_LIST search type. It is passed
     * unchanged into every detail command.
     */
    public static final String COMPLETED_PROCESSOR_COMMENT_FLAG = "completedProcessorCommentFlag";
    public static final String FLOW_NODE_FORM_ROUTER = "flow_node_form_router";

    private static final String TAG = "FlowCaseDetailActivity";

    private UiProgress mUiProgress;

    /**
     * Raw intent extras, kept so initView can hand the same bundle to the case info view factory.
     */
    private Bundle mBundle;

    /**
     * Latest detail from the server. It is null until the first successful fetch and is replaced
     * on every refresh; button handling, process and getBaseInfo dereference it without waiting.
     */
    private FlowCaseDetailDTOV2 mFlowCaseDetailDto;
    /**
     * Processors chosen in the next-node picker. They are passed back in as JSON when the picker
     * reopens, so an earlier choice is pre-filled, and cleared when a fire request succeeds.
     */
    private List<FlowUserItemNode> selectedFlowUserItemNodes;
    /**
     * Roles the user holds on this case, with null, unknown and NO_USER entries removed. It is
     * filled only in multi-role mode and sorted in LIST order for the role panel.
     */
    private List<FlowCaseUserInfo> mFlowCaseUserInfos;
    private FlowCaseUserInfo mSelectedFlowCaseUserInfo;
    /**
     * Current node's processors from the previous fetch. The detail handler compares them with the
     * new fetch before overwriting them.
     */
    private List<FlowCaseUserDTO> mCurrentNodeProcessors;

    /**
     * Role code sent with every detail, form-value and fire request. In multi-role mode it follows
     * the selected role, so changing the role changes what later requests ask for.
     */
    private String mFlowUserType;
    /**
     * Stays -1 when the extra was missing and 0 when there were no extras at all.
     */
    private long mFlowCaseId;
    private long mModuleId;
    /**
     * Seeded from the intent, then overwritten with the server status in updateStatusView.
     */
    private byte mStatus;
    /**
     * 评价标志
     */
    private byte mEvaluateFlag;
    private byte mCompletedProcessorCommentFlag;


    /**
     * Request ids routed in onRestComplete, onRestError and onRestStateChanged. They must stay
     * distinct from REQUEST_REMOVE (3) and REQUEST_GET_FORM_VALUE (4).
     */
    private static final int GET_FLOW_CASE_DETAIL = 1;
    private static final int FIRE_BUTTON = 2;

    private FrameLayout mCaseInfo;
    /**
     * Module-specific case info view. It is bound once per fetch without a form, or again after
     * the form value arrives.
     */
    private BaseCaseInfoView mBciw;

    /**
     * Module-specific button listener. It may be null when the mapping has none, and it is
     * consulted before the default handling on every tap except those coming from onWorkflowEvent.
     */
    private BaseOnWorkflowButtonListener mBowb;
    private FrameLayout mFlowInfo;

    private FrameLayout mContainer;
    private FrameLayout mContainerContent;

    /**
     * Banner shown when a refresh finds that the case moved to a new node on which the user is
     * still a processor.
     */
    private View mContinueToProcessHintView;
    private View mIvCloseContinueProcessHint;

    /**
     * Role switcher bar, visible only in multi-role mode with two or more roles. Its height feeds
     * the scroll padding in updateBtnLayout.
     */
    private FrameLayout mLayoutFilterUserRoleContainer;
    private TextView mTvUserRoleOperation;

    private NestedScrollView mScrollView;

    /**
     * Form value id from the detail. A non-null, non-zero value defers case info binding until the
     * form-value request returns.
     */
    private Long mFormValueId;
    private GeneralFormValueDTO mGeneralFormValueDTO;
    private FlowLaneLogView mFlowLogView;
    private WorkflowButtonView mWorkflowButtonView;

    private View mLayoutStatusBackground;
    private LinearLayout mLayoutStatusSign;
    private ImageView mImgStatus;
    private TextView mTvStatus;

    private View mLayoutScrollContent;
    private View mLayoutViewForm;

    /**
     * Set when the intent carries no usable role code. The role is then chosen from the server's
     * userInfos instead of being fixed by the caller.
     */
    private boolean isMultiRoleFlag;
    /**
     * Lane flagged as current in the latest detail. handleNoStepRouter reads its current node to
     * find a form router.
     */
    private FlowLaneLogDTO curFlowLaneLogDto;

    private final int REQUEST_REMOVE = 3;
    private final int REQUEST_GET_FORM_VALUE = 4;
    private BottomDialog mRemoveDialog;
    /**
     * Node id from the first successful load, never overwritten later. finish compares it with
     * currentNodeId to tell whether the case moved while this screen was open.
     */
    private Long originCurrentNodeId;
    private Long currentNodeId;

    /**
     * Title fade geometry set in onCreate. The title starts appearing after
     * mTitleStartShowPosition pixels of scroll and reaches full colour after
     * mTitleAlphaChangeRange more.
     */
    private int mTitleStartShowPosition;
    private int mTitleAlphaChangeRange;
    private int mTitleColor;

    private FlowCaseDetailActivity mActivity;
    private boolean isShowDetail = true;

    /**
     * Last reported window focus. The delayed refresh in onUpdateResult runs only if this is still
     * true when it fires.
     */
    private boolean hasFocus;
    /**
     * True only while onWorkflowEvent is handling a button. It makes handleButtonClick skip mBowb
     * and use mOnWorkflowButtonClickResult instead.
     */
    private boolean flag;
    /**
     * Set when a button forwarded to a routed page. The next focus change then schedules a
     * refresh, so edits made on that page show up here.
     */
    private boolean isHandleRouter;

    /**
     * One debounced listener shared by the hint close icon, the role switcher and the view-form
     * row, dispatching on view id.
     */
    private MildClickListener mMildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.iv_close_continue_process_hint) {
                hideContinueProcessHint();
            } else if (viewId == R.id.layout_filter_user_role_container) {
                // Opens the role panel over mFlowCaseUserInfos, which showLogList has already
                // filtered and sorted in LIST order.
                new PanelHalfDialog.Builder(mActivity)
                        .setDraggable(false)
                        .setOutsideTouchable(true)
                        .setPanelFragmentBuilder(SelectFlowCaseUserRoleFragment.newBuilder(mFlowCaseUserInfos))
                        .show();
            } else if (viewId == R.id.layout_view_form) {
                // The print URL is passed as both path arguments. The row is only visible when
                // that URL is non-empty, but the null check guards a tap arriving before the first
                // load.
                if (mFlowCaseDetailDto != null) {
                    FileManagerViewerFragment.openFileByRoute(FlowCaseDetailActivity.this,
                            getString(R.string.form_pdf),
                            getString(R.string.form_pdf),
                            mFlowCaseDetailDto.getFormPrintUrl(),
                            mFlowCaseDetailDto.getFormPrintUrl(),
                            null,
                            null,
                            (byte) 1,
                            (byte) 1);
                }
            }
        }
    };

    /**
     * Maps a task relation type onto a search type, then builds the extras. CARBON_COPY and
     * SUPERVISE both open as SUPERVISOR; any other or unknown relation leaves the search type
     * null, which the bundle builder replaces with -1.
     */
    public static void actionActivity(Context context, Long flowCaseId, Byte relationType, Long moduleId, byte status, byte evaluateFlag) {
        if (context != null) {
            Byte flowCaseSearchType = null;
            GeneralTaskRelationType taskRelationType = GeneralTaskRelationType.fromCode(relationType);
            if (taskRelationType != null) {
                switch (taskRelationType) {
                    case TODO_LIST:
                        flowCaseSearchType = FlowCaseSearchType.TODO_LIST.getCode();
                        break;
                    case DONE_LIST:
                        flowCaseSearchType = FlowCaseSearchType.DONE_LIST.getCode();
                        break;
                    case APPLY:
                        flowCaseSearchType = FlowCaseSearchType.APPLIER.getCode();
                        break;
                    case CARBON_COPY:
                    case SUPERVISE:
                        flowCaseSearchType = FlowCaseSearchType.SUPERVISOR.getCode();
                        break;
                    default:
                        break;
                }
            }
            Bundle bundle = getFlowCaseDetailBundle(flowCaseId, flowCaseSearchType, moduleId, status, evaluateFlag);
            Intent intent = new Intent(context, FlowCaseDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Request code 0 is used, so the caller sees it in onActivityResult. Nothing starts when the
     * caller is null or already finishing.
     */
    public static void actionActivityForResult(Activity activity, Long flowCaseId, Byte flowCaseSearchType, Long moduleId, byte status, byte evaluateFlag) {
        if (activity != null && !activity.isFinishing()) {
            actionActivityForResult(activity, getFlowCaseDetailBundle(flowCaseId, flowCaseSearchType, moduleId, status, evaluateFlag));
        }
    }

    public static void actionActivityForResult(Activity activity, Bundle bundle) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, FlowCaseDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
    }

    public static Bundle getFlowCaseDetailBundle(Long flowCaseId, Byte flowCaseSearchType, Long moduleId, byte status, byte evaluateFlag) {
        String flowUserType = null;
        int isDoneList = 0;

        // A null search type becomes -1 before the lookup, so fromCode is never asked about null.
        if (flowCaseSearchType == null) {
            flowCaseSearchType = -1;
        }

        switch (FlowCaseSearchType.fromCode(flowCaseSearchType)) {
            case APPLIER:
                flowUserType = FlowUserType.APPLIER.getCode();
                break;
            case TODO_LIST:
                flowUserType = FlowUserType.PROCESSOR.getCode();
                break;
            case DONE_LIST:
                flowUserType = FlowUserType.PROCESSOR.getCode();
                isDoneList = 1;
                break;
            case SUPERVISOR:
                flowUserType = FlowUserType.SUPERVISOR.getCode();
                break;
            default:
                flowUserType = FlowUserType.NO_USER.getCode();
                break;
        }

        return getFlowCaseDetailBundle(flowCaseId, flowUserType, moduleId, status, evaluateFlag, (byte) isDoneList);
    }

    /**
     * Null ids are stored as -1, matching the defaults parseArguments uses when reading them back.
     */
    public static Bundle getFlowCaseDetailBundle(Long flowCaseId, String flowUserType, Long moduleId, byte status, byte evaluateFlag, byte completedProcessorCommentFlag) {
        Bundle bundle = new Bundle();
        bundle.putLong(FLOW_CASE_ID, flowCaseId == null ? -1 : flowCaseId);
        bundle.putString(FLOW_USER_TYPE, flowUserType);
        bundle.putLong(MODULE_ID, moduleId == null ? -1 : moduleId);

        bundle.putByte(EXTRA_STATUS, status);
        // 评价标志
        bundle.putByte(EXTRA_EVALUATE_FLAG, evaluateFlag);
        bundle.putByte(COMPLETED_PROCESSOR_COMMENT_FLAG, completedProcessorCommentFlag);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because initView looks up every view by id.
        setContentView(R.layout.activity_flowcase_detail);

        // Registration comes before init, so refresh and role events are delivered from the moment
        // the first request goes out. The guard avoids double registration, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = this;
        // Both distances are 51dp. At a density of 3 that is 153 px each, so the title starts
        // fading in at a scroll of 153 px and is fully opaque from 306 px.
        mTitleStartShowPosition = DensityUtils.dp2px(this, 51);
        mTitleAlphaChangeRange = DensityUtils.dp2px(this, 51);
        mTitleColor = ContextCompat.getColor(this, R.color.white);

        // init parses extras, builds views, wires listeners and starts the first detail request,
        // in that order.
        init();
        invalidateOptionsMenu();
        getNavigationBar().setShowDivider(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
        if (isHandleRouter) {
            onUpdateResult();
        }
    }

    /**
     * Posts a refresh 300 ms later. If the window has no focus by then, nothing runs and
     * isHandleRouter stays as it was, so a later focus gain can retry. When it runs, it clears the
     * router flag, refetches the detail and sets RESULT_OK so the caller knows the case may have
     * changed.
     */
    private void onUpdateResult() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasFocus) {
                    isHandleRouter = false;
                    getFlowCaseDetailById();
                    setResult(RESULT_OK);
                }
            }
        }, 300);
    }

    @Override
    public void finish() {
        // If the node moved since the first load, for example from 30 to 31 after the user
        // approved, a RemoveTaskFromTodoEvent is posted for this case. A screen that never loaded
        // has a null origin and posts nothing.
        if (originCurrentNodeId != null && !originCurrentNodeId.equals(currentNodeId)) {
            //更新任务列表
            EventBus.getDefault().post(new RemoveTaskFromTodoEvent(mFlowCaseId));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate. mBciw also gets onDestroy so
        // it can release its own resources.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mBciw != null) {
            mBciw.onDestroy();
        }
    }

    /**
     * Order matters: initView needs mModuleId and mBundle from parseArguments, initListener needs
     * the views, and initData's request uses the UiProgress created in initView.
     */
    private void init() {
        parseArguments();
        initView();
        initListener();
        initData();
    }

    /**
     * With no extras at all, the fields keep their Java defaults (case id 0, module id 0, role
     * null) and multi-role mode stays off.
     */
    private void parseArguments() {
        mBundle = getIntent().getExtras();
        if (mBundle == null) {
            return;
        }
        mFlowCaseId = mBundle.getLong(FLOW_CASE_ID, -1);
        mFlowUserType = mBundle.getString(FLOW_USER_TYPE);
        // An empty or unrecognised role code switches to multi-role mode, where showLogList picks
        // the role from the server's list.
        if (Utils.isNullString(mFlowUserType) || FlowUserType.fromCode(mFlowUserType) == null) {
            isMultiRoleFlag = true;
        }
        mModuleId = mBundle.getLong(MODULE_ID, -1);
        mStatus = mBundle.getByte(EXTRA_STATUS, (byte) 0);
        mEvaluateFlag = mBundle.getByte(EXTRA_EVALUATE_FLAG, (byte) 0);
        mCompletedProcessorCommentFlag = mBundle.getByte(COMPLETED_PROCESSOR_COMMENT_FLAG, (byte) 0);
    }

    private void initView() {
        setTitle("");

        mContainer = (FrameLayout) findViewById(R.id.container);
        mContainerContent = (FrameLayout) findViewById(R.id.container_content);
        mScrollView = (NestedScrollView) findViewById(R.id.scrollview);
        mContinueToProcessHintView = findViewById(R.id.layout_continue_to_process_hint);
        mIvCloseContinueProcessHint = findViewById(R.id.iv_close_continue_process_hint);
        mCaseInfo = (FrameLayout) findViewById(R.id.case_info);
        mFlowInfo = (FrameLayout) findViewById(R.id.flow_info);
        mWorkflowButtonView = (WorkflowButtonView) findViewById(R.id.workflow_button);

        // UiProgress is put into its full-page loading state before the first request, so
        // getFlowCaseDetailById does not add a second progress dialog on top.
        mUiProgress = new UiProgress(mActivity, this);
        mUiProgress.attach(mContainer, mContainerContent);
        mUiProgress.loading();

        // A negative module id, such as the -1 stored for a missing extra, uses the DEFAULT
        // mapping; any other id is looked up by code.
        CaseInfoViewMapping mapping = mModuleId < 0 ? CaseInfoViewMapping.DEFAULT : CaseInfoViewMapping.fromCode(mModuleId) ;

        mBciw = CaseInfoViewMapping.newInstanceView(mapping, this, mBundle);
        mBowb = CaseInfoViewMapping.newIntanceListener(mapping);

        // Only the view falls back to DEFAULT when the mapping yields none. mBowb keeps whatever
        // the mapping returned, which can be null.
        if (mBciw == null) {
            mBciw = CaseInfoViewMapping.newInstanceView(CaseInfoViewMapping.DEFAULT, mActivity, mBundle);
        }

        View caseInfoView = mBciw.getView();
        mCaseInfo.addView(caseInfoView);

        mLayoutStatusBackground = findViewById(R.id.layout_status_background);
        mLayoutStatusSign = (LinearLayout) findViewById(R.id.layout_status_sign);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mImgStatus = (ImageView) findViewById(R.id.img_status);

        mLayoutFilterUserRoleContainer = (FrameLayout) findViewById(R.id.layout_filter_user_role_container);
        mTvUserRoleOperation = (TextView) findViewById(R.id.tv_user_role_operation);

        mLayoutScrollContent = findViewById(R.id.layout_scroll_content);

        mLayoutViewForm = findViewById(R.id.layout_view_form);
    }

    private void initListener() {
        mLayoutFilterUserRoleContainer.setOnClickListener(mMildClickListener);
        // Example with 153 px for both values: scrollY 229 gives dy 76, so the title colour gets
        // alpha 76/153 ≈ 0.5, and at scrollY 306 or more it is drawn at full colour.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int dy = scrollY - mTitleStartShowPosition;
            if (dy >= mTitleAlphaChangeRange) {
                getNavigationBar().setTitleColor(mTitleColor);
            } else {
                //透明到各种颜色背景
                getNavigationBar().setTitleColor(ColorUtils.getColorWithAlpha(mTitleColor, (dy * 1.0f) / mTitleAlphaChangeRange));
            }
        });

        findViewById(R.id.iv_close_continue_process_hint).setOnClickListener(mMildClickListener);
        mLayoutViewForm.setOnClickListener(mMildClickListener);
    }

    private void initData() {
        getFlowCaseDetailById();
    }

    /**
     * Runs only when the detail carries a status. It paints the banner, navigation bar and system
     * status bar in the status colour. PROCESS, FINISHED, ABSORTED and SUSPEND get their own text
     * and icon; any other status hides the sign.
     */
    private void updateStatusView() {
        if (mFlowCaseDetailDto != null && mFlowCaseDetailDto.getStatus() != null) {
            mStatus = mFlowCaseDetailDto.getStatus();
            mLayoutStatusSign.setVisibility(View.VISIBLE);
            int color = MyTaskUtil.getFlowCaseStatusColor(mStatus);
            mLayoutStatusBackground.setBackgroundColor(color);

            getNavigationBar().setNavigationBarStyle(ZlNavigationBar.NavigationBarStyle.TRANSPARENT);
            getNavigationBar().setBackgroundColor(color);
            // The title starts transparent here, and the scroll listener fades it in over the
            // coloured bar.
            getNavigationBar().setTitleColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            ImmersionBar.with(this).statusBarColorInt(color).fitsSystemWindows(true).init();
            if (mStatus == FlowCaseStatus.PROCESS.getCode()) {
                mTvStatus.setText(R.string.workflow_processing);
                mImgStatus.setBackgroundResource(R.drawable.task_management_details_processing_icon);
            } else if (mStatus == FlowCaseStatus.FINISHED.getCode()) {
                mTvStatus.setText(R.string.workflow_done);
                mImgStatus.setBackgroundResource(R.drawable.task_management_details_completed_icon);
            } else if (mStatus == FlowCaseStatus.ABSORTED.getCode()) {
                mTvStatus.setText(R.string.workflow_canceled);
                mImgStatus.setBackgroundResource(R.drawable.task_management_details_cancelled_icon);
            } else if (mStatus == FlowCaseStatus.SUSPEND.getCode()) {
                mTvStatus.setText(R.string.workflow_postpone);
                mImgStatus.setBackgroundResource(R.drawable.task_management_details_hold_icon);
            } else {
                mLayoutStatusSign.setVisibility(View.GONE);
            }
            // Posted after every fetch that has a status, even when the status did not change.
            EventBus.getDefault().post(new FlowCaseStatusUpdatedEvent(mFlowCaseId, mStatus));
        }
    }

    private boolean hasFormV2() {
        // Both null and 0 mean the case has no separate form value to fetch.
        return mFormValueId != null && mFormValueId != 0;
    }

    private void getFlowCaseDetailById() {
        // A progress dialog is shown only when the full-page loading state is not already visible,
        // for example on refreshes after the first load.
        if(mUiProgress.getProgress() != UiProgress.PROGRESS_LOADING){
            showProgress();
        }

        GetFlowCaseDetailByIdV2Command cmd = new GetFlowCaseDetailByIdV2Command();
        cmd.setFlowCaseId(mFlowCaseId);
        cmd.setFlowUserType(mFlowUserType);
        cmd.setCompletedProcessorCommentFlag(mCompletedProcessorCommentFlag);
        GetFlowCaseDetailByIdV2Request request = new GetFlowCaseDetailByIdV2Request(mActivity, cmd);
        request.setId(GET_FLOW_CASE_DETAIL);
        request.setRestCallback(this);
        // The response comes back to onRestComplete under GET_FLOW_CASE_DETAIL; errors go to
        // onRestError and drops to onRestStateChanged.
        executeRequest(request.call());
    }

    /**
     * Called from showLogList when hasFormV2 is true. The response binds the case info view
     * together with the form value.
     */
    private void getGeneralFormValue() {
        GetFlowFormValueByUserCommand cmd = new GetFlowFormValueByUserCommand();
        cmd.setFormValueId(mFormValueId);
        cmd.setNamespaceId(TaltevoApp.getBaseConfig().getNamespace());
        cmd.setFlowCaseId(mFlowCaseId);
        cmd.setFlowUserType(mFlowUserType);
        GetFlowFormValueByUserRequest request = new GetFlowFormValueByUserRequest(this, cmd);
        request.setRestCallback(this);
        request.setId(REQUEST_GET_FORM_VALUE);
        executeRequest(request.call());
    }

    /**
     * Used for reject buttons whose target node is chosen by the processor. It checks first
     * whether any earlier nodes exist: an empty list shows a toast and stops, otherwise process
     * continues with the same step type and result code.
     */
    private void listAheadFlowNodes(FlowButtonDTO flowButtonDTO, FlowStepType flowStepType, int result) {
        ListAheadFlowNodesCommand cmd = new ListAheadFlowNodesCommand();
        cmd.setFlowCaseId(mFlowCaseDetailDto.getId());
        cmd.setFlowMainId(mFlowCaseDetailDto.getFlowMainId());
        cmd.setFlowVersion(mFlowCaseDetailDto.getFlowVersion());
        cmd.setCurrentNodeId(mFlowCaseDetailDto.getCurrentNodeId());
        cmd.setModuleId(mFlowCaseDetailDto.getModuleId());
        cmd.setModuleType(mFlowCaseDetailDto.getModuleType());
        ListAheadFlowNodesRequest request = new ListAheadFlowNodesRequest(mActivity, cmd);
        // This request has its own callback, so it bypasses the activity's id switch. Its progress
        // is shown and hidden here, and errors return false.
        request.setRestCallback(new RestCallback() {
            @Override
            public boolean onRestComplete(RestRequestBase restRequestBase, RestResponseBase restResponseBase) {
                FlowListAheadFlowNodesRestResponse flowListAheadFlowNodesRestResponse = (FlowListAheadFlowNodesRestResponse) restResponseBase;
                if (CollectionUtils.isEmpty(flowListAheadFlowNodesRestResponse.getResponse())) {
                    ToastManager.show(FlowCaseDetailActivity.this, R.string.workflow_reject_to_startnode_unsupport);
                } else {
                    process(flowButtonDTO, flowStepType, result);
                }
                return true;
            }

            @Override
            public void onRestStateChanged(RestRequestBase restRequestBase, RestRequestBase.RestState restState) {
                switch (restState) {
                    case RUNNING:
                        showProgress();
                        break;
                    case DONE:
                        hideProgress();
                        break;
                    case QUIT:
                        hideProgress();
                        break;
                }
            }

            @Override
            public boolean onRestError(RestRequestBase restRequestBase, int errorCode, String errorMsg) {
                return false;
            }
        });
        executeRequest(request.call());
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        int id = request.getId();
        switch (id) {
            case GET_FLOW_CASE_DETAIL:
                mFlowCaseDetailDto = ((FlowGetFlowCaseDetailByIdV2RestResponse) response).getResponse();
                // A response without a detail shows the full-page API error state instead of an
                // empty screen.
                if (mFlowCaseDetailDto == null) {
                    mUiProgress.apiError();
                    return false;
                }
                setTitle(mFlowCaseDetailDto.getTitle());
                mFormValueId = mFlowCaseDetailDto.getFormValueId();
                final long uid = UserInfoCache.getUid();
                // The hint needs three things: a previous load (currentNodeId set), a node change,
                // and the user being a processor on both the old and the new node. For example,
                // node 30 moving to 31 with the user listed on both shows the hint; on the first
                // load it is always hidden.
                if(currentNodeId != null && currentNodeId.longValue() != mFlowCaseDetailDto.getCurrentNodeId() && MyTaskUtil.isUserCurrentNodeProcessor(mCurrentNodeProcessors, uid)
                        && MyTaskUtil.isUserCurrentNodeProcessor(mFlowCaseDetailDto.getCurrentNodeProcessors(), uid)){
                    showContinueProcessHint();
                }else{
                    hideContinueProcessHint();
                }

                // Only the first successful load sets the origin node; later loads leave it alone
                // so finish can compare against it.
                if(originCurrentNodeId == null) {
                    originCurrentNodeId = mFlowCaseDetailDto.getCurrentNodeId();
                }
                currentNodeId = mFlowCaseDetailDto.getCurrentNodeId();

                // This must come after the hint check above, which still needs the previous
                // processor list.
                mCurrentNodeProcessors = mFlowCaseDetailDto.getCurrentNodeProcessors();

                // Status first, then log, buttons and role; handleSelectProcessor runs last
                // because it may open a blocking dialog or a picker over the finished screen.
                updateStatusView();

                showLogList();

                mLayoutViewForm.setVisibility(Utils.isNullString(mFlowCaseDetailDto.getFormPrintUrl()) ? View.GONE : View.VISIBLE);

                mUiProgress.loadingSuccess();

                invalidateOptionsMenu();
                handleSelectProcessor();
                break;
            case FIRE_BUTTON:
                // Clearing the tapped button and the picked processors means the next forced
                // processor selection shows the interrupted-operation dialog instead of reopening
                // the picker with an old choice.
                mCurrentFlowButton = null;
                selectedFlowUserItemNodes = null;
                FlowButtonDTO firedButton = ((FlowFireButtonRestResponse) response).getResponse();
                FlowStepType firedStepType = FlowStepType.fromCode(firedButton.getFlowStepType());
                // When the submission needs approval, only a tip is shown and no refresh follows.
                // If the step type is unknown, nothing happens.
                if (firedButton.getNeedApproval() != null && firedButton.getNeedApproval().equals(TrueOrFalseFlag.TRUE.getCode())) {
                    TopTip.showTopTip(this, getString(R.string.workflow_postpone_submit_and_need_approval));
                } else if (firedStepType != null) {
                    switch (firedStepType) {
                        case REMINDER_STEP:
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(R.string.my_task_reminder_success)
                                    .setMessage(R.string.my_task_reminder_message)
                                    .setPositiveButton(R.string.my_task_confirm, null)
                                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            getFlowCaseDetailById();
                                        }
                                    })
                                    .show();
                            break;
                        case SUPERVISE:
                            new AlertDialog.Builder(mActivity)
                                    .setTitle(R.string.my_task_reminder_success)
                                    .setMessage(R.string.workflow_urge_msg_received)
                                    .setPositiveButton(R.string.my_task_confirm, null)
                                    .setOnDismissListener(dialog -> getFlowCaseDetailById())
                                    .show();
                            break;
                        // Suspend, resume-from-suspend and create-processor refresh through
                        // onUpdateResult, which waits 300 ms, needs window focus and also sets
                        // RESULT_OK. Other step types refresh at once.
                        case SUSPEND_STEP:
                            ToastManager.toast(mActivity, R.string.workflow_postpone_success);
                            onUpdateResult();
                            break;
                        case ABORT_SUSPEND_STEP:
                            ToastManager.toast(mActivity, R.string.workflow_cancel_postpone_success);
                            onUpdateResult();
                            break;
                        case CREATE_PROCESSOR:
                            showTopTip(R.string.toast_do_success);
                            onUpdateResult();
                            break;
                        default:
                            ToastManager.toast(mActivity, R.string.my_task_submit_success);
                            getFlowCaseDetailById();
                            break;
                    }
                }
                break;
            // A successful delete closes the screen with RESULT_OK. finish may also post
            // RemoveTaskFromTodoEvent if the node had moved.
            case REQUEST_REMOVE:
                hideProgress();
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case REQUEST_GET_FORM_VALUE:
                FlowGetFlowFormValueByUserRestResponse flowFormValueResponse = (FlowGetFlowFormValueByUserRestResponse) response;
                mGeneralFormValueDTO = flowFormValueResponse.getResponse();
                // This second binding carries the form value. The view's own title, when
                // non-empty, replaces the case title set earlier.
                mBciw.bindData(mFlowCaseDetailDto, mGeneralFormValueDTO);
                if(!Utils.isNullString(mBciw.getTitle())){
                    setTitle(mBciw.getTitle());
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorMsg) {
        // The progress dialog is hidden before any branch, so each error path only has to decide
        // what to show.
        hideProgress();
        // Codes 10010 and 10008 are handled the same way for every request id and return before
        // the id switch. 10008 puts the screen back into full-page loading and refetches once the
        // user confirms.
        if (errorCode == 10010) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.my_task_reminder_limit)
                    .setPositiveButton(R.string.my_task_know, null)
                    .show();
            return true;
        }
        if (errorCode == 10008) { //任务已被处理
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.dialog_title_hint)
                    .setMessage(R.string.workflow_task_processed)
                    .setPositiveButton(R.string.my_task_know, (dialog, which) -> {
                        mUiProgress.loading();
                        getFlowCaseDetailById();
                    }).show();
            return true;
        }
        int id = request.getId();
        switch (id) {
            // A detail error with a message shows that message on the error page and returns true.
            // Without one, it shows the generic API error and falls through to return false.
            case GET_FLOW_CASE_DETAIL://获取工作流详情
                if (!Utils.isNullString(errorMsg)) {
                    mUiProgress.error(errorMsg);
                    return true;
                }
                mUiProgress.apiError();
                break;
            case FIRE_BUTTON://执行按钮
                // Code 100015 is treated specially only when the failed request was a reject; the
                // step type stored on the FireButtonRequest makes that check possible.
                if (100015 == errorCode && request instanceof FireButtonRequest && ((FireButtonRequest) request).getFlowStepType() == FlowStepType.REJECT_STEP) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.workflow_reject_failed)
                            .setMessage(R.string.workflow_reject_node_not_enter_error)
                            .setPositiveButton(R.string.known, null)
                            .create();
                    alertDialog.show();
                } else if(100030 == errorCode) {
                    showTopTip(R.string.workflow_suspend_reason_repeat_submit_error);
                } else if (10013 == errorCode) { //任务状态已变更
                    showTopTip(R.string.workflow_task_status_changed);
                    onUpdateResult();
                } else {
                    showTopTip(Utils.isNullString(errorMsg) ? getString(R.string.toast_do_failure) : errorMsg);
                    // Other fire errors show the server message, or a generic failure text, and
                    // then give the forced processor selection another chance.
                    handleSelectProcessor();
                }
                // Every fire error returns true; errors for remove, form value or unknown ids fall
                // through to false.
                return true;
        }
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        int id = request.getId();
        // On RUNNING, only fire requests open the progress dialog here; detail and remove requests
        // show their own before starting. DONE and QUIT hide it for any id.
        switch (state) {
            case RUNNING:
                switch (id) {
                    case FIRE_BUTTON://执行按钮
                        showProgress();
                }
                break;
            case DONE:
                hideProgress();
                break;
            case QUIT:
                hideProgress();
                switch (id) {
                    case GET_FLOW_CASE_DETAIL://获取工作流详情
                        // A detail request that quits shows the no-network page when the app's net
                        // helper reports no connection, otherwise the blocked-network page; both
                        // offer a retry that refetches.
                        if (!TaltevoApp.getNetHelper().isConnected()) {
                            mUiProgress.networkNo();
                        } else {
                            mUiProgress.networkblocked();
                        }
                        break;
                    case FIRE_BUTTON://执行按钮
                        ToastManager.toast(mActivity, R.string.my_task_submit_quit);
                        break;
                }
                break;
        }
    }


    /**
     * Besides the lane log, this binds the case info view, chooses the active role and rebuilds
     * the button bar from the freshly loaded detail.
     */
    private void showLogList() {
        if (mFlowCaseDetailDto == null)
            return;

        //查找当前流程的lane日志DTO对象
        if (mFlowCaseDetailDto.getLanes() != null && mFlowCaseDetailDto.getLanes().size() > 0) {
            for (int i = 0; i < mFlowCaseDetailDto.getLanes().size(); i++) {
                FlowLaneLogDTO dto = mFlowCaseDetailDto.getLanes().get(i);
                if (dto == null) {
                    continue;
                }
                Byte isCurrentLane = dto.getIsCurrentLane();
                if (isCurrentLane == null) {
                    continue;
                }
                //当前有效
                if (isCurrentLane == (byte) TrueOrFalseFlag.TRUE.getCode()) {
                    curFlowLaneLogDto = dto;
                    break;
                }
            }
        }

        // Without a form value, the case info is bound at once with a null form; with one, binding
        // waits for REQUEST_GET_FORM_VALUE.
        if (!hasFormV2()) {
            mBciw.bindData(mFlowCaseDetailDto, null);
        } else {
            getGeneralFormValue();
        }

        //流程信息
        List<FlowLaneLogDTO> nodes = mFlowCaseDetailDto.getLanes();
        if (nodes != null && nodes.size() > 0) {
            // The log view is created once, on the first load that has lanes, and reused with new
            // nodes on each refresh.
            if (mFlowLogView == null) {
                mFlowLogView = new FlowLaneLogView(mActivity, mFlowCaseDetailDto.getId(), mFlowCaseDetailDto.getOrganizationId(), mFlowUserType);
                View flowLogView = mFlowLogView.getView();
                if (flowLogView != null) {
                    mFlowInfo.addView(flowLogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            mFlowLogView.setLogNode(nodes);
            contentStatus();
        } else {
            mFlowInfo.setVisibility(View.GONE);
        }

        // Hidden by default; only the multi-role branch with two or more roles shows it again.
        mLayoutFilterUserRoleContainer.setVisibility(View.GONE);

        if (isMultiRoleFlag) {
            mFlowCaseUserInfos = mFlowCaseDetailDto.getUserInfos();
            // The list from the server is edited in place, dropping null, unrecognised and NO_USER
            // entries.
            if (mFlowCaseUserInfos != null) {
                Iterator<FlowCaseUserInfo> iterator = mFlowCaseUserInfos.iterator();
                while (iterator.hasNext()) {
                    FlowCaseUserInfo next = iterator.next();
                    if (next == null || FlowUserType.fromCode(next.getFlowUserType()) == null || FlowUserType.fromCode(next.getFlowUserType()) == FlowUserType.NO_USER) {
                        iterator.remove();
                    }
                }
            }

            // With no usable role, the button bar is hidden and the selection cleared, so
            // updateMultiRoleBtnLayout returns without touching the buttons.
            if (CollectionUtils.isEmpty(mFlowCaseUserInfos)) {
                mLayoutFilterUserRoleContainer.setVisibility(View.GONE);
                mWorkflowButtonView.setVisibility(View.GONE);
                mSelectedFlowCaseUserInfo = null;
            } else {
                mLayoutFilterUserRoleContainer.setVisibility(View.VISIBLE);
                // A single role is used directly, and the switcher stays hidden because there is
                // nothing to switch to.
                if (mFlowCaseUserInfos.size() == 1) {
                    mSelectedFlowCaseUserInfo = mFlowCaseUserInfos.get(0);
                    mFlowUserType = mSelectedFlowCaseUserInfo.getFlowUserType();
                    mLayoutFilterUserRoleContainer.setVisibility(View.GONE);
                } else {
                    // On a refresh, the previously chosen role type is kept if the new list still
                    // has it. The selection is rebound to the new object so its fresh buttons are
                    // used.
                    if (mSelectedFlowCaseUserInfo != null) {
                        boolean isSelectedSubRole = false;
                        for (FlowCaseUserInfo flowCaseUserInfo : mFlowCaseUserInfos) {
                            if (flowCaseUserInfo != null && FlowUserType.fromCode(mSelectedFlowCaseUserInfo.getFlowUserType()) == FlowUserType.fromCode(flowCaseUserInfo.getFlowUserType())) {
                                mFlowUserType = flowCaseUserInfo.getFlowUserType();
                                mSelectedFlowCaseUserInfo = flowCaseUserInfo;
                                isSelectedSubRole = true;
                                break;
                            }
                        }
                        if (!isSelectedSubRole) {
                            Collections.sort(mFlowCaseUserInfos, new RoleComparator(RoleComparator.Type.SELECTED));
                            mSelectedFlowCaseUserInfo = mFlowCaseUserInfos.get(0);
                            mFlowUserType = mSelectedFlowCaseUserInfo.getFlowUserType();
                        }
                    } else {
                        // First load, or the old role is gone: sort by SELECTED priority and take
                        // the head. For example, [APPLIER, SUPERVISOR, PROCESSOR] sorts to
                        // PROCESSOR first, so PROCESSOR is selected.
                        Collections.sort(mFlowCaseUserInfos, new RoleComparator(RoleComparator.Type.SELECTED));
                        mSelectedFlowCaseUserInfo = mFlowCaseUserInfos.get(0);
                        mFlowUserType = mSelectedFlowCaseUserInfo.getFlowUserType();
                    }
                    // The list is then re-sorted for display. The same example becomes [APPLIER,
                    // PROCESSOR, SUPERVISOR] in the role panel.
                    Collections.sort(mFlowCaseUserInfos, new RoleComparator(RoleComparator.Type.LIST));
                }
            }
            updateMultiRoleBtnLayout();
        } else {
            // With a fixed role from the intent, the buttons come from the detail's allButtons
            // list instead of a role entry.
            updateConfirmRoleBtnLayout();
        }
    }

    private void updateMultiRoleBtnLayout() {

        if (mSelectedFlowCaseUserInfo == null) {
            return;
        }

        // The switcher label comes from the selected role's type, and the bar shows that role's
        // own buttons.
        FlowUserType type = FlowUserType.fromCode(mSelectedFlowCaseUserInfo.getFlowUserType());
        mTvUserRoleOperation.setText(FlowCaseUserTypeText.fromType(type).getText());

        updateBtnLayout(mSelectedFlowCaseUserInfo.getButtons());
    }

    private void updateConfirmRoleBtnLayout() {

        if (mFlowCaseDetailDto == null) {
            return;
        }

        List<FlowButtonDTO> allButtons = mFlowCaseDetailDto.getAllButtons();

        updateBtnLayout(allButtons);
    }

    /**
     * Null buttons are skipped when building the models. A click looks the DTO up again by id in
     * the same captured list, so a model always maps back to the button it was built from.
     */
    private void updateBtnLayout(List<FlowButtonDTO> allButtons) {
        List<WorkflowButtonView.ButtonModel> buttonModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(allButtons)) {
            for (FlowButtonDTO button : allButtons) {
                if (button == null) {
                    continue;
                }
                buttonModels.add(new WorkflowButtonView.ButtonModel(button.getId(), button.getButtonName()));
            }
        }
        mWorkflowButtonView.setButtonList(buttonModels, buttonModel -> {
            if (CollectionUtils.isNotEmpty(allButtons)) {
                for (FlowButtonDTO button : allButtons) {
                    if (button == null) {
                        continue;
                    }
                    if (Objects.equals(button.getId(), buttonModel.getId())) {
                        handleButtonClick(button);
                        break;
                    }
                }
            }
        });
        // Runs once on the next pre-draw, after layout has measured the bar. The role switcher
        // gets a bottom margin equal to the bar's height so it sits above the bar, and the scroll
        // content gets enough bottom padding to scroll clear of both. For example, a visible 56 px
        // bar and a visible 40 px switcher give a margin of 56 and a padding of 96.
        mWorkflowButtonView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so the measurement runs once per rebuild, not
                // on every frame.
                mWorkflowButtonView.getViewTreeObserver().removeOnPreDrawListener(this);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayoutFilterUserRoleContainer.getLayoutParams();
                layoutParams.bottomMargin = mWorkflowButtonView.getVisibility() == View.VISIBLE ? mWorkflowButtonView.getHeightWithoutDivider() : 0;
                mLayoutFilterUserRoleContainer.setLayoutParams(layoutParams);

                if (mLayoutFilterUserRoleContainer.getVisibility() == View.VISIBLE) {
                    mLayoutScrollContent.setPadding(0, 0, 0,
                            mLayoutFilterUserRoleContainer.getHeight() + mWorkflowButtonView.getHeightWithoutDivider());
                } else {
                    mLayoutScrollContent.setPadding(0, 0, 0,
                            mWorkflowButtonView.getHeightWithoutDivider());
                }
                return true;
            }
        });
    }

    /**
     * Sends the fire command with the step count from the latest detail. Content, images, entity
     * id and title are left null.
     */
    private void fireButton(long buttonId, FlowStepType flowStepType, List<FlowEntitySel> flowEntitySels) {
        FlowFireButtonCommand cmd = new FlowFireButtonCommand();
        cmd.setFlowCaseId(mFlowCaseId);
        cmd.setButtonId(buttonId);
        cmd.setStepCount(mFlowCaseDetailDto.getStepCount());
        cmd.setContent(null);
        cmd.setImages(null);
        cmd.setEntityId(null);
        cmd.setTitle(null);
        // Transfer and create-processor mark the selections as users, and approve marks them as a
        // flow selection; other step types send no entity type.
        switch (flowStepType) {
            case TRANSFER_STEP:
            case CREATE_PROCESSOR:
                cmd.setFlowEntityType(FlowEntityType.FLOW_USER.getCode());
                break;
            case APPROVE_STEP:
                cmd.setFlowEntityType(FlowEntityType.FLOW_SELECTION.getCode());
                break;
        }
        // The entity selection is only set when non-empty, so an empty pick sends none at all.
        if (CollectionUtils.isNotEmpty(flowEntitySels)) {
            cmd.setEntitySel(flowEntitySels);
        }

        FireButtonRequest request = new FireButtonRequest(mActivity, cmd);
        // The step type is stored on the request so onRestError can recognise a failed reject.
        request.setFlowStepType(flowStepType);
        request.setId(FIRE_BUTTON);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkflowEvent(WorkflowEvent event) {
        if (event != null) {
            // Events from other screens bypass mBowb for this one button only. Result 2 fires
            // confirm-type steps without the confirmation dialog.
            mOnWorkflowButtonClickResult = 2;
            // handleButtonClick runs synchronously, so restoring flag and the result right after
            // it means later taps go through mBowb again.
            flag = true;
            handleButtonClick(event.mFlowButtonDTO);
            flag = false;
            mOnWorkflowButtonClickResult = 0;
        }
    }

    /**
     * 处理流程附加表单超链接跳转
     */
    private boolean handleNoStepRouter(FlowButtonDTO flowButtonDTO) {
        // Forwards only when the tapped button's formRouteType is 1 or 2 and the current lane's
        // current node has a form router: relation type 1 uses the direct relation, 2 the form
        // config. Example query:
        // flowCaseId=12&formRouteType=2&flowButtonId=7&currentNodeId=30&processorUnselectedFlag=1.
        isHandleRouter = false;
        boolean isOperate = false;
        if (curFlowLaneLogDto != null) {
            FlowNodeLogDTO flowNodeLogDTO = curFlowLaneLogDto.getCurrentNode();
            if (flowNodeLogDTO != null) {
                //只对当前节点操作
                boolean isCurrentNode = TrueOrFalseFlag.fromCode(flowNodeLogDTO.getIsCurrentNode()) == TrueOrFalseFlag.TRUE;
                if (isCurrentNode) {
                    //编辑表单类型
                    if (flowButtonDTO != null) {
                        if (flowButtonDTO.getFormRouteType() == null) {
                            isOperate = false;
                        } else if (flowButtonDTO.getFormRouteType() == (byte) 1 || flowButtonDTO.getFormRouteType() == (byte) 2) {
                            // Relation type 1 reads the router from the direct relation and 2 from
                            // the form config. A missing object, or any other value, leaves the
                            // uri null and nothing is forwarded.
                            Byte formRelationType = flowNodeLogDTO.getFormRelationType();
                            if (formRelationType != null) {
                                String uri = null;
                                if (formRelationType == (byte) 1 && flowNodeLogDTO.getFormDirectRelation() != null) {
                                    uri = flowNodeLogDTO.getFormDirectRelation().getFormRouter();
                                } else if (formRelationType == (byte) 2 && flowNodeLogDTO.getFormConfigDTO() != null) {
                                    uri = flowNodeLogDTO.getFormConfigDTO().getFormRouter();
                                }
                                if (uri != null) {
                                    isOperate = true;
                                    String parms = "flowCaseId=" + mFlowCaseId;
                                    if (flowButtonDTO.getFormRouteType() != null) {
                                        parms += "&formRouteType=" + flowButtonDTO.getFormRouteType();
                                    }

                                    if (flowButtonDTO.getId() != null) {
                                        parms += "&flowButtonId=" + flowButtonDTO.getId();
                                        // The node id and processorUnselectedFlag are only added
                                        // when the button has an id.
                                        if (currentNodeId != null) {
                                            parms += "&currentNodeId=" + currentNodeId;
                                        }
                                        if (flowButtonDTO.getFormRouteType() == (byte) 2 && flowButtonDTO.getNeedProcessor() != null && flowButtonDTO.getNeedProcessor() == (byte) 1) {
                                            parms += "&" + "processorUnselectedFlag" + "=" + 1;
                                        }
                                    }
                                    DispatchParam param = new DispatchParam();
                                    param.setRouter(uri);
                                    param.setQuery(parms);
                                    ModuleDispatchingController.forward(this, param);

                                    isOperate = true;
                                    // Marks the forward so returning to this window triggers the
                                    // delayed refresh through onWindowFocusChanged.
                                    isHandleRouter = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isOperate;
    }

    /**
     * 处理各个按钮的点击事件
     */
    private void handleButtonClick(FlowButtonDTO flowButtonDTO) {
        if (flowButtonDTO == null) return;
        // Remembered for the contacts result (request 1003) and for handleSelectProcessor, which
        // opens the picker directly when this is the forced-selection button.
        mCurrentFlowButton = flowButtonDTO;
        FlowStepType flowStepType = FlowStepType.fromCode(flowButtonDTO.getFlowStepType());
        // A button whose step type is not recognised can still work through its router. Without a
        // router, the user gets the unsupported-button dialog.
        if (flowStepType == null) {
            //没有工作流类型，再按照是否有路由来处理
            if (!handleBtnRouter(flowButtonDTO)) {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.workflow_unsupport_button_type_title)
                        .setMessage(R.string.workflow_unsupport_button_type_message)
                        .setPositiveButton(R.string.task_btn_know, null)
                        .create();
                alertDialog.show();
            }
            return;
        }

        //处理无工作流类型路由地址
        if (flowStepType == FlowStepType.NO_STEP) {
            boolean isHandle = handleNoStepRouter(flowButtonDTO);
            if (isHandle) {
                return;
            }
        }

        //外层模块处理结果的，不再走默认的
        int result;
        // The module listener decides unless flag is set. With no listener, the stored result is
        // used, which is 0 outside onWorkflowEvent. Results 0 and 2 continue into the default
        // handling, 1 and 3 mean the module took care of the button and only a refresh is needed,
        // 4 shows the unsupported dialog, and any other value stops silently.
        BaseOnWorkflowButtonListener baseOnWorkflowButtonListener = mBowb;
        if (baseOnWorkflowButtonListener != null && !flag) {
            result = baseOnWorkflowButtonListener.onWorkflowButtonClick(mActivity, flowButtonDTO, mFlowCaseDetailDto);
        } else {
            result = mOnWorkflowButtonClickResult;
        }

        switch (result) {
            //继续由工作流处理这个按钮
            case 0:
            case 2:
                break;

            case 1:
                // For result 1 on approve, reject, abort, suspend or resume-from-suspend, the
                // confirm dialog's OK only refreshes the detail; nothing is fired from here.
                if ((flowStepType.getCode().equals(FlowStepType.APPROVE_STEP.getCode()) || flowStepType.getCode().equals(FlowStepType.REJECT_STEP.getCode())
                        || flowStepType.getCode().equals(FlowStepType.ABSORT_STEP.getCode()) || flowStepType.getCode().equals(FlowStepType.SUSPEND_STEP.getCode())
                        || flowStepType.getCode().equals(FlowStepType.ABORT_SUSPEND_STEP.getCode()))) {
                    String description = getString(R.string.workflow_confirm_process_title, flowButtonDTO.getButtonName());
                    new AlertDialog.Builder(this)
                            .setMessage(description)
                            .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            })
                            .setPositiveButton(R.string.confirm, (dialog, which) -> getFlowCaseDetailById())
                            .create()
                            .show();
                    return;
                }
                getFlowCaseDetailById();
                return;

            //外层模块自己处理这个按钮
            case 3:
                getFlowCaseDetailById();
                return;

            case 4:
                AlertDialog unsupportDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.workflow_unsupport_button_type_title)
                        .setMessage(R.string.workflow_unsupport_button_type_message)
                        .setPositiveButton(R.string.task_btn_know, null)
                        .create();
                unsupportDialog.show();
                return;

            default:
                return;
        }

        // A NO_STEP button whose param parses as a step code is handled as that step; otherwise it
        // stays NO_STEP.
        if (flowStepType == FlowStepType.NO_STEP) {
            FlowStepType type = FlowStepType.fromCode(flowButtonDTO.getParam());
            flowStepType = type == null ? flowStepType : type;
        }

        // Most step types go straight to process. Reject with a processor-chosen target goes
        // through listAheadFlowNodes first. The rest open their own screens or fire directly.
        switch (flowStepType) {
            //提醒
            case REMINDER_STEP:
                //督办
            case SUPERVISE:
                //暂停
            case SUSPEND_STEP:
                //取消
            case ABSORT_STEP:
                //取消暂停
            case ABORT_SUSPEND_STEP:
            case NO_STEP:
                //结束
            case END_STEP:
                //开始
            case START_STEP:
                //同意
            case APPROVE_STEP:
                //转交
            case TRANSFER_STEP:
                //评论
            case COMMENT_STEP:
                process(flowButtonDTO, flowStepType, result);
                break;
            //驳回
            case REJECT_STEP:
                if (flowButtonDTO.getGotoNodeType() != null
                        && FlowNodeRejectType.fromCode(flowButtonDTO.getGotoNodeType()) == FlowNodeRejectType.PROCESSOR_CHOOSE) {
                    listAheadFlowNodes(flowButtonDTO, flowStepType, result);
                    break;
                }
                process(flowButtonDTO, flowStepType, result);
                break;
            // The current node's processors are pre-listed in the contacts picker with status 3.
            // The result comes back under request code 1003, where onActivityResult fires
            // mCurrentFlowButton with the picked users.
            case CREATE_PROCESSOR:
                List<OAContactsItem> preprocess = new ArrayList<>();
                if (mCurrentNodeProcessors != null) {
                    for (int i = 0; i < mCurrentNodeProcessors.size(); i++) {
                        FlowCaseUserDTO user = mCurrentNodeProcessors.get(i);
                        SimpleOrgMemberDTO memberDTO = new SimpleOrgMemberDTO();
                        memberDTO.setTargetId(user.getUserId());
                        memberDTO.setDetailId(user.getDetailId());
                        memberDTO.setContactName(user.getUserName());
                        memberDTO.setOrganizationId(user.getOrganizationId());
                        OAContactsItem item = ContactDataConvertor.toContactsItem(memberDTO);
                        item.setStatus(3);
                        preprocess.add(item);
                    }
                }
                OAContactsSelectParameter parameter = new OAContactsSelectParameter();
                parameter.setOrganizationId(WorkbenchHelper.getOrgId());
                parameter.setSelectType(2);
                parameter.setPreprocessList(preprocess);
                parameter.setCanChooseUnSignup(false);
                parameter.setRequestCode(1003);
                parameter.setTitle(flowButtonDTO.getButtonName());
                OAContactsSelectActivity.startActivityForResult(this, parameter);
                break;
            //发表评价
            case EVALUATE_STEP:
                Long creatorUid = mFlowCaseDetailDto.getApplyUserId();
                Long flowCaseId = mFlowCaseDetailDto.getId();
                // This local shadows the currentNodeId field and holds the detail's node id.
                Long currentNodeId = mFlowCaseDetailDto.getCurrentNodeId();
                String flowCaseTitle = mFlowCaseDetailDto.getTitle();
                // Request code 1004 has no case of its own in onActivityResult, so an OK result
                // schedules the delayed refresh.
                EvaluateTaskActivity.actionActivityForResult(mActivity, creatorUid, flowCaseId, currentNodeId, flowCaseTitle, 1004);
                break;
            case EDIT_FORM:
                // The boolean result is ignored, so an edit-form button without a router does
                // nothing visible.
                handleNoStepRouter(flowButtonDTO);
                break;
            case CREATE_SUPERVISOR:
                if (mFlowCaseDetailDto != null) {
                    ChooseSupervisorActivity.actionActivity(this, WorkbenchHelper.getOrgId(), mFlowCaseId);
                }
                break;
            case DISPATCH:
                // The picked acceptor comes back through dispatchAcceptorLauncher, which fires a
                // DISPATCH step.
                dispatchAcceptorLauncher.launch(new DispatchTaskAcceptorSelectFragment.IntentBuilder(this)
                        .setFlowCaseId(mFlowCaseId)
                        .setButtonId(flowButtonDTO.getId())
                        .setStepCount(mFlowCaseDetailDto.getStepCount())
                        .build());
                break;
            case ACCEPT:
                // Accept is fired directly, with no confirmation and no entity selection.
                fireButton(flowButtonDTO.getId(), flowStepType, null);
                break;
            default:
                // Any other known step type falls back to the button's router, or to the
                // unsupported-button dialog if it has none.
                if (!handleBtnRouter(flowButtonDTO)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.workflow_unsupport_button_type_title)
                            .setMessage(R.string.workflow_unsupport_button_type_message)
                            .setPositiveButton(R.string.task_btn_know, null)
                            .create();
                    alertDialog.show();
                }
                break;
        }
    }

    /**
     * Returns true only after forwarding to a non-empty router with the LOGON access code. Returns
     * false when the activity is finishing or the button has no router. A forward arms
     * isHandleRouter so the screen refreshes when it regains focus.
     */
    private boolean handleBtnRouter(FlowButtonDTO flowButtonDTO) {
        if (isFinishing()) {
            return false;
        }
        isHandleRouter = false;
        if (flowButtonDTO != null) {
            if (flowButtonDTO != null && !Utils.isNullString(flowButtonDTO.getRouter())) {
                isHandleRouter = true;
                ModuleDispatchingController.forward(this, AccessControlType.LOGON.getCode(), flowButtonDTO.getRouter());
                return true;
            }
        }
        return false;
    }

    private void process(FlowButtonDTO flowButtonDTO, FlowStepType flowStepType, int result) {
        // Each need flag is treated as 0 when null. Any positive flag means the step needs input
        // first (a processor, a subject, a branch or an approval), so a separate screen opens
        // instead of firing here.
        Byte needProcessor = flowButtonDTO.getNeedProcessor() == null ? 0 : flowButtonDTO.getNeedProcessor();
        Byte needSubject = flowButtonDTO.getNeedSubject() == null ? 0 : flowButtonDTO.getNeedSubject();
        Byte needSelectBranch = flowButtonDTO.getNeedSelectBranch() == null ? 0 : flowButtonDTO.getNeedSelectBranch();
        Byte needApproval = flowButtonDTO.getNeedApproval() == null ? 0 : flowButtonDTO.getNeedApproval();

        if (needProcessor > 0 || needSubject > 0 || needSelectBranch > 0 || needApproval > 0) {
            //需要选择人或者需要填写交易主题
            String title = flowButtonDTO.getButtonName();
            // Snapshot of the case and button passed to whichever screen collects the input. The
            // organisation id and condition node id default to 0, and the subject-required and
            // apply-reason flags default to 0, when null.
            FlowCaseFireBean mFlowCaseFireBean = new FlowCaseFireBean();
            mFlowCaseFireBean.setFlowCaseId(mFlowCaseDetailDto.getId());
            mFlowCaseFireBean.setFlowMainId(mFlowCaseDetailDto.getFlowMainId());
            mFlowCaseFireBean.setFlowVersion(mFlowCaseDetailDto.getFlowVersion());
            mFlowCaseFireBean.setModuleId(mFlowCaseDetailDto.getModuleId());
            mFlowCaseFireBean.setModuleType(mFlowCaseDetailDto.getModuleType());
            mFlowCaseFireBean.setStepCount(mFlowCaseDetailDto.getStepCount());
            mFlowCaseFireBean.setCurrentNodeId(mFlowCaseDetailDto.getCurrentNodeId());
            mFlowCaseFireBean.setOwnerId(mFlowCaseDetailDto.getOwnerId());
            mFlowCaseFireBean.setOwnerType(mFlowCaseDetailDto.getOwnerType());
            mFlowCaseFireBean.setReferId(mFlowCaseDetailDto.getReferId());
            mFlowCaseFireBean.setOrganizationId(mFlowCaseDetailDto.getOrganizationId() == null ? 0 : mFlowCaseDetailDto.getOrganizationId());
            mFlowCaseFireBean.setButtonId(flowButtonDTO.getId());
            mFlowCaseFireBean.setFlowStepType(flowStepType);
            mFlowCaseFireBean.setNeedProcessor(needProcessor);
            mFlowCaseFireBean.setNeedSubject(needSubject);
            mFlowCaseFireBean.setFlowUserType(mFlowUserType);
            mFlowCaseFireBean.setNeedSelectBranch(needSelectBranch);
            mFlowCaseFireBean.setConditionNodeId(flowButtonDTO.getConditionNodeId() != null ? flowButtonDTO.getConditionNodeId() : 0);
            mFlowCaseFireBean.setSubjectRequiredFlag(flowButtonDTO.getSubjectRequiredFlag() == null ? (byte) 0 : flowButtonDTO.getSubjectRequiredFlag());
            mFlowCaseFireBean.setGotoNodeType(flowButtonDTO.getGotoNodeType());
            mFlowCaseFireBean.setGotoNodeName(flowButtonDTO.getGotoNodeName());
            mFlowCaseFireBean.setNeedApproval(flowButtonDTO.getNeedApproval());
            mFlowCaseFireBean.setRequireApplyReason(flowButtonDTO.getRequireApplyReason() == null ? (byte) 0 : flowButtonDTO.getRequireApplyReason());
            mFlowCaseFireBean.setIdiomsEnabled(flowButtonDTO.getIdiomsEnabled());
            mFlowCaseFireBean.setCurrentNodeCustomNo(mFlowCaseDetailDto.getCurrentNodeCustomNo());

            String param = flowButtonDTO.getParam();
            // A param holding JSON with a nodeType picks a specialised screen. An unparsable
            // param, or a null parse result, throws inside the try and leaves the type empty, so
            // the generic fire screen is used.
            if (!TextUtils.isEmpty(param)) {
                String type = "";
                try {
                    type = GsonHelper.fromJson(param, NodeParam.class).getNodeType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!Utils.isNullString(type)) {
                    if ("REPAIRCATEGORIES".equalsIgnoreCase(type)) {
                        JobClassificationActivity.actionActivityForResult(mActivity, title, flowStepType, mFlowCaseFireBean);
                        return;
                    } else if ("AGGREE_NCP_ENTERPRISE".equalsIgnoreCase(type) || "REFUSE_NCP_ENTERPRISE".equalsIgnoreCase(type)) {
                        // The worker count is parsed from the entity whose key equals that exact
                        // literal. A later match that parses overwrites an earlier one, and a
                        // non-numeric value keeps the previous count, starting from 0.
                        int workerCount = 0;
                        if (mFlowCaseDetailDto != null && CollectionUtils.isNotEmpty(mFlowCaseDetailDto.getEntities())) {
                            List<FlowCaseEntity> entities = mFlowCaseDetailDto.getEntities();
                            for (FlowCaseEntity entity : entities) {
                                if (entity != null && entity.getKey() != null && "复工总人数".equals(entity.getKey())) {
                                    try {
                                        workerCount = Integer.parseInt(entity.getValue());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        NcpApproveFragment.actionActivityForResult(mActivity, flowStepType, type, mFlowCaseDetailDto.getOrganizationId(), mFlowCaseId, workerCount);
                        return;
                    } else if ("TICKET_INSPECT".equalsIgnoreCase(type)) {
                        // Request code 10005 has no case of its own in onActivityResult, so an OK
                        // result triggers the delayed refresh.
                        ToDoDispatchInspectionActivity.startPageForResult(mActivity, 10005, flowButtonDTO.getButtonName(),
                                mFlowCaseDetailDto.getId(), mFlowCaseDetailDto.getFlowMainId(), mFlowCaseDetailDto.getStepCount(),
                                flowButtonDTO.getId(), flowButtonDTO.getFlowNodeId());
                        return;
                    } else if ("TICKET_RETURNVISIT".equalsIgnoreCase(type)) {
                        Long creatorUid = mFlowCaseDetailDto.getApplyUserId();
                        Long flowCaseId = mFlowCaseDetailDto.getId();
                        Long currentNodeId = mFlowCaseDetailDto.getCurrentNodeId();
                        String flowCaseTitle = flowButtonDTO.getButtonName();
                        // Unlike the evaluate step, this passes the node type and uses the button
                        // name as the title; the result also arrives under 1004.
                        EvaluateTaskActivity.actionActivityForResult(mActivity, creatorUid, flowCaseId, currentNodeId, type, flowCaseTitle, 1004);
                        return;
                    }
                }
            }
            // The generic input screen for buttons that need processors, a subject, a branch or an
            // approval.
            FireButtonActivity.actionActivityForResult(mActivity, title, flowStepType, mFlowCaseFireBean);
        } else if (!(flowStepType.getCode().equals(FlowStepType.APPROVE_STEP.getCode()) || flowStepType.getCode().equals(FlowStepType.REJECT_STEP.getCode())
                || flowStepType.getCode().equals(FlowStepType.ABSORT_STEP.getCode()) || flowStepType.getCode().equals(FlowStepType.SUSPEND_STEP.getCode())
                || flowStepType.getCode().equals(FlowStepType.ABORT_SUSPEND_STEP.getCode()))) {
            //不需要选择人，也不需要确认弹窗，直接激活按钮
            fireButton(flowButtonDTO.getId(), flowStepType, null);
        } else if (result == 0) {
            //不需要选择人，弹窗确认一次按钮文本
            String description = getString(R.string.workflow_confirm_process_title, flowButtonDTO.getButtonName());
            new AlertDialog.Builder(this)
                    .setMessage(description)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, (dialog, which) -> fireButton(flowButtonDTO.getId(), flowStepType, null))
                    .create()
                    .show();
        } else {
            fireButton(flowButtonDTO.getId(), flowStepType, null);
        }
    }

    private void contentStatus() {
        if (mFlowLogView != null) {
            mFlowLogView.showContent();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is only passed on to the super call.
        if (Activity.RESULT_OK != resultCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Request codes with a case here are 10002 (close the screen), 1003 (contacts picked), and
        // 10001 (refresh now). Every other OK result schedules the delayed, focus-gated refresh,
        // which also sets RESULT_OK.
        switch (requestCode) {
            case 10002:
                finish();
                break;

            case 1003:
                // The picker leaves its selection in a shared singleton instead of the result
                // intent. Contacts that do not convert to a member are skipped, and an empty
                // selection fires with no entity list.
                List<OAContactsItem> selectedContacts = ContactsTempData.INSTANCE.getSelectedContacts();
                List<FlowEntitySel> flowEntitySels = new ArrayList<>();
                for (OAContactsItem item : selectedContacts) {
                    SimpleOrgMemberDTO memberDTO = ContactDataConvertor.toMemberDto(item);
                    if (memberDTO == null) {
                        continue;
                    }
                    FlowEntitySel flowEntitySel = new FlowEntitySel();
                    flowEntitySel.setEntityId(memberDTO.getTargetId());
                    flowEntitySel.setFlowEntityType(FlowEntityType.FLOW_USER.getCode());
                    flowEntitySels.add(flowEntitySel);
                }
                //提交
                if (mCurrentFlowButton != null) {
                    // The step type comes from the button remembered at tap time. If it was
                    // already cleared by a successful fire, nothing is sent.
                    fireButton(mCurrentFlowButton.getId(), FlowStepType.fromCode(mCurrentFlowButton.getFlowStepType()), flowEntitySels);
                }
                break;
            case 10001:
                getFlowCaseDetailById();
                break;
            default:
                onUpdateResult();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void todoAfterEmpty() {
        getFlowCaseDetailById();
    }

    @Override
    public void todoAfterError() {
        getFlowCaseDetailById();
    }

    @Override
    public void todoAfterNetworkBlocked() {
        getFlowCaseDetailById();
    }

    /**
     * 获取工作流的基础信息
     */
    public Bundle getBaseInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("title", mFlowCaseDetailDto.getTitle());
        bundle.putLong("createTime", mFlowCaseDetailDto.getCreateTime().getTime());
        bundle.putString("content", mFlowCaseDetailDto.getContent());
        bundle.putByte("status", mFlowCaseDetailDto.getStatus());
        bundle.putString("moduleName", mFlowCaseDetailDto.getModuleName());
        return bundle;
    }

    /**
     * 获取流程详情DTO
     */
    public FlowCaseDetailDTOV2 getFlowCaseDetailDto() {
        return mFlowCaseDetailDto;
    }

    public void refresh() {
        getFlowCaseDetailById();
    }

    /**
     * The Handler is bound to the calling thread's Looper, so this must be called from a thread
     * that has one, normally the main thread.
     */
    public void refresh(long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, delay);
    }

    @Override
    protected void onInitZlNavigation(ZlNavigationBar zlNavigationBar) {
        super.onInitZlNavigation(zlNavigationBar);
        // Adds a hidden icon menu with id 0, the id onMenuClick reacts to.
        zlNavigationBar.addIconMenuView(0, R.drawable.uikit_navigator_more_btn_normal).setVisibility(View.GONE);
    }

    @Override
    public boolean onMenuClick(int menuId) {
        // The bottom dialog is built once and reused. Choosing an item other than id 65536 asks
        // for confirmation before removeTask runs.
        if (menuId == 0) {
            if (mRemoveDialog == null) {
                ArrayList<BottomDialogItem> bottomDialogItems = new ArrayList<>();
                bottomDialogItems.add(new BottomDialogItem(1, R.string.workflow_delete_record, 1));
                mRemoveDialog = new BottomDialog(this, bottomDialogItems, item -> {
                    if (item.id == 65536) {
                        return;
                    }
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.workflow_confirm_to_delete_record)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, (dialog, which) -> removeTask())
                            .create()
                            .show();
                });
            }

            mRemoveDialog.show();
            return true;
        }
        return super.onMenuClick(menuId);
    }

    /**
     * The delete result arrives under REQUEST_REMOVE and closes the screen with RESULT_OK.
     */
    private void removeTask() {
        showProgress("");
        DeleteFlowCaseCommand cmd = new DeleteFlowCaseCommand();
        cmd.setFlowCaseId(mFlowCaseId);
        DeleteFlowCaseRequest request = new DeleteFlowCaseRequest(this, cmd);
        request.setId(REQUEST_REMOVE);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Does nothing if already visible. Otherwise it shows the hint and makes its close icon
     * clickable; hideContinueProcessHint undoes both.
     */
    private void showContinueProcessHint(){
        if(mContinueToProcessHintView.getVisibility() == View.VISIBLE){
            return;
        }

        mContinueToProcessHintView.setVisibility(View.VISIBLE);
        mIvCloseContinueProcessHint.setClickable(true);
    }

    private void hideContinueProcessHint(){
        if(mContinueToProcessHintView.getVisibility() == View.GONE){
            return;
        }
        mContinueToProcessHintView.setVisibility(View.GONE);
        mIvCloseContinueProcessHint.setClickable(false);
    }

    /**
     * Orders roles by type for two purposes. LIST puts APPLIER first and PROCESSOR second, for the
     * role panel. SELECTED puts PROCESSOR first and SUPERVISOR second, for the default choice.
     * Null entries and any other pairs compare as equal.
     */
    private static class RoleComparator implements Comparator<FlowCaseUserInfo> {

        private Type type;

        enum Type {
            LIST, // 列表优先级
            SELECTED, // 选中优先级
        }

        public RoleComparator(Type type) {
            this.type = type;
        }

        @Override
        public int compare(FlowCaseUserInfo o1, FlowCaseUserInfo o2) {
            if (o1 == null || o2 == null) return 0;
            FlowUserType type1 = FlowUserType.fromCode(o1.getFlowUserType());
            FlowUserType type2 = FlowUserType.fromCode(o2.getFlowUserType());
            switch (type) {
                case LIST:
                    if (type1 == FlowUserType.APPLIER) return -1;
                    if (type2 == FlowUserType.APPLIER) return 1;
                    if (type1 == FlowUserType.PROCESSOR) return -1;
                    if (type2 == FlowUserType.PROCESSOR) return 1;
                    break;
                case SELECTED:
                    if (type1 == FlowUserType.PROCESSOR) return -1;
                    if (type2 == FlowUserType.PROCESSOR) return 1;
                    if (type1 == FlowUserType.SUPERVISOR) return -1;
                    if (type2 == FlowUserType.SUPERVISOR) return 1;
                    break;
            }
            return 0;
        }
    }

    /**
     * 0 normally; onWorkflowEvent sets it to 2 while it handles its button.
     */
    private int mOnWorkflowButtonClickResult = 0;

    /**
     * Button tapped most recently. It is set in handleButtonClick, cleared after a successful
     * fire, and cleared when handleSelectProcessor opens the picker for it.
     */
    private FlowButtonDTO mCurrentFlowButton;

    /**
     * Built once and not cancelable: the user must either continue to the picker or finish the
     * screen.
     */
    private AlertDialog selectProcessorDialog;
    /**
     * The button named by processorSelectBtnId in the latest detail; it is fired with the picker's
     * selection.
     */
    private FlowButtonDTO selectedButton = null;

    /**
     * 通用选择流下一节点处理人
     */
    private final ActivityResultLauncher<Intent> selectProcessorResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The picker returns its choice as a JSON list under "selectedList". Each non-null node
        // becomes a selection carrying its id and, when present, its entity type.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            //确认选择处理人
            selectedFlowUserItemNodes = GsonHelper.fromJson(result.getData().getStringExtra("selectedList"), new TypeToken<List<FlowUserItemNode>>() {
            }.getType());
            if (CollectionUtils.isNotEmpty(selectedFlowUserItemNodes)) {
                List<FlowEntitySel> flowEntitySels = new ArrayList<>();
                for (FlowUserItemNode flowUserItemNode : selectedFlowUserItemNodes) {
                    if (flowUserItemNode == null) continue;
                    FlowEntitySel flowEntitySel = new FlowEntitySel();
                    flowEntitySel.setEntityId(flowUserItemNode.getId());
                    if (flowUserItemNode.getEntityType() != null) {
                        Byte entityType = flowUserItemNode.getEntityType().getCode();
                        flowEntitySel.setFlowEntityType(entityType);
                    }
                    flowEntitySels.add(flowEntitySel);
                }
                if (selectedButton != null && CollectionUtils.isNotEmpty(flowEntitySels)) {
                    fireButton(selectedButton.getId(), FlowStepType.fromCode(selectedButton.getFlowStepType()), flowEntitySels);
                }
            } else {
                // An empty choice or a cancelled picker calls handleSelectProcessor again. With
                // mCurrentFlowButton already cleared, that shows the blocking dialog, so the user
                // cannot leave the step half done.
                handleSelectProcessor();
            }
        } else {
            //放弃选择处理人，返回
            handleSelectProcessor();
        }
    });

    /**
     * 派单选择执行人
     */
    private final ActivityResultLauncher<Intent> dispatchAcceptorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Button id defaults to 0 if missing. An absent or unparsable acceptor leaves an empty
            // DTO, and its user id is sent with a null entity type as the only selection.
            Long buttonId = result.getData().getLongExtra("buttonId", 0);
            String acceptorJson = result.getData().getStringExtra("acceptor");
            FlowAcceptorDTO acceptor = new FlowAcceptorDTO();
            if (!Utils.isNullString(acceptorJson)) {
                try {
                    acceptor = GsonHelper.fromJson(acceptorJson, FlowAcceptorDTO.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            List<FlowEntitySel> flowEntitySels = new ArrayList<>();
            flowEntitySels.add(new FlowEntitySel(acceptor.getUserId(), null));
            fireButton(buttonId, FlowStepType.DISPATCH, flowEntitySels);
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFormCopySuccessEvent(FormCopySuccessEvent event) {
        // Closes this screen when the copied case is the one shown.
        if (event.flowCaseId != null && event.flowCaseId == mFlowCaseId) {
            finish();
        }
    }

    @Subscribe
    public void getRefreshFlowCaseEvent(RefreshFlowCaseEvent event) {
        long flowCaseId = event.getFlowCaseId();
        Long detailId = mFlowCaseDetailDto == null ? null : mFlowCaseDetailDto.getId();
        if (detailId != null && flowCaseId > 0 && flowCaseId == detailId) {
            getFlowCaseDetailById();
        }
    }

    @Subscribe
    public void updateSupervisorEvent(UpdateSupervisorEvent event) {
        long flowCaseId = event.getFlowCaseId();
        Long detailId = mFlowCaseDetailDto == null ? null : mFlowCaseDetailDto.getId();
        if (detailId != null && flowCaseId > 0 && flowCaseId == detailId) {
            getFlowCaseDetailById();
        }
    }

    @Subscribe
    public void updateFlowCaseUserRoleEvent(UpdateFlowCaseUserRoleEvent event) {
        if(event != null && event.getFlowUserType() != null && CollectionUtils.isNotEmpty(mFlowCaseUserInfos)){
            for (FlowCaseUserInfo flowCaseUserInfo : mFlowCaseUserInfos) {
                if(flowCaseUserInfo != null && FlowUserType.fromCode(flowCaseUserInfo.getFlowUserType()) == event.getFlowUserType()){
                    mSelectedFlowCaseUserInfo = flowCaseUserInfo;
                    mFlowUserType = mSelectedFlowCaseUserInfo.getFlowUserType();
                    break;
                }
            }
            updateMultiRoleBtnLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentNotifyEvent(PaymentNotifyEvent event) {

        // For the repair module, a status of 0 closes the screen once the listener has an order
        // number. For the rental module, a status of 0 refreshes only when the event's order
        // number matches the listener's.
        if (mModuleId == FlowConstants.PM_TASK_MODULE) {
            OnPropertyRepairWorkflowButtonListener listener= (OnPropertyRepairWorkflowButtonListener) mBowb;
            if (listener.getOrderNo() != null) {
                if (event.getStatus() == 0) {
                    this.finish();
                }
            }
        } else if (mModuleId == FlowConstants.RENTALV2_MODULE) {
            OnReservationWorkflowButtonListener listener = (OnReservationWorkflowButtonListener) mBowb;
            String orderNo = listener.getOrderNo();
            if (!Utils.isNullString(orderNo) && orderNo.equals(event.getOrderNo())) {
                if (event.getStatus() == 0) {
                    refresh();
                }
            }
        }
    }

    /**
     * The detail can name a button that forces the user to choose next-node processors. Nothing
     * happens when it is absent or not among the current buttons. If the user just tapped that
     * button, the picker opens directly. Otherwise a blocking dialog explains the interruption and
     * offers the picker or going back to the list. This runs after each successful load, after
     * ordinary fire errors and after an empty or cancelled pick.
     */
    private void handleSelectProcessor() {
        if (mFlowCaseDetailDto == null) return;

        //是否有需要强行取值的按钮
        Long processorSelectBtnId = mFlowCaseDetailDto.getProcessorSelectBtnId();
        List<FlowButtonDTO> buttons = mFlowCaseDetailDto.getButtons();
        if (processorSelectBtnId == null || CollectionUtils.isEmpty(buttons)) {
            return;
        }

        selectedButton = null;
        for (FlowButtonDTO button : buttons) {
            if (button != null && Objects.equals(button.getId(), processorSelectBtnId)) {
                selectedButton = button;
                break;
            }
        }
        if (selectedButton == null) return;

        if (mCurrentFlowButton != null && Objects.equals(mCurrentFlowButton.getId(), selectedButton.getId())) {
            //是用户点击的按钮
            selectProcessorResult.launch(NextSectionHandllerActivity.newIntent(FlowCaseDetailActivity.this, selectedButton.getId(), mFlowCaseId, mFlowUserType, 0, selectedFlowUserItemNodes == null ? null : GsonHelper.toJson(selectedFlowUserItemNodes)));
            mCurrentFlowButton = null;
            return;
        }

        // Creating the dialog once, and showing it only when not already showing, keeps repeated
        // refreshes from stacking copies.
        if (selectProcessorDialog == null) {
            selectProcessorDialog = new AlertDialog.Builder(FlowCaseDetailActivity.this)
                    .setTitle(R.string.workflow_interrupted_operation)
                    .setMessage(R.string.workflow_submitted_form_and_need_set_next_node_handler)
                    .setPositiveButton(R.string.workflow_continue, (dialog, which) -> selectProcessorResult.launch(NextSectionHandllerActivity.newIntent(FlowCaseDetailActivity.this, selectedButton.getId(), mFlowCaseId, mFlowUserType, 0, selectedFlowUserItemNodes == null ? null : GsonHelper.toJson(selectedFlowUserItemNodes))))
                    .setNegativeButton(R.string.workflow_back_to_list, (dialog, which) -> finish())
                    .setCancelable(false)
                    .create();
        }
        if (!selectProcessorDialog.isShowing()) {
            selectProcessorDialog.show();
        }
    }
}
