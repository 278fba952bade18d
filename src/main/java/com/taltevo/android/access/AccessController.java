package com.taltevo.android.access;

import android.app.Activity;
import android.content.Intent;

import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.LogonActivity;

/** Checks a screen's access; a user who is not signed in is sent to sign in. */
public class AccessController {

    public static boolean verify(Activity activity, Access access) {
        if (SharedPreferenceManager.getLoginState(activity)) {
            return true;
        }
        activity.startActivity(new Intent(activity, LogonActivity.class));
        return false;
    }
}
