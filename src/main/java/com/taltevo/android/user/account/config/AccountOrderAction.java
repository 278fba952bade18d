package com.taltevo.android.user.account.config;

import android.app.Activity;

import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/** The entry of the user's orders, whose screens this app does not hold: a tap says so. */
public class AccountOrderAction extends UnSupport {
    public AccountOrderAction(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        super(activity, data, hidden, color);
    }
}
