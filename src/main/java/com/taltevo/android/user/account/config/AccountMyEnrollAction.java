package com.taltevo.android.user.account.config;

import android.app.Activity;

import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/** The entry of the user's enrolments, whose screens this app does not hold: a tap says so. */
public class AccountMyEnrollAction extends UnSupport {
    public AccountMyEnrollAction(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        super(activity, data, hidden, color);
    }
}
