/*
 * Asks the server to open a door remotely for a RemoteOpenRequestCommand and reads the answer as a
 * StringRestResponse, which is exposed as LiveData of Result.
 */
package com.taltevo.android.vendor.module.aclink.main.key.rest;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.taltevo.aclink.rest.aclink.RemoteOpenRequestCommand;
import com.taltevo.android.vendor.module.aclink.util.AclinkRestKt;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.StringRestResponse;

import kotlin.Result;

public class AclinkRemoteOpenRequest extends RestRequestBase {

    public AclinkRemoteOpenRequest(Context context, RemoteOpenRequestCommand command) {
        super(context, command);
        setApi("/evh/dooraccess/remoteOpen");
        setResponseClazz(StringRestResponse.class);
    }

    /**
     * A server error arrives as a failed Result that carries the error code, not as an exception
     * thrown here.
     */
    public LiveData<Result<StringRestResponse>> asLiveData() {
        return AclinkRestKt.resultLiveData(this);
    }
}
