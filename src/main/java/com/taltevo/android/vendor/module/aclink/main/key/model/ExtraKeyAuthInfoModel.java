package com.taltevo.android.vendor.module.aclink.main.key.model;

import android.app.Application;

import com.taltevo.aclink.rest.aclink.GetUserKeyInfoResponse;

/** The extra facts of a key (address, visitor, owner, end, state); no screen reads them, so none are kept. */
public class ExtraKeyAuthInfoModel {

    public ExtraKeyAuthInfoModel(Application application, GetUserKeyInfoResponse response) {
    }

    public ExtraKeyAuthInfoModel(String address, Long vistorId, String ownerName, Long dueTime, Byte state) {
    }
}
