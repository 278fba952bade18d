package com.taltevo.android.vendor.modual.workflow.pages.tododispatch.page;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * The result of a dispatched ticket's inspection.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class ToDoDispatchInspectionResultActivity {

    public static void startPage(Activity activity, Long eventLogId) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
