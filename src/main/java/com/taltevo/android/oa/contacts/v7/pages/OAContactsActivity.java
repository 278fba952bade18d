/*
 * Shows one plain text row per member: onCreate sends a ListOrganizationContactsCommand built from
 * the id in the intent, and this activity, as the request's RestCallback, fills the list with each
 * member's contact name when the response arrives.
 */
package com.taltevo.android.oa.contacts.v7.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltevo.android.R;
import com.taltevo.android.base.BaseFragmentActivity;
import com.taltevo.android.oa.contacts.v7.rest.ListOrganizationContactsRequest;
import com.taltevo.android.volley.vendor.RestCallback;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.orgmember.ListOrganizationContactsCommand;
import com.taltevo.rest.orgmember.ListOrganizationContactsRestResponse;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import java.util.List;

/**
 * The contacts of one department of an organization: its members' names.
 */
public class OAContactsActivity extends BaseFragmentActivity implements RestCallback {

    private ArrayAdapter<String> mAdapter;

    public static void startActivity(Context context, Long appId, Long organizationId, Long departmentId) {
        Intent intent = new Intent(context, OAContactsActivity.class);
        // This extra is the only data the intent carries; onCreate reads it back under the same
        // key.
        intent.putExtra("departmentId", departmentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_contacts);
        // Starts empty; rows appear only when onRestComplete adds names.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_view)).setAdapter(mAdapter);
        ListOrganizationContactsCommand command = new ListOrganizationContactsCommand();
        // A missing extra reads as 0.
        command.setOrganizationId(getIntent().getLongExtra("departmentId", 0));
        ListOrganizationContactsRequest request = new ListOrganizationContactsRequest(this, command);
        // Set before the request is sent so its result comes back to this activity's
        // onRestComplete or onRestError.
        request.setRestCallback(this);
        executeRequest(request.call());
    }

    @Override
    public boolean onRestComplete(RestRequestBase request, RestResponseBase response) {
        // The cast assumes every response delivered here is a contacts list response, which holds
        // while this is the only request using this callback.
        List<SimpleOrgMemberDTO> members = ((ListOrganizationContactsRestResponse) response).getResponse();
        // Clearing first makes a repeated response replace the rows rather than append; a null
        // member list leaves it empty, and each add refreshes the ListView since ArrayAdapter
        // notifies on change by default.
        mAdapter.clear();
        if (members != null) {
            for (SimpleOrgMemberDTO member : members) {
                mAdapter.add(member.getContactName());
            }
        }
        return true;
    }

    @Override
    public boolean onRestError(RestRequestBase request, int errorCode, String errorDescription) {
        // The default handling shows the server's description.
        return false;
    }

    @Override
    public void onRestStateChanged(RestRequestBase request, RestRequestBase.RestState state) {
    }
}
