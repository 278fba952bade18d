package com.taltevo.android.vendor.modual.workflow.custom;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;
import com.taltevo.rest.flow.FlowStepType;

/**
 * Approves or refuses an enterprise's return-to-work request.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class NcpApproveFragment {

    public static void actionActivityForResult(Activity activity, FlowStepType flowStepType, String type, Long organizationId, long flowCaseId, int workerCount) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
