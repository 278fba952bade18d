/*
 * Envelope around the caller's role; a null response, or a null role inside it, means no role is
 * reported.
 */
package com.taltevo.rest.organization;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/organization/getUserOrganizationRole. */
public class GetUserOrganizationRoleRestResponse extends RestResponseBase {
    private UserOrganizationRoleDTO response;

    public UserOrganizationRoleDTO getResponse() {
        return response;
    }
}
