package com.taltevo.android.vendor.module.aclink.main.key.model;

import android.app.Application;

import com.taltevo.aclink.rest.aclink.GetUserKeyInfoResponse;

/** The extra facts of a key: the address it opens, the visitor, the owner, when it ends, its state. */
public class ExtraKeyAuthInfoModel {
    private final String address;
    private final Long vistorId;
    private final String ownerName;
    private final Long dueTime;
    private final Byte state;

    public ExtraKeyAuthInfoModel(Application application, GetUserKeyInfoResponse response) {
        this(response == null ? "" : address(response), response == null ? null : response.getVistorId(),
                response == null ? null : response.getOwnerName(), response == null ? null : response.getDueTime(),
                response == null ? null : response.getState());
    }

    public ExtraKeyAuthInfoModel(String address, Long vistorId, String ownerName, Long dueTime, Byte state) {
        this.address = address;
        this.vistorId = vistorId;
        this.ownerName = ownerName;
        this.dueTime = dueTime;
        this.state = state;
    }

    private static String address(GetUserKeyInfoResponse response) {
        String address = response.getPropertyAddress();
        if (address == null || address.trim().isEmpty()) {
            address = response.getOrganizationName();
        }
        return address == null ? "" : address;
    }
}
