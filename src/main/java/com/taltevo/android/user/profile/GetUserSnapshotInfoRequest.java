/*
 * Asks the server for the snapshot of the user named by the command's uid, and reads the reply as
 * GetUserInfoRestResponse, the same type that GetUserInfoRequest uses.
 */
package com.taltevo.android.user.profile;

import android.content.Context;

import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.user.GetUserSnapshotInfoCommand;
import com.taltevo.user.rest.user.GetUserInfoRestResponse;

public class GetUserSnapshotInfoRequest extends RestRequestBase {

    public GetUserSnapshotInfoRequest(Context context, GetUserSnapshotInfoCommand command) {
        super(context, command);
        setApi("/evh/user/getUserSnapshotInfo");
        setResponseClazz(GetUserInfoRestResponse.class);
    }
}
