package com.taltevo.android.vendor.modual.workflow;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * Shows the form a lane log was submitted with.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class WorkflowNodeFormViewerActivity {

    public static void actionActivity(Activity activity, Long flowCaseId, Long eventLogId, boolean readOnly) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
