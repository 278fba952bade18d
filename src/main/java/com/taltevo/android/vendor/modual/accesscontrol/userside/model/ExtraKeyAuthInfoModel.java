package com.taltevo.android.vendor.modual.accesscontrol.userside.model;

import com.taltevo.rest.aclink.KeyAuthInfoDTO;

import java.util.List;

/** What a key allows, line by line, as AuthorizeInfoActivity gets it (JSON). */
public class ExtraKeyAuthInfoModel {
    private List<KeyAuthInfoDTO> object;

    public List<KeyAuthInfoDTO> getObject() {
        return object;
    }

    public void setObject(List<KeyAuthInfoDTO> object) {
        this.object = object;
    }
}
