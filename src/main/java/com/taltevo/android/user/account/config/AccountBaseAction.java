package com.taltevo.android.user.account.config;

import android.app.Activity;
import android.view.View;

import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

/**
 * An entry of the personal center, as AccountConfigType names it for a server code. A tap on the
 * entry's view runs its action.
 */
public abstract class AccountBaseAction implements View.OnClickListener {
    protected Activity activity;
    protected PersonalCenterSettingDTO data;

    public AccountBaseAction(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        action();
    }

    protected abstract void action();
}
