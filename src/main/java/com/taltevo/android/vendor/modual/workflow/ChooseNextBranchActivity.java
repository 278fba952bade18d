package com.taltevo.android.vendor.modual.workflow;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * Picks the branch a case takes after a condition node.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class ChooseNextBranchActivity {

    public static void actionActivityForResult(Activity activity, Long flowCaseId, Long conditionNodeId, Long chosenNodeId, int requestCode) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
