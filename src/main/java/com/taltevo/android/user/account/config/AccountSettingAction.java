/*
 * Action for the settings entry of the personal center. When triggered, it opens the settings page
 * titled with the entry's name, but only after the auth access check passes.
 */
package com.taltevo.android.user.account.config;

import android.app.Activity;

import com.taltevo.android.access.Access;
import com.taltevo.android.access.AccessController;
import com.taltevo.android.vendor.main.fragment.setting.SettingFragment;
import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

public class AccountSettingAction extends AccountBaseAction {
    public AccountSettingAction(Activity activity, PersonalCenterSettingDTO data, boolean hidden, int color) {
        super(activity, data, hidden, color);
    }

    @Override
    protected void action() {
        // If verify returns false, nothing else happens here. The entry's data must be non-null,
        // since its name is read for the page title.
        if(AccessController.verify(activity, Access.AUTH)){
            SettingFragment.startPage(activity, data.getName());
        }
    }
}
