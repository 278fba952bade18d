package com.taltevo.android.oa.contacts.v7.models;

import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem;

import java.util.List;

/**
 * What a contacts picker is opened with: the organization, single (1) or multiple (2) choice,
 * the contacts shown as already chosen, the request code its result comes back with and its title.
 */
public class OAContactsSelectParameter {
    private Long organizationId;
    private int selectType;
    private List<OAContactsItem> preprocessList;
    private boolean canChooseUnSignup;
    private int requestCode;
    private String title;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public List<OAContactsItem> getPreprocessList() {
        return preprocessList;
    }

    public void setPreprocessList(List<OAContactsItem> preprocessList) {
        this.preprocessList = preprocessList;
    }

    public boolean getCanChooseUnSignup() {
        return canChooseUnSignup;
    }

    public void setCanChooseUnSignup(boolean canChooseUnSignup) {
        this.canChooseUnSignup = canChooseUnSignup;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
