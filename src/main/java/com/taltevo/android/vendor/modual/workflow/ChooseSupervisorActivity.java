package com.taltevo.android.vendor.modual.workflow;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * Adds a supervisor to a case.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class ChooseSupervisorActivity {

    public static void actionActivity(Activity activity, long organizationId, long flowCaseId) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
