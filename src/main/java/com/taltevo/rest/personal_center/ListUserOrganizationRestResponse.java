/*
 * Envelope around ListUserOrganizationResponse, so the organizations sit two levels down:
 * getResponse().getDtos(), each a SimpleOrgDTO.
 */
package com.taltevo.rest.personal_center;

import com.taltevo.rest.RestResponseBase;

/** Answer of /evh/personal_center/listUserOrganization. */
public class ListUserOrganizationRestResponse extends RestResponseBase {
    private ListUserOrganizationResponse response;

    public ListUserOrganizationResponse getResponse() {
        return response;
    }
}
