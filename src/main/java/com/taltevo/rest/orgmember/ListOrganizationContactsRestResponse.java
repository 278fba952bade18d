/*
 * Envelope whose response is the member list. It is null rather than empty when the reply has no
 * list, since nothing initializes the field.
 */
package com.taltevo.rest.orgmember;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import java.util.List;

/** Answer of the organization contacts API. */
public class ListOrganizationContactsRestResponse extends RestResponseBase {
    private List<SimpleOrgMemberDTO> response;

    public List<SimpleOrgMemberDTO> getResponse() {
        return response;
    }
}
