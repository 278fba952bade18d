/*
 * Sends a LogonCommand to the logon API and, in the background result, records the sign-in, then
 * starts the user info service and connects the client controller.
 */
package com.taltevo.android.user.account.rest;

import android.content.Context;

import com.taltevo.android.app.LogonHelper;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.services.GetUserInfoService;
import com.taltevo.android.volley.vendor.RestRequestBase;
import com.taltevo.rest.ui.user.LogonCommand;
import com.taltevo.user.rest.user.LogonRestResponse;

/** Signs in with phone and password; on success the user is signed in as BindPhoneRequest does it. */
public class LogonRequest extends RestRequestBase {

    /**
     * Kept so that the result handler can pass on the phone and region code that were sent, since
     * the response is not read for those.
     */
    private final LogonCommand logonCommand;

    public LogonRequest(Context context, LogonCommand logonCommand) {
        super(context, logonCommand);
        this.logonCommand = logonCommand;
        setApi("/evh/user/logon");
        setResponseClazz(LogonRestResponse.class);
    }

    @Override
    protected void onBackgroundResult() {
        super.onBackgroundResult();
        // The sign-in is recorded first; the info service and the client connection follow it.
        LogonHelper.logonSuccess(getContext(), logonCommand.getPhone(), logonCommand.getRegionCode(),
                ((LogonRestResponse) getRestResponse()).getResponse());
        GetUserInfoService.startService(getContext());
        TaltevoApp.getClientController().connect();
    }
}
