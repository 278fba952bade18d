/*
 * Mutable holder for one node of the address book: the node itself as a SimpleOrgDTO, two Integer
 * counts, and the child nodes. Each field has a getter and a setter that store and return the
 * value as given.
 */
package com.taltevo.rest.addressbook;

import com.taltevo.rest.organization.dto.SimpleOrgDTO;

import java.util.List;

/** The address book at one organization node: the node, its children and member counts. */
public class AddressBookCurrentNodeResponse {
    private SimpleOrgDTO currentOrg;
    private Integer currentCount;
    /**
     * The class does not relate totalCount to currentCount or to childOrgList, so any sum or
     * consistency check is left to the code that fills it.
     */
    private Integer totalCount;
    private List<SimpleOrgDTO> childOrgList;

    public SimpleOrgDTO getCurrentOrg() {
        return currentOrg;
    }

    public void setCurrentOrg(SimpleOrgDTO currentOrg) {
        this.currentOrg = currentOrg;
    }

    public Integer getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<SimpleOrgDTO> getChildOrgList() {
        return childOrgList;
    }

    public void setChildOrgList(List<SimpleOrgDTO> childOrgList) {
        this.childOrgList = childOrgList;
    }
}
