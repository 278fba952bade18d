package com.taltevo.android.services;

import android.content.Context;

import com.taltevo.android.user.account.rest.GetUserInfoRequest;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;

/** Fetches the signed-in user's profile in the background; GetUserInfoRequest keeps it. */
public class GetUserInfoService {

    public static void startService(Context context) {
        RestRequestManager.addRequest(new GetUserInfoRequest(context).call(), GetUserInfoService.class);
    }
}
