/*
 * Handles workflow button clicks on property-repair flow cases and reports to the caller how the
 * click was handled: 0 means the caller's default handling, and 3 means this listener acted. The
 * listener reads a "nodeType" from the button's JSON param and case fields from one of two detail
 * DTO types. For custom fee nodes it routes to a cost page or the offline-pay screen, or requests
 * an online pay URL. For default approve buttons it opens the acceptance screen. The activity from
 * the latest click is kept so that the asynchronous pay-bills response can redirect through it and
 * record the order id.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import android.app.Activity;
import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.router.Router;
import com.taltevo.android.support.json.JSONException;
import com.taltevo.android.support.json.JSONObject;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.park.model.NodeParam;
import com.taltevo.android.vendor.modual.propertyrepair.AcceptanceActivity;
import com.taltevo.android.vendor.modual.propertyrepair.OfflinePayFragment;
import com.taltevo.android.vendor.modual.propertyrepair.rest.PayBillsV2Request;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.customsp.rest.customsp.pmtask.PmtaskPayBillsV2RestResponse;
import com.taltevo.customsp.rest.pmtask.CreatePmTaskOrderCommand;
import com.taltevo.customsp.rest.pmtask.PayBillsV2Response;
import com.taltevo.customsp.rest.pmtask.PmTaskDTO;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.flow.FlowCaseBriefDTO;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowConstants;
import com.taltevo.rest.flow.FlowStepType;

public class OnPropertyRepairWorkflowButtonListener implements BaseOnWorkflowButtonListener, RestCallback {
    /**
     * These four codes are matched against the "nodeType" key of the button param; the first three
     * are matched ignoring case, and the offline-pay code is matched case-sensitively.
     */
    private static final String NODE_TYPE_NEED_FEE = "NEEDFEE";                                    //待确认费用
    private static final String NODE_TYPE_CONFIRM_FEE = "CONFIRMFEE";                              //确认费用
    private static final String NODE_TYPE_MODIFY_FEE = "MOTIFYFEE";                                //修改费用
    private static final String NODE_TYPE_OFFLINE_PAY = "OFFLINEPAY";                              //线下支付

    /**
     * Holds the order id from the last pay-bills response that had a body; it stays null until one
     * arrives and is read through getOrderNo.
     */
    private Long mOrderNo = null;
    private Activity mActivity;
    /**
     * Tags the pay-bills request so that onRestComplete can pick out its response.
     */
    private static final int PAY_BILLS_V2_REQUEST_ID = 100;                                        //在线支付的回调id

    @Override
    public int onWorkflowButtonClick(BaseFragmentActivity activity, FlowButtonDTO button, Object flowDetail) {
        // Stored before the null checks because the pay-bills response later redirects through
        // this activity.
        mActivity = activity;
        if (button == null) {
            return 0;
        }
        if(flowDetail == null){
            return 0;
        }

        String nodeType = null;
        String param = button.getParam();
        if (!Utils.isNullString(param)) {
            try {
                // If the param is not JSON or has no "nodeType" key, the exception is only logged
                // and nodeType stays null, which sends the click to the default-button branch.
                JSONObject json = new JSONObject(param);
                nodeType = json.getString("nodeType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String customObject = null;
        Long taskId = null;
        Integer namespaceId = null;
        Long ownerId = null;
        String ownerType = null;
        Long moduleId = null;
        String currNodeParams = null;
        Long id = null;
        String moduleType = null;
        // Any detail object that is not a FlowCaseBriefDTO is cast to FlowCaseDetailDTOV2, so
        // callers must pass one of these two types; both supply the same fields.
        if(flowDetail instanceof FlowCaseBriefDTO){
            FlowCaseBriefDTO dto = (FlowCaseBriefDTO) flowDetail;
            customObject = dto.getCustomObject();
            taskId = dto.getReferId();
            namespaceId = dto.getNamespaceId();
            ownerId = dto.getOwnerId();
            ownerType = dto.getOwnerType();
            moduleId = dto.getModuleId();
            currNodeParams = dto.getCurrNodeParams();
            moduleType = dto.getModuleType();
            id = dto.getId();
        }else {
            FlowCaseDetailDTOV2 dto = (FlowCaseDetailDTOV2) flowDetail;
            customObject = dto.getCustomObject();
            taskId = dto.getReferId();
            namespaceId = dto.getNamespaceId();
            ownerId = dto.getOwnerId();
            ownerType = dto.getOwnerType();
            moduleId = dto.getModuleId();
            currNodeParams = dto.getCurrNodeParams();
            moduleType = dto.getModuleType();
            id = dto.getId();
        }

        //自定义节点
        if(FlowStepType.fromCode(button.getFlowStepType()) == FlowStepType.NO_STEP && !Utils.isNullString(nodeType)){
            if(nodeType.equalsIgnoreCase(NODE_TYPE_NEED_FEE)){
                // NEEDFEE and MOTIFYFEE open the same cost page and differ only in submitType,
                // which is 0 here and 1 below; the button name becomes the page title.
                Router.open(activity, "zl://property-repair/costconfirm?taskId="+taskId+"&ownerId="+ownerId +"&ownerType="+ownerType +"&namespaceId="+namespaceId
                        + "&submitType=0"+"&title="+button.getButtonName() +"&moduleType="+moduleType);
                return 3;
            } else if(nodeType.equalsIgnoreCase(NODE_TYPE_CONFIRM_FEE)){
                // Confirming the fee does not navigate here; it requests a pay URL, and
                // onRestComplete redirects to that URL when the response arrives.
                getPayInfo(mActivity, taskId);
                return 3;
            } else if(nodeType.equalsIgnoreCase(NODE_TYPE_MODIFY_FEE)){
                Router.open(activity, "zl://property-repair/costconfirm?taskId="+taskId+"&ownerId="+ownerId +"&ownerType="+ownerType +"&namespaceId="+namespaceId
                        + "&submitType=1"+"&title="+button.getButtonName() +"&moduleType="+moduleType);
                return 3;
            } else if(nodeType.equals(NODE_TYPE_OFFLINE_PAY)){
                // Unlike the cost pages, the offline-pay screen also receives the flow case id.
                OfflinePayFragment.actionActivity(mActivity, taskId, ownerId, ownerType, namespaceId, id);
                return 3;
            }
        }else {//默认按钮
            if (Utils.isNullString(customObject)) {
                return 0;
            }

            if (moduleId == null) {
                return 0;
            }
            if (Utils.isNullString(customObject)) {
                return 0;
            }
            if (Utils.isNullString(currNodeParams)) {
                return 0;
            }

            // Both JSON strings are parsed only after the checks above; a NodeParam with no node
            // type ends the click with 0.
            PmTaskDTO pmTaskDTO = GsonHelper.fromJson(customObject, PmTaskDTO.class);
            NodeParam nodeParam = GsonHelper.fromJson(currNodeParams, NodeParam.class);
            if (nodeParam == null || nodeParam.getNodeType() == null) {
                return 0;
            }

            // The acceptance screen opens only for a property-task module approve button while the
            // current node type is ACCEPTING, using the task's own id and owner from customObject.
            if (moduleId.longValue() == FlowConstants.PM_TASK_MODULE.longValue() && !Utils.isNullString(button.getFlowStepType()) && FlowStepType.fromCode(button.getFlowStepType()) == FlowStepType.APPROVE_STEP) {
                if("ACCEPTING".equalsIgnoreCase(nodeParam.getNodeType())) {  // 现在是验收中就弹验收界面
                    AcceptanceActivity.actionActivityForResult(activity, pmTaskDTO.getId(), pmTaskDTO.getOwnerId(), pmTaskDTO.getOwnerType(), 1);
                    return 3;
                }
            }
        }
        // Reached for unmatched custom node types and for every default button that does not open
        // the acceptance screen.
        return 0;//默认处理方式
    }

    /**
     * 获取支付信息
     *
     * @param id           taskId
     */
    private void getPayInfo(Context context, Long id) {
        CreatePmTaskOrderCommand cmd = new CreatePmTaskOrderCommand();
        cmd.setTaskId(id);
        // The app realm is sent as the client app name of the order command.
        cmd.setClientAppName(TaltevoApp.getBaseConfig().getRealm());
        PayBillsV2Request request = new PayBillsV2Request(context, cmd);
        request.setRestCallback(this);
        request.setId(PAY_BILLS_V2_REQUEST_ID);
        // The response comes back to onRestComplete under PAY_BILLS_V2_REQUEST_ID.
        RestRequestManager.addRequest(request.call(), this);         //在线支付
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {


        if (request.getId() == PAY_BILLS_V2_REQUEST_ID) {
            // The cast assumes responses with this id are PmtaskPayBillsV2RestResponse; a null
            // body leaves mOrderNo unchanged and skips the redirect.
            PayBillsV2Response payResponse = ((PmtaskPayBillsV2RestResponse) response).getResponse();
            if (payResponse != null) {
                mOrderNo = payResponse.getOrderId();

                UrlHandler.redirect(mActivity, payResponse.getPayUrl());
            }
        }
        // Returns true for every response, including ids this listener did not send.
        return true;
    }

    public Long getOrderNo() {
        return mOrderNo;
    }


    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorMessage) {
        // Errors return false and are not handled here, so mOrderNo keeps its previous value.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

    }
}
