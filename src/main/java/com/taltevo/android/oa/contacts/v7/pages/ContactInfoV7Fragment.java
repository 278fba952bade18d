package com.taltevo.android.oa.contacts.v7.pages;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * A contact's card.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class ContactInfoV7Fragment {

    public static void startPage(Activity activity, Long appId, Long userId, Long detailId, Long organizationId, boolean showMenu) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
