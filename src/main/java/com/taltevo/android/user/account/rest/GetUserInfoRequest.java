/*
 * Requests user info with no command body and, when the background result arrives, saves the user
 * info from the response into UserInfoCache.
 */
package com.taltevo.android.user.account.rest;

import android.content.Context;

import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.user.rest.user.GetUserInfoRestResponse;

public class GetUserInfoRequest extends RestRequestBase {

    public GetUserInfoRequest(Context context) {
        super(context);
        setApi("/evh/user/getUserInfo");
        setResponseClazz(GetUserInfoRestResponse.class);
    }

    @Override
    protected void onBackgroundResult() {
        super.onBackgroundResult();
        // The constructor declared GetUserInfoRestResponse as the response class, which is why
        // this cast is expected to hold.
        UserInfoCache.saveUserInfo(((GetUserInfoRestResponse) getRestResponse()).getResponse());
    }
}
