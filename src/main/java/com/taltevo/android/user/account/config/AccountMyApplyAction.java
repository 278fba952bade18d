package com.taltevo.android.user.account.config;

import android.app.Activity;

import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/** The entry of the user's applications, whose screens this app does not hold: a tap says so. */
public class AccountMyApplyAction extends UnSupport {
    public AccountMyApplyAction(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        super(activity, data, hidden, color);
    }
}
