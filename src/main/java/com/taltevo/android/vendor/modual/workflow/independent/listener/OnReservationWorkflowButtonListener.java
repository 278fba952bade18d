/*
 * Handles workflow button clicks on reservation (rental bill) flow cases. It drives online
 * payment, shows offline-pay information, lets the user change the amount, and lets the user
 * choose an offline payment channel. A click first passes a step-type filter. Next the order id
 * and offline-pay text are read from the case's customObject JSON, and the button's nodeType or
 * the current node params choose an action. Network actions are sent through RestRequestManager
 * with this listener as callback. onRestComplete routes each response by request id to a redirect,
 * the pay manager, a channel picker or a page refresh. Order id, dialog and activity are fields
 * shared between a click and its later responses.
 */
package com.taltevo.android.vendor.modual.workflow.independent.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.modual.form.component.editor.switcher.BaseSingleSwitchPanelHalfFragment;
import com.taltevo.android.modual.form.component.editor.switcher.SingleSwitchStringPanelFragment;
import com.taltevo.android.pay.ZlPayManager;
import com.taltevo.android.pay.ZlPayOrderInfoDTO;
import com.taltevo.android.sdk.widget.dialog.ZlInputDialog;
import com.taltevo.android.sdk.widget.panel.dialog.PanelHalfDialog;
import com.taltevo.android.tools.StaticUtils;
import com.taltevo.android.utils.Utils;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.vendor.modual.workflow.rest.ChangeRentalBillPayInfoRequest;
import com.taltevo.android.vendor.modual.workflow.rest.GetRentalBillPayInfoRequest;
import com.taltevo.android.vendor.modual.workflow.rest.GetRentalBillPayInfoV4Request;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.customsp.rest.customsp.ListOfflinePaymentTypeRequest;
import com.taltevo.customsp.rest.customsp.OfflinePayRequest;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalGetRentalBillPayInfoRestResponse;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalGetRentalBillPayInfoV3RestResponse;
import com.taltevo.customsp.rest.customsp.rentalv2.RentalListOfflinePaymentTypeRestResponse;
import com.taltevo.customsp.rest.rentalv2.AddRentalBillItemV3Response;
import com.taltevo.customsp.rest.rentalv2.ChangeRentalBillPayInfoCommand;
import com.taltevo.customsp.rest.rentalv2.GetRentalBillPayInfoCommand;
import com.taltevo.customsp.rest.rentalv2.OfflinePaymentTypeDTO;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.flow.FlowButtonDTO;
import com.taltevo.rest.flow.FlowCaseBriefDTO;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowStepType;
import com.taltevo.rest.order.CommonOrderDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OnReservationWorkflowButtonListener implements BaseOnWorkflowButtonListener, RestCallback {
    private static final String NODE_TYPE_CHANGE_AMOUNT = "CHANGE_AMOUNT";                         //修改费用节点类型
    private static final String NODE_TYPE_ONLINE_PAY = "ONLINE_PAY";                               //在线支付节点类型
    private static final String NODE_TYPE_OFFLINE_PAY = "OFFLINE_PAY";                             //线下支付节点类型
    private static final String NODE_TYPE_CHARGER_OFFLINE_PAY = "CHARGER_OFFLINE_PAY";             //线下支付节点类型
    /**
     * Read from customObject on each click; optLong yields 0 when the key is missing, and the
     * online-pay branch treats 0 as "no order".
     */
    private long mOrderId;
    private String mOfflinePayInfo;
    /**
     * Built once per listener and then reused, so later clicks show the message, title and button
     * fixed when it was first created, whichever branch created it.
     */
    private AlertDialog mAlertDialog;
    /**
     * The activity of the latest click; the dialogs and the response handlers use it after the
     * click returns.
     */
    private Activity mContext;

    @Override
    public int onWorkflowButtonClick(BaseFragmentActivity activity, FlowButtonDTO button, Object flowDetail) {
        if (button == null) {
            return 0;
        }

        if(flowDetail == null){
            return 0;
        }

        // Only NO_STEP, REMINDER_STEP and SUPERVISE buttons go further. Every other step type returns 0 at once.
        FlowStepType stepType = FlowStepType.fromCode(button.getFlowStepType());
        // Only NO_STEP, REMINDER_STEP and SUPERVISE buttons go further; every other step type
        // returns 0 at once.
        if (stepType != FlowStepType.NO_STEP && stepType != FlowStepType.REMINDER_STEP && stepType != FlowStepType.SUPERVISE) {
            return 0;
        }

        String customObject = null;
        Long moduleId = null;
        String currNodeParams = null;
        // Any detail object that is not a FlowCaseBriefDTO is cast to FlowCaseDetailDTOV2, so only
        // these two types may be passed.
        if(flowDetail instanceof FlowCaseBriefDTO){
            FlowCaseBriefDTO dto = (FlowCaseBriefDTO) flowDetail;
            moduleId = dto.getModuleId();
            customObject = dto.getCustomObject();
            currNodeParams = dto.getCurrNodeParams();
        }else {
            FlowCaseDetailDTOV2 dto = (FlowCaseDetailDTOV2) flowDetail;
            moduleId = dto.getModuleId();
            customObject = dto.getCustomObject();
            currNodeParams = dto.getCurrNodeParams();
        }
        if (Utils.isNullString(customObject)) {
            return 0;
        }
        // If customObject is not valid JSON, the exception is only logged and mOrderId and
        // mOfflinePayInfo keep the values from a previous click.
        try {
            JSONObject json = new JSONObject(customObject);
            mOrderId = json.optLong("orderId");
            // optString gives an empty string rather than null when the key is absent, so the
            // dialog then shows no message.
            mOfflinePayInfo = json.optString("offlinePayInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.mContext = activity;

        String nodeType = null;
        String param = button.getParam();
        if (!Utils.isNullString(param)) {
            try {
                JSONObject json = new JSONObject(param);
                // A param without a "nodeType" key logs the exception and leaves nodeType null, so
                // only the step-type checks below apply.
                nodeType = json.getString("nodeType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(!Utils.isNullString(nodeType)) {
            if(NODE_TYPE_ONLINE_PAY.equalsIgnoreCase(nodeType)) {
                // With no order id, no request is sent, but the click still returns 1.
                if (mOrderId != 0) {
                    getRentalBillPayInfo(activity, mOrderId);
                }
                return 1;
            } else if(NODE_TYPE_OFFLINE_PAY.equalsIgnoreCase(nodeType)) {
                // The dialog is created only on the first offline-pay click; mOfflinePayInfo from
                // later clicks is not shown in it.
                if (mAlertDialog == null) {
                    mAlertDialog = new AlertDialog.Builder(activity).setTitle(R.string.offline_pay_info_title).setMessage(mOfflinePayInfo).setPositiveButton(R.string.know_the, null).create();
                }
                mAlertDialog.show();
                return -1;
            } else if (NODE_TYPE_CHANGE_AMOUNT.equalsIgnoreCase(nodeType)) {
                // The amount is typed in yuan with decimals allowed; the confirm handler converts
                // it to fen before sending.
                ZlInputDialog inputDialog = new ZlInputDialog(mContext, mContext.getString(R.string.order_amount), mContext.getString(R.string.please_input_order_amount), null, true, 8, true);
                inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputDialog.setDecimalPoint(true);
                inputDialog.setNegativeButton(R.string.cancel, null);
                inputDialog.setPositiveButton(R.string.confirm, (dialog, which) -> {
                    if (!Utils.isNullString(dialog.getContent())) {
                        String content = dialog.getContent().trim();
                        // A trailing point is padded so that "12." parses as 12.0 and is sent as
                        // 1200 fen.
                        content = content.endsWith(".") ? (content + "0") : content;
                        // 元转分
                        changeRentalBillPayInfo(mContext, mOrderId, Math.round(Double.parseDouble(content) * 100));
                    }
                });
                inputDialog.show();
                return -1;
            }
        }

        // These checks apply only to clicks whose nodeType matched none of the three types above
        // or was absent.
        if (moduleId == null) {
            return 0;//默认处理方式
        }

        if (button.getFlowStepType() == null) {
            return 0;//默认处理方式
        }

        if (Utils.isNullString(currNodeParams)) {
            return 0;//默认处理方式
        }

        // currNodeParams is compared as a whole string after lower-casing, so "PAID" and "paid"
        // both match, but a JSON string does not.
        if (button.getFlowStepType().equalsIgnoreCase(FlowStepType.REMINDER_STEP.getCode()) || button.getFlowStepType().equalsIgnoreCase(FlowStepType.SUPERVISE.getCode())) {
            String nodeParam = currNodeParams.toLowerCase();
            switch (nodeParam) {
                case "paid":
                    if (mAlertDialog == null) {
                        // When this branch creates the shared dialog it has no title and uses a
                        // confirm button; if the offline-pay branch created it earlier, that
                        // version is shown instead.
                        mAlertDialog = new AlertDialog.Builder(activity).setMessage(mOfflinePayInfo).setPositiveButton(R.string.confirm, null).create();
                    }
                    mAlertDialog.show();
                    return 1;
                case "unpaid":
                    // Unlike the ONLINE_PAY branch, this one sends the request even when mOrderId
                    // is 0.
                    getRentalBillPayInfo(activity, mOrderId);
                    return 1;
            }
        } else if (button.getFlowStepType().equalsIgnoreCase(FlowStepType.NO_STEP.getCode())) {
            // If nodeType is null, this comparison is false, so the click falls through to the
            // node-params switch.
            if (NODE_TYPE_CHARGER_OFFLINE_PAY.equalsIgnoreCase(nodeType)) {
                listOfflinePaymentType(mContext);
                return -1;
            }
            String nodeParam = currNodeParams.toLowerCase();
            // Only "unpaid" opens the amount dialog here; any other value reaches return 0.
            switch (nodeParam) {
                case "unpaid":
                    ZlInputDialog inputDialog = new ZlInputDialog(mContext, mContext.getString(R.string.order_amount), mContext.getString(R.string.please_input_order_amount), null, true, 8, true);
                    inputDialog.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    inputDialog.setDecimalPoint(true);
                    inputDialog.setNegativeButton(R.string.cancel, null);
                    inputDialog.setPositiveButton(R.string.confirm, (dialog, which) -> {
                        if (!Utils.isNullString(dialog.getContent())) {
                            String content = dialog.getContent().trim();
                            content = content.endsWith(".") ? (content + "0") : content;
                            // 元转分
                            changeRentalBillPayInfo(mContext, mOrderId, Math.round(Double.parseDouble(content) * 100));
                        }
                    });
                    inputDialog.show();
                    return -1;
            }
        }

        return 0;//默认处理方式
    }

    private void listOfflinePaymentType(Context context) {
        ListOfflinePaymentTypeRequest request = new ListOfflinePaymentTypeRequest(context);
        request.setRestCallback(this);
        // The response comes back as a list of channels, and onRestComplete turns it into a
        // picker.
        request.setId(LIST_OFFLINE_PAYMENT_TYPE_REQUEST_ID);
        RestRequestManager.addRequest(request.call(), this);
    }

    private void offlinePayRequest(Context context, Long id, String offlinePayType, Integer offlinePayTypeCode) {
        GetRentalBillPayInfoCommand cmd = new GetRentalBillPayInfoCommand();
        cmd.setId(id);
        // The chosen channel name travels in the command's clientAppName field and the channel
        // code in paymentType.
        cmd.setClientAppName(offlinePayType);
        cmd.setPaymentType(offlinePayTypeCode);
        OfflinePayRequest request = new OfflinePayRequest(context, cmd);
        request.setRestCallback(this);
        request.setId(OFFLINE_PAY_REQUEST_ID);
        RestRequestManager.addRequest(request.call(), this);
    }

    private void getRentalBillPayInfo(Context context, Long id) {
        GetRentalBillPayInfoCommand cmd = new GetRentalBillPayInfoCommand();
        cmd.setId(id);
        // Platform 1 uses the V4 request, which sends the realm and is answered with a pay URL;
        // any other value uses the old request, which returns order data for ZlPayManager.
        if(StaticUtils.currentPaymentPlatform() == 1){//新支付
            cmd.setClientAppName(TaltevoApp.getBaseConfig().getRealm());
            GetRentalBillPayInfoV4Request request = new GetRentalBillPayInfoV4Request(context, cmd);
            request.setRestCallback(this);
            request.setId(GET_RENTAL_BILE_PAY_INFO_V3);
            RestRequestManager.addRequest(request.call(), this);
        }else {//老支付
            GetRentalBillPayInfoRequest request = new GetRentalBillPayInfoRequest(context, cmd);
            request.setRestCallback(this);
            request.setId(GET_RENTAL_BILE_PAY_INFO);
            RestRequestManager.addRequest(request.call(), this);
        }
    }

    private void changeRentalBillPayInfo(Context context, Long id, Long amount) {
        ChangeRentalBillPayInfoCommand cmd = new ChangeRentalBillPayInfoCommand();
        cmd.setId(id);
        cmd.setAmount(amount);
        ChangeRentalBillPayInfoRequest request = new ChangeRentalBillPayInfoRequest(context, cmd);
        request.setRestCallback(this);
        request.setId(CHANGE_RENTAL_BILL_PAY_INFO_REQUEST_ID);
        RestRequestManager.addRequest(request.call(), this);
    }

    /**
     * These ids must stay distinct, because onRestComplete routes each response only by request
     * id.
     */
    private static final int LIST_OFFLINE_PAYMENT_TYPE_REQUEST_ID = 4;
    private static final int GET_RENTAL_BILE_PAY_INFO_V3 = 1;
    private static final int CHANGE_RENTAL_BILL_PAY_INFO_REQUEST_ID = 2;
    private static final int OFFLINE_PAY_REQUEST_ID = 5;
    private static final int GET_RENTAL_BILE_PAY_INFO = 3;

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        switch (request.getId()) {
            case LIST_OFFLINE_PAYMENT_TYPE_REQUEST_ID:
                List<OfflinePaymentTypeDTO> list = ((RentalListOfflinePaymentTypeRestResponse) response).getResponse();
                // An empty or null channel list is the only case where this method returns false.
                if (CollectionUtils.isEmpty(list)) {
                    return false;
                }

                final List<String> options = new ArrayList<>();
                final List<OfflinePaymentTypeDTO> offlinePaymentTypeDTOs = list;
                for(OfflinePaymentTypeDTO dto : offlinePaymentTypeDTOs){
                    // Options hold channel names in list order, so a name picked in the panel maps
                    // back to its DTO by position.
                    options.add(dto.getChannelName());
                }
                Bundle bundle = new Bundle();
                bundle.putString("displayName", "选择付款方式");
                bundle.putString("options", GsonHelper.toJson(options));
                bundle.putBoolean("hideClearBtn", true);
                new PanelHalfDialog.Builder(mContext)
                        .setDraggable(false)
                        .setOutsideTouchable(true)
                        .setOnShowPanelFragmentListener(panelFragment -> {
                            if (panelFragment instanceof SingleSwitchStringPanelFragment) {
                                ((SingleSwitchStringPanelFragment) panelFragment).setCallback(new BaseSingleSwitchPanelHalfFragment.Callback<String>() {
                                    @Override
                                    public void onClick(String value) {
                                        // indexOf returns the first match, so if two channels
                                        // share a name the first one's code is sent.
                                        int index = options.indexOf(value);
                                        if(index > -1){
                                            OfflinePaymentTypeDTO dto = offlinePaymentTypeDTOs.get(index);
                                            offlinePayRequest(mContext, mOrderId, dto.getChannelName(), dto.getChannelCode());
                                        }
                                    }

                                    @Override
                                    public void onClear() {

                                    }

                                });
                            }
                        })
                        .setPanelFragmentBuilder(SingleSwitchStringPanelFragment.newBuilder(bundle))
                        .show();

                break;
            case GET_RENTAL_BILE_PAY_INFO_V3:
                AddRentalBillItemV3Response responseV3 = ((RentalGetRentalBillPayInfoV3RestResponse) response).getResponse();
                // A pay URL leads to a redirect; without one, a FlowCaseDetailActivity refreshes
                // after a delay of 1500.
                if (responseV3 != null && !Utils.isNullString(responseV3.getPayUrl())) {
                    UrlHandler.redirect(mContext, responseV3.getPayUrl());
                }else {
                    if (mContext instanceof FlowCaseDetailActivity) {
                        ((FlowCaseDetailActivity) mContext).refresh(1500);
                    }
                }
                break;
            case GET_RENTAL_BILE_PAY_INFO:
                CommonOrderDTO commonOrderDTO = ((RentalGetRentalBillPayInfoRestResponse) response).getResponse();
                if (commonOrderDTO != null) {
                    // The order number is kept for getOrderNo before the payment starts.
                    mOrderNo = commonOrderDTO.getOrderNo();
                    ZlPayOrderInfoDTO payOrderInfo = new ZlPayOrderInfoDTO();
                    payOrderInfo.orderType = commonOrderDTO.getOrderType();
                    payOrderInfo.subject = commonOrderDTO.getSubject();
                    payOrderInfo.body = commonOrderDTO.getBody();
                    // The fee is passed to the pay manager as its string form.
                    payOrderInfo.totalFee = String.valueOf(commonOrderDTO.getTotalFee());
                    payOrderInfo.orderNo = commonOrderDTO.getOrderNo();
                    payOrderInfo.signature = commonOrderDTO.getSignature();
                    payOrderInfo.appKey = commonOrderDTO.getAppKey();
                    payOrderInfo.timestamp = commonOrderDTO.getTimestamp();
                    payOrderInfo.randomNum = commonOrderDTO.getRandomNum();
                    ZlPayManager.getInstance().pay(mContext, payOrderInfo);
                }
                break;
            case OFFLINE_PAY_REQUEST_ID:
            case CHANGE_RENTAL_BILL_PAY_INFO_REQUEST_ID:
                // Offline payment and amount changes both end by refreshing the detail page, but
                // only when the click came from a FlowCaseDetailActivity.
                if (mContext instanceof FlowCaseDetailActivity) {
                    ((FlowCaseDetailActivity) mContext).refresh();
                }
                break;
        }
        // Every id other than an empty channel list returns true, including ids this listener did
        // not send.
        return true;
    }

    /**
     * Set only by the old-platform pay-info response; it stays null on the V4 path.
     */
    private String mOrderNo;

    public String getOrderNo() {
        return mOrderNo;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorMessage) {
        // Errors return false and are not handled here; no dialog, redirect or refresh follows a
        // failed request.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {

    }
}
