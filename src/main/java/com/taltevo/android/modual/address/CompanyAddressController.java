/*
 * Shows one company address and lets the user leave it. updateUi fills in the name, shows a
 * verified badge when the status is ACTIVE, shows the first site's whole address, and draws a QR
 * code of a join-organization route that carries the address id. Leaving takes two server round
 * trips. leave() first asks for the user's role in the organization. onRestComplete uses that role
 * to pick a dialog, and confirming it calls handleLeave to send the leave request. That reply
 * shows a toast and finishes the host. Both requests run only through the callback, which also
 * shows and hides progress as their state changes.
 */
package com.taltevo.android.modual.address;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;
import com.taltevo.android.modual.QrCodeLandscapeActivity;
import com.taltevo.android.modual.address.rest.GetUserOrganizationRoleRequest;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.rest.contact.LeaveEnterpriseRequest;
import com.taltevo.android.sdk.widget.MildClickListener;
import com.taltevo.android.support.qrcode.Encoder;
import com.taltevo.android.utils.DensityUtils;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.enterprise.LeaveEnterpriseCommand;
import com.taltevo.rest.group.GroupMemberStatus;
import com.taltevo.rest.organization.GetUserOrganizationRoleRestResponse;
import com.taltevo.rest.organization.GetUserOrganizationRolesCommand;
import com.taltevo.rest.organization.UserOrganizationRoleDTO;
import com.taltevo.rest.user.AddressSiteDTO;
import com.taltevo.rest.user.AddressUserDTO;
import com.taltevo.rest.user.UserEnterpriseRole;
import com.taltevo.utils.Action2Router;

import org.apache.commons.collections4.CollectionUtils;

public class CompanyAddressController extends AddressController {

    /**
     * Both requests report to the same onRestComplete, so these ids are the only way to tell the
     * two replies apart and must stay distinct.
     */
    private static final int REST_ID_LEAVE = 1;
    private static final int REST_ID_ROLE = 2;

    private TextView tvName;
    private View layoutVerified;
    private ImageView ivQrCode;
    private TextView tvAddress;

    public CompanyAddressController(Context context, ViewGroup viewGroup, AddressModel addressModel, Callback callback) {
        super(context, viewGroup, addressModel, callback);
    }

    @Override
    int layoutResId() {
        return R.layout.layout_company_detail_content;
    }

