/*
 * Shows one family address with its member list and lets the user leave it. Each updateUi call
 * sends a member-list request and then binds the name, the first site's name and a verified badge
 * for ACTIVE status. The member reply fills the list, sets a count label and writes the count back
 * into the model. leave() shows a confirmation whose message depends on the status. Confirming
 * sends a leave-family request, and its reply shows a toast and finishes the host. All requests
 * run through the callback, which also gets progress show and hide events.
 */
package com.taltevo.android.modual.address;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;
import com.taltevo.android.modual.address.adapter.FamilyMemberAdapter;
import com.taltevo.android.modual.address.standard.AddressModel;
import com.taltevo.android.rest.family.LeaveFamilyRequest;
import com.taltevo.android.rest.family.ListOwningFamilyMembersRequest;
import com.taltevo.android.sdk.widget.mildlistener.OnMildItemClickListener;
import com.taltevo.android.user.profile.UserInfoActivity;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.family.LeaveFamilyCommand;
import com.taltevo.rest.family.ListOwningFamilyMembersCommand;
import com.taltevo.rest.family.ListOwningFamilyMembersRestResponse;
import com.taltevo.rest.group.GroupMemberStatus;
import com.taltevo.rest.user.AddressSiteDTO;
import com.taltevo.rest.user.AddressUserDTO;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FamilyAddressController extends AddressController {

    /**
     * These ids tell the leave reply from the member-list reply in the shared onRestComplete. They
     * have the same values as the company controller's ids, but they are only compared within this
     * instance.
     */
    private static final int REST_ID_LEAVE = 1;
    private static final int REST_ID_MEMBER_LIST = 2;

    private TextView tvName;
    private TextView tvFamilyName;
    private View tvVerified;
    private TextView tvFamilyCount;
    private ListView listView;
    /**
     * The adapter is both the list's data source and the source of the user id used on item click.
     */
    private FamilyMemberAdapter adapter;

    public FamilyAddressController(Context context, ViewGroup viewGroup, AddressModel addressModel, Callback callback) {
        super(context, viewGroup, addressModel, callback);
    }

    @Override
    int layoutResId() {
        return R.layout.layout_family_detail_content;
    }

    @Override
    void initView() {
        tvName = findViewById(R.id.tv_name);
        tvFamilyName = findViewById(R.id.tv_family_name);
        tvVerified = findViewById(R.id.tv_verified);
        tvFamilyCount = findViewById(R.id.tv_family_count);
        listView = findViewById(R.id.list_view);
        adapter = new FamilyMemberAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnMildItemClickListener() {
            @Override
            public void onMildItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id for the tapped row is passed as the user id to open that
                // member's profile.
                UserInfoActivity.actionActivity(context, adapter.getItemId(position));
            }
        });
    }

    @Override
    void updateUi() {
        if (addressModel == null) {
            return;
        }
        // The member request is sent before the labels are bound. Its result arrives later in
        // onRestComplete, so the list and count update after the rest of the screen.
        listMembers();
        tvName.setText(addressModel.getName());
        AddressUserDTO addressUserDTO = GsonHelper.fromJson(addressModel.getAddressJson(), AddressUserDTO.class);
        // The first site's name is shown as the family name. The row is hidden when the JSON
        // parses to null or has no sites.
        if (addressUserDTO != null && addressUserDTO.getAddressSiteDtos() != null && CollectionUtils.isNotEmpty(addressUserDTO.getAddressSiteDtos())) {
            List<AddressSiteDTO> addressSiteDTOS = addressUserDTO.getAddressSiteDtos();
            tvFamilyName.setText(addressSiteDTOS.get(0).getName());
            tvFamilyName.setVisibility(View.VISIBLE);
        } else {
            tvFamilyName.setVisibility(View.GONE);
        }

        GroupMemberStatus status = GroupMemberStatus.fromCode((byte) addressModel.getStatus());
        // Only ACTIVE shows the verified badge.
        tvVerified.setVisibility(status == GroupMemberStatus.ACTIVE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void leave() {
        if (addressModel == null) {
            return;
        }
        String message;
        // An ACTIVE status gets the exit warning, and every other status gets the unauthorise
        // warning. Both dialogs lead to the same leave request.
        GroupMemberStatus status = GroupMemberStatus.fromCode((byte) addressModel.getStatus());
        switch(status) {
            case ACTIVE:
                message = context.getString(R.string.address_ensure_exit_tip);
                break;
            default:
                message = context.getString(R.string.address_ensure_unauthorise_tip);
                break;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_hint)
                .setMessage(message)
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.button_confirm,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button leaves, and cancel just closes the dialog.
                        handleLeave();
                    }
                }).create().show();
    }

    private void handleLeave() {
        if (addressModel == null) {
            return;
        }
        LeaveFamilyCommand command = new LeaveFamilyCommand();
        // The family id sent to the server is the model id.
        command.setId(addressModel.getId());
        LeaveFamilyRequest request = new LeaveFamilyRequest(context, command);
        request.setId(REST_ID_LEAVE);
        request.setRestCallback(this);
        if (callback != null) {
            callback.executeRequest(request.call());
        }
    }

    private void listMembers() {
        if (addressModel == null) {
            return;
        }
        ListOwningFamilyMembersCommand cmd = new ListOwningFamilyMembersCommand();
        cmd.setId(addressModel.getId());
        ListOwningFamilyMembersRequest request = new ListOwningFamilyMembersRequest(context, cmd);
        request.setId(REST_ID_MEMBER_LIST);
        request.setRestCallback(this);
        if (callback != null) {
            callback.executeRequest(request.call());
        }
    }


    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescriptionStr) {
        return false;
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        switch (request.getId()) {

            case REST_ID_LEAVE:
                String tip;
                // The toast is chosen by status in the same way as in leave(). The model was
                // non-null when the request was sent.
                GroupMemberStatus status = GroupMemberStatus.fromCode((byte) addressModel.getStatus());
                if (status == GroupMemberStatus.ACTIVE) {
                    tip = context.getString(R.string.address_exit_success);
                } else {
                    tip = context.getString(R.string.meeting_main_tips0);
                }
                ToastManager.show(context, tip);
                if (callback != null) {
                    callback.finish();
                }
                break;
            case REST_ID_MEMBER_LIST:
                // The reply is a raw list. With 3 members, the label reads "家庭成员·3" and the
                // model's member count becomes 3, so code that reads the model later sees the
                // fresh count.
                List members = ((ListOwningFamilyMembersRestResponse) response).getResponse();
                if (CollectionUtils.isNotEmpty(members)) {
                    tvFamilyCount.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    String txt = "家庭成员·" + members.size();
                    tvFamilyCount.setText(txt);
                    if (addressModel != null) {
                        addressModel.setMemberCount(members.size());
                    }
                    adapter.setMembers(members);
                } else {
                    // An empty or null list hides both the count and the list. The adapter keeps
                    // whatever members it held before.
                    tvFamilyCount.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState restState) {
        // RUNNING shows progress for either request, and DONE or QUIT hides it. Any other state is
        // ignored.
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
