package com.taltevo.android.vendor.modual.workflow;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.android.vendor.modual.workflow.module.FlowCaseFireBean;
import com.taltevo.rest.flow.FlowStepType;

/**
 * Picks the repair category of a repair case before its button fires.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class JobClassificationActivity {

    public static void actionActivityForResult(Activity activity, String title, FlowStepType flowStepType, FlowCaseFireBean fireBean) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
