/*
 * Drives a goods-request screen in one of two modes, chosen by whether a non-zero flow case id
 * arrives in the intent extras. Loading starts with a warehouse availability check. In flow-case
 * mode that check chains into fetching the materials already requested for the case, which prefill
 * the rows. Otherwise it reads a privilege flag that controls an extra navigation menu. Picked
 * materials come back from GoodsSelectActivity through a static list in GoodConstants and become
 * editable rows, kept index-aligned with mSelectedMaterials. Submitting validates quantities, then
 * posts to one of two endpoints, with replies handled in the RestCallback methods.
 */
package com.taltevo.android.oa.goodsreceive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.databinding.LayoutGoodsSelectedItemBinding;
import com.taltevo.android.modual.address.standard.CommunityHelper;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.nirvana.base.UiProgress;
import com.taltevo.android.oa.goodsreceive.GoodConstants;
import com.taltevo.android.oa.goodsreceive.fragment.GoodsReceiveSuccessHintFragment;
import com.taltevo.android.oa.goodsreceive.rest.CheckWarehouseAvailableRequest;
import com.taltevo.android.oa.goodsreceive.rest.ListMaterialsByFlowCaseIdRequest;
import com.taltevo.android.oa.goodsreceive.rest.RequestMaterialForFlowCaseRequest;
import com.taltevo.android.oa.goodsreceive.rest.RequestMaterialsFromAppRequest;
import com.taltevo.android.oa.goodsreceive.utils.GoodsListUtils;
import com.taltevo.android.oa.material.MaterialConstants;
import com.taltevo.android.oa.material.activity.MaterialCheckActivity;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.sdk.widget.SubmitMaterialButton;
import com.taltevo.android.sdk.widget.TopTip;
import com.taltevo.android.sdk.widget.navigation.ZlNavigationBar;
import com.taltevo.android.utils.SoftInputUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.utils.ValidatorUtil;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.realty.rest.device_management.DeviceManagementRepairTaskMaterialData;
import com.taltevo.realty.rest.device_management.ListMaterialsByFlowCaseIdCommand;
import com.taltevo.realty.rest.device_management.MaterialsForFlowCaseDTO;
import com.taltevo.realty.rest.device_management.RequestMaterialsForFlowCaseCommand;
import com.taltevo.realty.rest.realty.device_management.DeviceManagementListMaterialsByFlowCaseIdRestResponse;
import com.taltevo.realty.rest.realty.warehouse.WarehouseCheckWarehouseAvailableRestResponse;
import com.taltevo.realty.rest.realty.warehouse.WarehouseRequestMaterialsFromAppRestResponse;
import com.taltevo.realty.rest.warehouse.CheckWarehouseAvailableResponse;
import com.taltevo.realty.rest.warehouse.ListWarehousesByCommunityCommand;
import com.taltevo.realty.rest.warehouse.RequestMaterialFromAppResponse;
import com.taltevo.realty.rest.warehouse.RequestMaterialsDTO;
import com.taltevo.realty.rest.warehouse.RequestMaterialsFromAppCommand;
import com.taltevo.realty.rest.warehouse.RequestMaterialsFromAppResponse;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.common.TrueOrFalseFlag;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @description: 物品领用
 **/
public class GoodsReceiveActivity extends BaseFragmentActivity implements RestCallback, UiProgress.Callback {
    /**
     * Caps the request reason, and drives the "count/limit" label, which turns red once the length
     * reaches this value.
     */
    private static final int INPUT_TEXT_LIMIT = 500;// 领用原因输入字数限制

    /**
     * These ids tag REST requests for the callbacks. 1001 is also the request code for
     * GoodsSelectActivity, and 1003 the request code for the success hint page, so
     * onActivityResult switches on the same constants.
     */
    private static final int REQUEST_CHECK_WARE_HOUSE_AVAILABLE = 1001;
    private static final int REQUEST_MATERIAL_FROM_APP = 1002; // 从app端发起的申领
    private static final int LIST_MATERIALS_FLOW_CASE_ID = 1003; // 根据工作流查询已申领的物品
    private static final int REQUEST_MATERIAL_FOR_FLOW_CASE = 1004; // 申请从工作流发起领用物品

