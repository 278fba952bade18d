package com.taltevo.android.oa.contacts.v7.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.orgmember.ListOrganizationMembersCommand;
import com.taltevo.rest.orgmember.ListOrganizationMembersRestResponse;

public class ListOrganizationMembersRequest extends RestRequestBase {

    public ListOrganizationMembersRequest(Context context, ListOrganizationMembersCommand command) {
        super(context, command);
        setApi("/evh/contacts/listOrganizationMembers");
        setResponseClazz(ListOrganizationMembersRestResponse.class);
    }
}
