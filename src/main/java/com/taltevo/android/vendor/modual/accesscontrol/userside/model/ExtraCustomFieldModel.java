package com.taltevo.android.vendor.modual.accesscontrol.userside.model;

import com.taltevo.rest.aclink.AclinkFormTitlesDTO;

import java.util.List;

/** The custom fields of the visitor-key form, as AuthorizeTempActivity gets them (JSON). */
public class ExtraCustomFieldModel {
    private List<AclinkFormTitlesDTO> data;

    public List<AclinkFormTitlesDTO> getData() {
        return data;
    }

    public void setData(List<AclinkFormTitlesDTO> data) {
        this.data = data;
    }
}
