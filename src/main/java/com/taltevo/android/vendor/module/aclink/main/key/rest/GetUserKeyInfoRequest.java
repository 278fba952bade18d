/*
 * Fetches one key's details for a GetUserKeyInfoCommand and reads them as
 * GetUserKeyInfoRestResponse. KeyRepository builds this request and calls asLiveData.
 */
package com.taltevo.android.vendor.module.aclink.main.key.rest;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.taltevo.aclink.rest.aclink.GetUserKeyInfoCommand;
import com.taltevo.aclink.rest.aclink.GetUserKeyInfoRestResponse;
import com.taltevo.android.vendor.module.aclink.util.AclinkRestKt;
import com.taltevo.android.volley.vendor.RestRequestBase;

import kotlin.Result;

public class GetUserKeyInfoRequest extends RestRequestBase {

    public GetUserKeyInfoRequest(Context context, GetUserKeyInfoCommand command) {
        super(context, command);
        setApi("/evh/dooraccess/getUserKeyInfo");
        setResponseClazz(GetUserKeyInfoRestResponse.class);
    }

    /**
     * A call that times out or finds no network also ends as a failed Result, with code -3 or -1.
     */
    public LiveData<Result<GetUserKeyInfoRestResponse>> asLiveData() {
        return AclinkRestKt.resultLiveData(this);
    }
}
