/*
 * A personal-center entry whose tap, through AccountBaseAction's onClick, starts UiTestActivity
 * from the Activity that the entry was built with.
 */
package com.taltevo.android.user.account.config;

import android.app.Activity;
import android.content.Intent;

import com.taltevo.android.developer.uidebug.UiTestActivity;
import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/** The developer entry: opens the developer's UI-state screens. */
public class AccountDevelopAction extends AccountBaseAction {
    public AccountDevelopAction(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        super(activity, data, hidden, color);
    }

    @Override
    protected void action() {
        // The hosting Activity is the context here, so the Intent needs no new-task flag.
        activity.startActivity(new Intent(activity, UiTestActivity.class));
    }
}
