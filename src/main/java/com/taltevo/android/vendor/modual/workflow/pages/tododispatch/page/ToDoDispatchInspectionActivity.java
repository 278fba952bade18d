package com.taltevo.android.vendor.modual.workflow.pages.tododispatch.page;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * The inspection of a dispatched ticket.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class ToDoDispatchInspectionActivity {

    public static void startPageForResult(Activity activity, int requestCode, String title, Long flowCaseId, Long flowMainId, Long stepCount, Long buttonId, Long nodeId) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
