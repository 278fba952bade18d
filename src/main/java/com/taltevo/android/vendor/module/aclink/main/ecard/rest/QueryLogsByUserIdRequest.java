/*
 * Sends a ListDoorAuthCommand to the user's open-door log endpoint and reads the answer as
 * QueryLogsByUserIdRestResponse, which asLiveData then exposes as LiveData of Result.
 */
package com.taltevo.android.vendor.module.aclink.main.ecard.rest;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.taltevo.aclink.rest.aclink.ListDoorAuthCommand;
import com.taltevo.aclink.rest.aclink.QueryLogsByUserIdRestResponse;
import com.taltevo.android.vendor.module.aclink.util.AclinkRestKt;
import com.taltevo.android.volley.vendor.RestRequestBase;

import kotlin.Result;

public class QueryLogsByUserIdRequest extends RestRequestBase {

    public QueryLogsByUserIdRequest(Context context, ListDoorAuthCommand command) {
        super(context, command);
        setApi("/evh/dooraccess/queryLogsByUserId");
        setResponseClazz(QueryLogsByUserIdRestResponse.class);
    }

    /**
     * The request goes out only once the returned LiveData gets an active observer, because the
     * callbackFlow underneath runs when it is collected.
     */
    public LiveData<Result<QueryLogsByUserIdRestResponse>> asLiveData() {
        return AclinkRestKt.resultLiveData(this);
    }
}
