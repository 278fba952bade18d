package com.taltevo.android.vendor.modual.propertyrepair;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * The offline payment of a repair task.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class OfflinePayFragment {

    public static void actionActivity(Activity activity, Long taskId, Long ownerId, String ownerType, Integer namespaceId, Long flowCaseId) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