    private LinearLayout mllGoodsUnselected; // 页面默认状态
    /**
     * Holds one inflated row per selected material, followed by mTvAdd, which is always moved back
     * to the end after rows are added.
     */
    private LinearLayout mllGoodsSelected; // 选择完物品后，添加选择的物品
    private EditText mEditReceiveReason; // 领用原因
    private TextView mTvTextLimit; // 输入字数限制
    private SubmitMaterialButton mSmbCommit; // 提交
    private TextView mTvAdd;

    private UiProgress mProgress;
    /**
     * True when a non-zero flowCaseId extra was given. It picks the load chain, the submit
     * endpoint and whether the inventory-check menu may appear.
     */
    private boolean isFromFlowCase;
    /**
     * Set from the warehouse check response in app mode only. onInitZlNavigation reads it to
     * decide whether to add the menu item with id 0.
     */
    private boolean isShowMaterialCheck;

    /**
     * Defaults come from the workbench and community helpers. parseArgument overrides them when
     * extras carry the matching keys.
     */
    private Long mOrganizationId = WorkbenchHelper.getOrgId();
    private Long mCommunityId = CommunityHelper.getCommunityId(); // 项目id
    private long mFlowCaseId;
    private long mFlowNodeId;
    private String pageTitle;

    /**
     * Index i here and index i in goodsItemBindings describe the same material.
     * onSelectNumOverStock depends on this to find the row to mark red.
     */
    private final List<MaterialsForFlowCaseDTO> mSelectedMaterials = new ArrayList<>();// 已选中的物品
    private final List<LayoutGoodsSelectedItemBinding> goodsItemBindings = new ArrayList<>();// 已选中物品的item视图

