package com.taltevo.android.vendor.modual.workflow;

import android.app.Activity;
import android.os.Bundle;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * The evaluation of a case.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class EvaluateTaskActivity {

    public static void actionActivityForResult(Activity activity, Long creatorUid, Long flowCaseId, Long nodeId, String title, int requestCode) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }

    public static void actionActivityForResult(Activity activity, Long creatorUid, Long flowCaseId, Long nodeId, String type, String title, int requestCode) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }

    public static void actionActivity(Activity activity, Long flowCaseId, Bundle baseInfo) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