    @Override
    void initView() {
        tvName = findViewById(R.id.tv_name);
        layoutVerified = findViewById(R.id.layout_verified);
        ivQrCode = findViewById(R.id.iv_qr_code);
        ((ViewGroup) ivQrCode.getParent()).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ((ViewGroup) ivQrCode.getParent()).getViewTreeObserver().removeOnPreDrawListener(this);
                ViewGroup.LayoutParams layoutParams = ivQrCode.getLayoutParams();
                layoutParams.height = DensityUtils.displayWidth(context) / 2;
                layoutParams.width = DensityUtils.displayWidth(context) / 2;
                ivQrCode.setLayoutParams(layoutParams);
                // Returning true lets this draw pass go ahead with the new size.
                return true;
            }
        });
        tvAddress = findViewById(R.id.tv_address);
    }

    @Override
    void updateUi() {
        // With no model nothing is bound, and the views keep their layout defaults.
        if (addressModel == null) {
            return;
        }
        tvName.setText(addressModel.getDisplayName());
        // The status is narrowed to a byte for fromCode. Only ACTIVE shows the verified badge, and
        // every other status hides it.
        GroupMemberStatus status = GroupMemberStatus.fromCode((byte) addressModel.getStatus());
        layoutVerified.setVisibility(status == GroupMemberStatus.ACTIVE ? View.VISIBLE : View.GONE);
        final String address;
        // The address is stored as JSON and parsed on every update. Only the first site is used. A
        // null parse or an empty site list leaves the address text empty.
        AddressUserDTO addressUserDTO = GsonHelper.fromJson(addressModel.getAddressJson(), AddressUserDTO.class);
        if (addressUserDTO != null && CollectionUtils.isNotEmpty(addressUserDTO.getAddressSiteDtos())) {
            AddressSiteDTO addressSiteDTO = (AddressSiteDTO) addressUserDTO.getAddressSiteDtos().get(0);
            addressSiteDTO.getCommunityName();
            address = addressSiteDTO.getWholeAddressName();
        } else {
            address = "";
        }
        tvAddress.setText(address);

        // The QR payload is the route with organizationId set to the model id. The same string is
        // passed to the landscape screen on tap, so both views encode the same content.
        Action2Router.Route route = new Action2Router.Route("zl://address/join-organization");
        route.withParam("organizationId", addressModel.getId());
        String url = route.build();

        // A new bitmap is made on each updateUi call and replaces the previous image.
        Bitmap bitmap = Encoder.createQRCodeBitmap(context, url, false, true);
        ivQrCode.setImageBitmap(bitmap);
        ivQrCode.setOnClickListener(new MildClickListener() {
            @Override
            public void onMildClick(View v) {
                QrCodeLandscapeActivity.actionActivity(context, url, false);
            }
        });
    }

    /**
     * Leaving does not start here. It fetches the role first, and the choice of dialog, and
     * whether leaving is allowed at all, is made when the role reply arrives.
     */
    @Override
    public void leave() {
        getUserRoleReq();
    }
    //公司地址获取自己在公司的角色
    private void getUserRoleReq() {
        // With no model, or with no callback further down, nothing is sent and no dialog ever
        // appears.
        if (addressModel == null) {
            return;
        }
        GetUserOrganizationRolesCommand command = new GetUserOrganizationRolesCommand();
        command.setOrganizationId(addressModel.getId());

        GetUserOrganizationRoleRequest request = new GetUserOrganizationRoleRequest(context, command);
        request.setId(REST_ID_ROLE);
        request.setRestCallback(this);
        if (callback != null) {
            callback.executeRequest(request.call());
        }
    }

    /**
     * This runs only from a dialog's confirm button. The enterprise id is the same model id used
     * as the organization id in the role lookup.
     */
    private void handleLeave() {
        if (addressModel == null) {
            return;
        }
        LeaveEnterpriseCommand command = new LeaveEnterpriseCommand();
        command.setEnterpriseId(addressModel.getId());
        LeaveEnterpriseRequest request = new LeaveEnterpriseRequest(context, command);
        request.setId(REST_ID_LEAVE);
        request.setRestCallback(this);
        if (callback != null) {
            callback.executeRequest(request.call());
        }
    }


    /**
     * Neither request has its own error handling. A failed role lookup therefore shows no leave
     * dialog, and a failed leave does not finish the host.
     */
    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescriptionStr) {
        return false;
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        switch (request.getId()) {


            case REST_ID_LEAVE:
                String tip;
                // The toast text depends on the status when the reply arrives. ACTIVE uses the
                // exit-success string and any other status uses the other one. The model was
                // non-null when handleLeave sent the request.
                GroupMemberStatus status = GroupMemberStatus.fromCode((byte) addressModel.getStatus());
                if (status == GroupMemberStatus.ACTIVE) {
                    tip = context.getString(R.string.address_exit_success);
                } else {
                    tip = context.getString(R.string.meeting_main_tips0);
                }
                ToastManager.show(context, tip);
                // Finishing the host happens only after the server accepts the leave.
                if (callback != null) {
                    callback.finish();
                }
                break;
            case REST_ID_ROLE:
                // If the role DTO is null, no dialog is shown and the leave flow stops here.
                UserOrganizationRoleDTO userOrganizationRoleDTO = ((GetUserOrganizationRoleRestResponse)response).getResponse();
                if (userOrganizationRoleDTO != null){
                    // An application manager or system manager is warned that admin rights go away
                    // on leaving. Confirming sends the leave request.
                    if (UserEnterpriseRole.APPLICATION_MANAGER.getRole().equals(userOrganizationRoleDTO.getRole()) || UserEnterpriseRole.SYSTEM_MANAGER.getRole().equals(userOrganizationRoleDTO.getRole())){
                        new AlertDialog.Builder(context)
                                .setTitle("确定退出？")
                                .setMessage("当前账号为管理员，退出后将解除相应权限")
                                .setNegativeButton(R.string.button_cancel, null)
                                .setPositiveButton(R.string.button_confirm,new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        handleLeave();
                                    }
                                }).create().show();
                    }else{
                        // A super manager cannot leave from here. Both buttons only dismiss the
                        // dialog, and no request is sent.
                        if (UserEnterpriseRole.SUPER_MANAGER.getRole().equals(userOrganizationRoleDTO.getRole()))
                        {
                            new AlertDialog.Builder(context)
                            .setTitle("无法退出")
                            .setMessage("当前账号为超级管理员，请先到后台转让管理员身份")
                            .setNegativeButton(R.string.button_cancel, null)
                            .setPositiveButton(R.string.button_confirm,null).create().show();
                        }else if (UserEnterpriseRole.ORDINARY_ROLE.getRole().equals(userOrganizationRoleDTO.getRole())){
                            // An ordinary role gets a plain confirmation, and confirming sends the
                            // leave request.
                            new AlertDialog.Builder(context)
                                    .setTitle("确认退出该地址？")
                                    .setNegativeButton(R.string.button_cancel, null)
                                    .setPositiveButton(R.string.button_confirm,new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handleLeave();
                                        }
                                    }).create().show();
                        }else {
                            // Any other role value gets a warning that a pending certification
                            // application will be cancelled. Confirming still sends the leave
                            // request.
                            new AlertDialog.Builder(context)
                                    .setTitle("确定退出？")
                                    .setMessage("此地址已提交认证申请，正等待审核，退出后将取消认证")
                                    .setNegativeButton(R.string.button_cancel, null)
                                    .setPositiveButton(R.string.button_confirm,new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            handleLeave();
                                        }
                                    }).create().show();
                        }
                    }
                }
        }
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        // Progress follows whichever request is active. RUNNING shows it, DONE or QUIT hides it,
        // and other states change nothing.
        switch (restState) {
            case RUNNING:
                if (callback != null) {
                    callback.showProgress();
                }
                break;
            case DONE:
            case QUIT:
                if (callback != null) {
                    callback.hideProgress();
                }
                break;
        }
    }
}
