/*
 * Posts a bind-phone command to the bindPhoneByApp endpoint. On the background result, it treats
 * the returned logon response as a new login. It records the logon method, hands the command's
 * phone and region code with the response to LogonHelper, then starts the user-info service and
 * connects the app's client controller.
 */
package com.taltevo.android.user.account.rest;

import android.content.Context;

import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.LogonHelper;
import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.services.GetUserInfoService;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.ui.user.BindPhoneCommand;
import com.taltevo.rest.user.user.LogonCommandResponse;
import com.taltevo.user.rest.user.BindPhoneByAppRestResponse;

public class BindPhoneRequest extends RestRequestBase{

    /**
     * Kept so the phone and region code sent can be reused when the response arrives.
     */
    private BindPhoneCommand bindPhoneCommand;

    public BindPhoneRequest(Context context, BindPhoneCommand bindPhoneCommand) {
        super(context, bindPhoneCommand);
        this.bindPhoneCommand = bindPhoneCommand;
        setApi("/evh/user/bindPhoneByApp");
        setResponseClazz(BindPhoneByAppRestResponse.class);
    }

    @Override
    protected void onBackgroundResult() {
        super.onBackgroundResult();
        BindPhoneByAppRestResponse response = (BindPhoneByAppRestResponse) getRestResponse();
        LogonCommandResponse dto = response.getResponse();

        // Records logon method 0 before logonSuccess runs.
        UserInfoCache.saveLogonMethod(0);

        LogonHelper.logonSuccess(getContext(),
                bindPhoneCommand.getPhone(),
                bindPhoneCommand.getRegionCode(),
                dto);

        // These run only after logonSuccess has been called, with the same context.
        GetUserInfoService.startService(getContext());
        TaltevoApp.getClientController().connect();
    }
}
