/*
 * Posts a ListOrganizationContactsCommand to the organization contacts endpoint; the reply is
 * parsed as ListOrganizationContactsRestResponse, whose member list OAContactsSelectActivity turns
 * into rows.
 */
package com.taltevo.android.oa.contacts.v7.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.orgmember.ListOrganizationContactsCommand;
import com.taltevo.rest.orgmember.ListOrganizationContactsRestResponse;

/** Lists the contacts (members) of an organization. */
public class ListOrganizationContactsRequest extends RestRequestBase {

    public ListOrganizationContactsRequest(Context context, ListOrganizationContactsCommand cmd) {
        super(context, cmd);
        setApi("/evh/org/listOrganizationContacts");
        setResponseClazz(ListOrganizationContactsRestResponse.class);
    }
}
