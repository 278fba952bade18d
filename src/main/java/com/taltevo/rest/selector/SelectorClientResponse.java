/*
 * Mutable view of one level of the contact selector: currentOrg is the organization shown, orgList
 * its sub-organizations and orgMemberCount a count. All of them can be set, so a caller can build
 * or update the level.
 */
package com.taltevo.rest.selector;

import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import java.util.List;

/** The contact selector at one organization: the organization, its sub-organizations and member count. */
public class SelectorClientResponse {
    private SimpleOrgDTO currentOrg;
    /**
     * Set on its own and never computed from orgList, so the two can disagree.
     */
    private Integer orgMemberCount;
    private List<SimpleOrgDTO> orgList;

    public SimpleOrgDTO getCurrentOrg() {
        return currentOrg;
    }

    public void setCurrentOrg(SimpleOrgDTO currentOrg) {
        this.currentOrg = currentOrg;
    }

    public Integer getOrgMemberCount() {
        return orgMemberCount;
    }

    public void setOrgMemberCount(Integer orgMemberCount) {
        this.orgMemberCount = orgMemberCount;
    }

    public List<SimpleOrgDTO> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<SimpleOrgDTO> orgList) {
        this.orgList = orgList;
    }
}
