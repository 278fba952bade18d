package com.taltevo.android.oa.contacts.v7.pages;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.oa.contacts.v7.models.OAContactsSelectParameter;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * Picks a department of the organization.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class OAContactsDepartmentSelectActivity {

    public static void startActivityForResult(Activity activity, OAContactsSelectParameter parameter) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
