/*
 * A REST request that sends a GetUserOrganizationRolesCommand to the getUserOrganizationRole
 * endpoint. Its reply is parsed as GetUserOrganizationRoleRestResponse.
 */
package com.taltevo.android.modual.address.rest;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.organization.GetUserOrganizationRoleRestResponse;
import com.taltevo.rest.organization.GetUserOrganizationRolesCommand;

public class GetUserOrganizationRoleRequest extends RestRequestBase {

    public GetUserOrganizationRoleRequest(Context context, GetUserOrganizationRolesCommand command) {
        super(context, command);
        setApi("/evh/organization/getUserOrganizationRole");
        setResponseClazz(GetUserOrganizationRoleRestResponse.class);
    }
}
