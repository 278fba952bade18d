package com.taltevo.rest.orgmember;

import com.taltevo.rest.RestResponseBase;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import java.util.List;

/** Answer of /evh/contacts/listOrganizationMembers. */
public class ListOrganizationMembersRestResponse extends RestResponseBase {
    private List<SimpleOrgMemberDTO> response;

    public List<SimpleOrgMemberDTO> getResponse() {
        return response;
    }
}
