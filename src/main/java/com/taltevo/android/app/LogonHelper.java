package com.taltevo.android.app;

import android.content.Context;

import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.rest.ListUserOrganizationRequest;
import com.taltevo.android.volley.vendor.impl.RestRequestManager;
import com.taltevo.rest.personal_center.ListUserOrganizationCommand;
import com.taltevo.rest.user.user.LogonCommandResponse;

/**
 * Keeps what a successful sign-in gives: the session, the user and the signed-in state; then loads
 * the user's organizations into the cache.
 */
public class LogonHelper {

    public static void logonSuccess(Context context, String phone, Integer regionCode, LogonCommandResponse response) {
        SharedPreferenceManager.saveSessionId(context, response.getSessionId());
        SharedPreferenceManager.saveString(context, SharedPreferenceManager.SHARED_SIGN_IN_NAME, phone);
        SharedPreferenceManager.setState(context, SharedPreferenceManager.SHARED_IS_LOG_IN, true);
        UserInfoCache.saveUid(response.getUid());
        RestRequestManager.addRequest(new ListUserOrganizationRequest(context, new ListUserOrganizationCommand()).call(),
                LogonHelper.class);
    }
}