    /**
     * Passes the ids as boxed Long extras under the keys parseArgument reads. It does not set
     * "displayName", so the title keeps its default unless another launcher supplies it.
     */
    public static void actionActivity(Context context, Long communityId, Long organizationId, Long flowCaseId, Long flowNodeId) {
        Intent intent = new Intent(context, GoodsReceiveActivity.class);
        intent.putExtra("flowCaseId", flowCaseId);
        intent.putExtra("flowNodeId", flowNodeId);
        intent.putExtra("key_community_id", communityId);
        intent.putExtra("organizationId", organizationId);
        context.startActivity(intent);
    }

    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_receive);
        ImmersionBar.with(this).supportActionBar(true).keyboardEnable(true)
                .statusBarColor(R.color.sdk_color_status_bar)
                .autoStatusBarDarkModeEnable(true)
                .init();
        initialize();
    }

    /**
     * Arguments must be parsed before views and data, because initView uses pageTitle and initData
     * needs the ids and the mode flag.
     */
    private void initialize() {
        parseArgument();
        initView();
        initListener();
        initData();
    }

    private void parseArgument() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // If the helper gave no organization id, 0 becomes the fallback when the extra is
            // absent. The community id is replaced only when its key is present.
            mOrganizationId = arguments.getLong("organizationId", mOrganizationId == null ? 0 : mOrganizationId);
            if (arguments.containsKey("key_community_id")) {
                mCommunityId = arguments.getLong("key_community_id");
            }
            mFlowCaseId = arguments.getLong("flowCaseId", 0);
            mFlowNodeId = arguments.getLong("flowNodeId", 0);
            pageTitle = arguments.getString("displayName", "");
        }
        // Publishes the resolved ids into static fields of GoodConstants, as shared state for code
        // outside this class.
        GoodConstants.communityId = mCommunityId;
        GoodConstants.organizationId = mOrganizationId;

        // 0表示跟审批无关
        isFromFlowCase = mFlowCaseId != 0;
    }

    private void initView() {
        if (!Utils.isNullString(pageTitle)) {
            setTitle(pageTitle);
        }
        layoutInflater = LayoutInflater.from(this);
        FrameLayout fl_container = (FrameLayout) findViewById(R.id.fl_container);
        View rl_container = findViewById(R.id.rl_container);
        mllGoodsUnselected = (LinearLayout) findViewById(R.id.ll_goods_unselected);
        mllGoodsSelected = (LinearLayout) findViewById(R.id.ll_goods_selected);
        mEditReceiveReason = (EditText) findViewById(R.id.edit_receive_reason);
        mTvTextLimit = (TextView) findViewById(R.id.tv_text_limit);
        mSmbCommit = (SubmitMaterialButton) findViewById(R.id.smb_commit);
        mSmbCommit.updateState(1);
        // Shows the starting count, for example "0/500" for an empty field, before any text
        // watcher exists.
        mTvTextLimit.setText(getString(R.string.form_count_limit, mEditReceiveReason.getText().toString().length(), INPUT_TEXT_LIMIT));
        ValidatorUtil.lengthFilterIgnoreChineseOrEnglish(this, mEditReceiveReason, INPUT_TEXT_LIMIT, "");
        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mProgress = new UiProgress(this, this);
        mProgress.attach(fl_container, rl_container);
    }

    private void initListener() {
        mllGoodsUnselected.setOnClickListener(mildClickListener);
        mSmbCommit.setOnClickListener(mildClickListener);
        mTvAdd.setOnClickListener(mildClickListener);
        mEditReceiveReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the label on every edit. For example, at 499 characters it shows
                // "499/500" in grey, and at 500 it turns red.
                mTvTextLimit.setText(getString(R.string.form_count_limit, s.length(), INPUT_TEXT_LIMIT));
                mTvTextLimit.setTextColor(s.length() >= INPUT_TEXT_LIMIT ?
                        ContextCompat.getColor(GoodsReceiveActivity.this, R.color.sdk_color_red) : Color.parseColor("#B2B2B2"));
            }
        });
    }

    private final MildClickListener mildClickListener = new MildClickListener() {
        @Override
        public void onMildClick(View v) {
            // The empty-state area and the add button both open the selector with the current
            // selection. Results come back under this request code.
            if (v.getId() == R.id.ll_goods_unselected) {
                GoodsSelectActivity.actionActivityForResult(GoodsReceiveActivity.this, mSelectedMaterials, REQUEST_CHECK_WARE_HOUSE_AVAILABLE);
            } else if (v.getId() == R.id.tv_add) {
                GoodsSelectActivity.actionActivityForResult(GoodsReceiveActivity.this, mSelectedMaterials, REQUEST_CHECK_WARE_HOUSE_AVAILABLE);
            } else if (v.getId() == R.id.smb_commit) {
                SoftInputUtils.hideSoftInputFromWindow(GoodsReceiveActivity.this);
                commitData();
            }
        }
    };

    /**
     * Blocks submission with a top tip when nothing is selected, or when any selected row has no
     * quantity or a quantity of 0 or less.
     */
    private void commitData() {
        if (CollectionUtils.isEmpty(mSelectedMaterials)) {
            TopTip.Param param = new TopTip.Param();
            param.message = "请选择物品";
            param.style = 1;
            TopTip.show(this, param);
            return;
        }
        for (MaterialsForFlowCaseDTO dto : mSelectedMaterials) {
            // Null entries are skipped by this check, so only non-null rows must carry a positive
            // quantity.
            if (null != dto && (dto.getRequestNum() == null || dto.getRequestNum() <= 0)) {
                TopTip.Param param = new TopTip.Param();
                param.message = "请输入领用数量";
                param.style = 1;
                TopTip.show(this, param);
                return;
            }
        }
        // The progress shown here is hidden in the REST callbacks. The success path of the app
        // request opens the hint page instead.
        showProgress(getString(R.string.good_data_being_submitted));
        if (isFromFlowCase) {
            requestMaterialFroFlowCaseRequest();
        } else {
            requestMaterialFromAppRequest();
        }
    }

    private void initData() {
        checkWarehouseAvailableRequest();
    }

    /**
     * Starts the load chain. It runs from initData and again from both retry callbacks, so a retry
     * in flow-case mode repeats both the check and the materials fetch.
     */
    private void checkWarehouseAvailableRequest() {
        mProgress.loading();
        ListWarehousesByCommunityCommand cmd = new ListWarehousesByCommunityCommand();
        cmd.setCommunityId(mCommunityId);
        cmd.setNamespaceId(TaltevoApp.getBaseConfig().getNamespace());
        cmd.setOrganizationId(mOrganizationId);
        CheckWarehouseAvailableRequest request = new CheckWarehouseAvailableRequest(this, cmd);
        request.setId(REQUEST_CHECK_WARE_HOUSE_AVAILABLE);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Copies only warehouse, category, material and quantity from each selected row into the
     * request list.
     */
    private void requestMaterialFromAppRequest() {
        RequestMaterialsFromAppCommand cmd = new RequestMaterialsFromAppCommand();
        cmd.setCommunityId(mCommunityId);
        cmd.setOrganizationId(mOrganizationId);
        cmd.setNamespaceId(TaltevoApp.getBaseConfig().getNamespace());
        // The reason is trimmed, so a reason of only spaces is sent as an empty string.
        cmd.setContext(mEditReceiveReason.getText().toString().trim());
        List<RequestMaterialsDTO> materials = new ArrayList<>();
        // 添加提交
        for (MaterialsForFlowCaseDTO item : mSelectedMaterials) {
            RequestMaterialsDTO dto = new RequestMaterialsDTO();
            dto.setWarehouseId(item.getWarehouseId());
            dto.setCategoryId(item.getCategoryId());
            dto.setMaterialId(item.getMaterialId());
            dto.setRequestNum(item.getRequestNum());
            materials.add(dto);
        }
        cmd.setRequestList(materials);
        RequestMaterialsFromAppRequest request = new RequestMaterialsFromAppRequest(this, cmd);
        request.setId(REQUEST_MATERIAL_FROM_APP);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Unlike the app request, this passes the selected DTO list itself along with the flow case
     * and node ids.
     */
    private void requestMaterialFroFlowCaseRequest() {
        RequestMaterialsForFlowCaseCommand cmd = new RequestMaterialsForFlowCaseCommand();
        cmd.setFlowCaseId(mFlowCaseId);
        cmd.setFlowNodeId(mFlowNodeId);
        // 添加提交
        cmd.setMaterials(mSelectedMaterials);
        cmd.setContext(mEditReceiveReason.getText().toString().trim());
        RequestMaterialForFlowCaseRequest request = new RequestMaterialForFlowCaseRequest(this, cmd);
        request.setId(REQUEST_MATERIAL_FOR_FLOW_CASE);
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    /**
     * Called only after a successful warehouse check in flow-case mode. Its reply replaces the
     * selection with the materials already stored for the case.
     */
    private void listMaterialsByFlowCaseIdRequest() {
        ListMaterialsByFlowCaseIdCommand cmd = new ListMaterialsByFlowCaseIdCommand();
        cmd.setFlowCaseId(mFlowCaseId);
        cmd.setFlowNodeId(mFlowNodeId);
        ListMaterialsByFlowCaseIdRequest request = new ListMaterialsByFlowCaseIdRequest(this, cmd);
        request.setRestCallback(this);
        request.setId(LIST_MATERIALS_FLOW_CASE_ID);
        executeRequest(request.call());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A cancelled selector or a dismissed hint page leaves
        // the screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHECK_WARE_HOUSE_AVAILABLE: {
                    // The selector's picks are read from the static
                    // GoodConstants.currentSelectedMaterials rather than from the result intent.
                    List<MaterialsForFlowCaseDTO> list = GoodsListUtils.toMaterialFlowCaseList(GoodConstants.currentSelectedMaterials);
                    // Rows are built before the list is extended. Each call appends rows and DTOs
                    // in the same order, so the index alignment holds.
                    addSelectedMaterialsItemViews(list);
                    // 更新列表源数据
                    mSelectedMaterials.addAll(list);
                    updateUI();
                    break;
                }
                // The success hint page was opened under this code after a successful app request,
                // and returning OK from it closes this screen.
                case LIST_MATERIALS_FLOW_CASE_ID: {
                    // 申领成功后关闭页面
                    finish();
                    break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends one row per DTO to mllGoodsSelected, each bound to its DTO through the delete and
     * quantity listeners. A null list adds no rows but still re-adds the add button.
     */
    private void addSelectedMaterialsItemViews(List<MaterialsForFlowCaseDTO> list) {
        // 移除“添加”按钮，保证添加在最后一个
        mllGoodsSelected.removeView(mTvAdd);
        if (null == list) {
            list = new ArrayList<>();
        }
        for (MaterialsForFlowCaseDTO dto : list) {
            final LayoutGoodsSelectedItemBinding binding = LayoutGoodsSelectedItemBinding.inflate(layoutInflater);
            binding.tvName.setText(dto.getMaterialName());
            // 部分物品没有型号
            if (!Utils.isNullString(dto.getTypeNo())) {
                binding.tvTypeNo.setText(dto.getTypeNo());
                binding.tvTypeNo.setVisibility(View.VISIBLE);
            }
            // Builds three lines: warehouse name, category name and stock, each from its own
            // format string.
            String desc = String.format("%1$s\n%2$s\n%3$s", getString(R.string.good_warehouse_name_format, dto.getWarehouseName()), getString(R.string.good_classification_format, dto.getCategoryName()),
                    getString(R.string.good_repertory_num_format, dto.getStock()));
            binding.tvDesc.setText(desc);
            // Deleting removes the DTO, its view and its binding together, which keeps the two
            // lists aligned, then may switch back to the empty state.
            binding.ivDelete.setOnClickListener(new MildClickListener() {
                @Override
                public void onMildClick(View v) {
                    mSelectedMaterials.remove(dto);
                    mllGoodsSelected.removeView(binding.getRoot());
                    goodsItemBindings.remove(binding);
                    updateUI();
                }
            });
            // The prefill is set before the watcher is attached, so showing an existing quantity
            // does not run the stock check.
            if (dto.getRequestNum() != null) {
                binding.etNum.setText(String.valueOf(dto.getRequestNum()));
            }

            binding.etNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text clears the stored request number. Text that is not a
                    // number or overflows a long makes parseLong throw, and the stored value is
                    // also kept.
                    if (null != s && !Utils.isNullString(s.toString())) {
                        try {
                            long num = Long.parseLong(s.toString());
                            // Example: stock 5 and input 8. The text is reset to "5", which fires
                            // this watcher again with 5. That value is not over the stock, so the
                            // request number becomes 5 and the name goes back to normal color. A
                            // null stock skips the check.
                            if (dto.getStock() != null && num > dto.getStock()) {
                                binding.etNum.setText(String.valueOf(dto.getStock()));
                                binding.etNum.setSelection(binding.etNum.getText().length());
                                TopTip.Param param = new TopTip.Param();
                                param.message = "领用数量超出库存，请重新输入";
                                param.style = 1;
                                TopTip.show(GoodsReceiveActivity.this, param);
                            } else {
                                dto.setRequestNum(num);
                                updateGoodsItemStatus(binding, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dto.setRequestNum(null);
                    }
                }
            });
            // The binding is added right after its view so its index matches its DTO's position in
            // mSelectedMaterials.
            mllGoodsSelected.addView(binding.getRoot());
            goodsItemBindings.add(binding);
        }
        // 添加“添加”按钮
        mllGoodsSelected.addView(mTvAdd);
    }

    /**
     * Shows exactly one of the two containers: the empty state when the selection is empty, the
     * rows container otherwise.
     */
    private void updateUI() {
        if (CollectionUtils.isEmpty(mSelectedMaterials)) {
            mllGoodsUnselected.setVisibility(View.VISIBLE);
            mllGoodsSelected.setVisibility(View.GONE);
        } else {
            mllGoodsUnselected.setVisibility(View.GONE);
            mllGoodsSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the stock-changed reply. It marks red every selected row whose material id matches a
     * returned entry, then shows one tip naming the first matched material.
     */
    private void onSelectNumOverStock(List<RequestMaterialFromAppResponse> resultList) {
        if (CollectionUtils.isEmpty(resultList)) {
            return;
        }
        String tip = "";
        for (RequestMaterialFromAppResponse result : resultList) {
            for (MaterialsForFlowCaseDTO dto : mSelectedMaterials) {
                if (result == null || dto == null || result.getMaterialId() == null ||
                        !result.getMaterialId().equals(dto.getMaterialId())) {
                    continue;
                }
                // Only the first matched name is kept. For example, with A and B both matched, the
                // tip reads A followed by the "and others" suffix.
                if (Utils.isNullString(tip)) {
                    tip = dto.getMaterialName();
                }
                // 标红提示
                int index = mSelectedMaterials.indexOf(dto);
                // indexOf compares by equals and returns the first equal DTO, so the row found is
                // that DTO's position in the aligned binding list.
                final LayoutGoodsSelectedItemBinding binding = goodsItemBindings.get(index);
                updateGoodsItemStatus(binding, true);
            }
        }

        // The tip is shown even when no row matched, in which case the name part is empty.
        TopTip.Param param = new TopTip.Param();
        param.message = tip + "等库存发生变化，请重新选择";
        param.style = 1;
        TopTip.show(this, param);
    }

    /**
     * 将指定的物品item view标记为错误（标红显示）或者还原为原始状态（显示黑色）
     *
     * @param binding
     * @param isError true表示错误，false表示还原正常
     */
    private void updateGoodsItemStatus(LayoutGoodsSelectedItemBinding binding, boolean isError) {
        // The red state is set here for stock-changed rows. It is cleared when a valid quantity is
        // entered in that row.
        if (isError) {
            binding.tvName.setTextColor(ContextCompat.getColor(this, R.color.sdk_color_red));
        } else {
            binding.tvName.setTextColor(ContextCompat.getColor(this, R.color.sdk_color_black_light));
        }
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // Dispatches on the id set when each request was built. Every branch returns true.
        switch (request.getId()) {
            case REQUEST_CHECK_WARE_HOUSE_AVAILABLE: {
                // In flow-case mode, the warehouse reply is not inspected. Loading continues
                // straight into the materials fetch, and the progress view stays in its loading
                // state until that reply.
                if (isFromFlowCase) {
                    listMaterialsByFlowCaseIdRequest();
                    break;
                }
                if (response instanceof WarehouseCheckWarehouseAvailableRestResponse) {
                    CheckWarehouseAvailableResponse restResponse = ((WarehouseCheckWarehouseAvailableRestResponse) response).getResponse();
                    // A null response body counts as flag 0. The menu appears only when the flag
                    // equals TrueOrFalseFlag.TRUE's code.
                    Byte materialInventoryPrivilegeFlag = restResponse == null ? Byte.valueOf((byte) 0) : restResponse.getMaterialInventoryPrivilegeFlag();
                    isShowMaterialCheck = materialInventoryPrivilegeFlag != null && materialInventoryPrivilegeFlag.equals(TrueOrFalseFlag.TRUE.getCode());
                    // Asks Android to rebuild the options menu after the flag changes.
                    // onInitZlNavigation reads the same flag.
                    invalidateOptionsMenu();
                }
                mProgress.loadingSuccess();
                break;
            }
            case REQUEST_MATERIAL_FROM_APP: {
                WarehouseRequestMaterialsFromAppRestResponse restResponse = (WarehouseRequestMaterialsFromAppRestResponse) response;
                RequestMaterialsFromAppResponse resp = restResponse.getResponse();
                // A missing response or error code stays 0 and falls into the generic failure
                // toast.
                int errorCode = 0;
                if (resp != null && resp.getErrorCode() != null) {
                    errorCode = resp.getErrorCode();
                }
                switch (errorCode) {
                    case 200: {
                        // A code of 200 opens the success hint page. This screen then finishes
                        // through onActivityResult when that page returns OK.
                        GoodsReceiveSuccessHintFragment.startPageForResult(this, LIST_MATERIALS_FLOW_CASE_ID, pageTitle);
                        break;
                    }
                    // Code 10010 means stock changed for some selected items. resp is non-null
                    // here, because a null resp leaves the code at 0.
                    case 10010: { // 已选择物品库存有变的提示
                        hideProgress();
                        onSelectNumOverStock(resp.getResultList());
                        break;
                    }
                    default: {
                        hideProgress();
                        ToastManager.showToastShort(this, R.string.toast_post_failure);
                        break;
                    }
                }
                break;
            }
            case LIST_MATERIALS_FLOW_CASE_ID: {
                DeviceManagementListMaterialsByFlowCaseIdRestResponse restResponse = (DeviceManagementListMaterialsByFlowCaseIdRestResponse) response;
                DeviceManagementRepairTaskMaterialData resp = restResponse.getResponse();
                // Prefill happens only when the case already has materials. It sets the reason
                // text, replaces the selection and builds rows.
                if (resp != null && CollectionUtils.isNotEmpty(resp.getMaterials())) {
                    String context = resp.getContext();
                    mEditReceiveReason.setText(context);
                    List<MaterialsForFlowCaseDTO> materials = resp.getMaterials();
                    mSelectedMaterials.clear();
                    if (null != materials) {
                        mSelectedMaterials.addAll(materials);
                        addSelectedMaterialsItemViews(materials);
                    }
                    updateUI();
                }
                mProgress.loadingSuccess();
                break;
            }
            // A successful flow-case submission simply closes the screen without a hint page.
            case REQUEST_MATERIAL_FOR_FLOW_CASE: {
                hideProgress();
                finish();
                break;
            }
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String message) {
        // Load failures are shown through mProgress with a retry action. Submit failures hide the
        // progress dialog and show a dialog or a toast.
        switch (request.getId()) {
            case REQUEST_CHECK_WARE_HOUSE_AVAILABLE: {
                // Error code 10036 shows a dialog that closes the screen when dismissed.
                // loadingSuccess clears the loading view behind it.
                if (errorCode == 10036) {
                    //企业没有购买有仓库权限
                    showExitDialog(getString(R.string.goods_warehouse_not_purchase), true);
                    mProgress.loadingSuccess();
                } else {
                    mProgress.error(R.drawable.uikit_blankpage_error_interface_icon, message, getString(R.string.retry));
                }
                break;
            }
            case REQUEST_MATERIAL_FROM_APP: {
                hideProgress();
                // Codes 10038 and 10011 show a dialog that leaves the screen open. Other codes
                // toast the server message.
                if (10038 == errorCode) {
                    //当前无库存
                    showExitDialog(getString(R.string.goods_currently_not_stock), false);
                } else if (10011 == errorCode) {
                    //物品领用未开放
                    showExitDialog(getString(R.string.goods_workflow_not_open), false);
                } else {
                    ToastManager.show(this, message);
                }
                break;
            }
            case LIST_MATERIALS_FLOW_CASE_ID: {
                mProgress.error(R.drawable.uikit_blankpage_error_interface_icon, message, getString(R.string.retry));
                break;
            }
            case REQUEST_MATERIAL_FOR_FLOW_CASE: {
                hideProgress();
                ToastManager.show(this, message);
                break;
            }
        }
        return true;
    }

    /**
     * Shows a message with one acknowledge button. isExit decides whether dismissing it finishes
     * the activity.
     */
    private void showExitDialog(String content, final boolean isExit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(content);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.know_the, null);
        // The dismiss listener runs for the button, back and outside taps alike, so with isExit
        // every way of closing the dialog finishes the screen.
        builder.setOnDismissListener(dialog -> {
            if (isExit) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
        if (state == RestRequestBase.RestState.QUIT) {
            switch (request.getId()) {
                case REQUEST_CHECK_WARE_HOUSE_AVAILABLE:
                case LIST_MATERIALS_FLOW_CASE_ID: {
                    mProgress.networkblocked();
                    break;
                }
                case REQUEST_MATERIAL_FROM_APP: {
                    hideProgress();
                    ToastManager.show(this, getString(R.string.good_commit_failure_and_retry));
                    break;
                }
                case REQUEST_MATERIAL_FOR_FLOW_CASE: {
                    hideProgress();
                    ToastManager.show(this, R.string.net_error_wait_retry);
                    break;
                }
            }
        }
    }

    @Override
    public void todoAfterError() {
        // Retry restarts from the warehouse check, the head of the load chain.
        checkWarehouseAvailableRequest();
    }

    @Override
    public void todoAfterEmpty() {
        // Nothing todo
    }

    @Override
    public void todoAfterNetworkBlocked() {
        checkWarehouseAvailableRequest();
    }

    /**
     * Back always asks for confirmation. Only the positive button finishes, and the home arrow is
     * routed here too.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.goods_exit_tip);
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> finish());
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    @Override
    protected void onInitZlNavigation(ZlNavigationBar navigationBar) {
        super.onInitZlNavigation(navigationBar);

        // Adds the inventory-check entry with id 0 only in app mode with the privilege flag set.
        if (!isFromFlowCase && isShowMaterialCheck) {
            navigationBar.addTextMenuView(0, R.string.material_check_title);
        }

    }

    @Override
    public boolean onHomeBackClick() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onMenuClick(int id) {
        // Id 0 is the entry added in onInitZlNavigation. The ids are copied into MaterialConstants
        // statics before launching MaterialCheckActivity.
        if (id == 0) {
            MaterialConstants.communityId = mCommunityId;
            MaterialConstants.organizationId = mOrganizationId;
            MaterialCheckActivity.actionActivity(this);
            return true;
        } else {
            return super.onMenuClick(id);
        }
    }

}
