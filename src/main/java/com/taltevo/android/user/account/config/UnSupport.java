/*
 * The fallback personal-center entry: a tap, through AccountBaseAction's onClick, shows a short
 * toast saying the function is not supported. The entry classes that extend it inherit this action
 * unchanged.
 */
package com.taltevo.android.user.account.config;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/** An entry this app does not hold: a tap says so. */
public class UnSupport extends AccountBaseAction {
    public UnSupport(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        super(activity, data, hidden, color);
    }

    @Override
    protected void action() {
        // The toast uses the hosting Activity as its context.
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
