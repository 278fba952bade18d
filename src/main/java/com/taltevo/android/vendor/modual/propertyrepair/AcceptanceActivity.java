package com.taltevo.android.vendor.modual.propertyrepair;

import android.app.Activity;

import com.taltevo.android.R;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * The acceptance of a finished repair task.
 * This screen is not part of this app: opening it shows the app's "function not supported"
 * message.
 */
public class AcceptanceActivity {

    public static void actionActivityForResult(Activity activity, Long taskId, Long ownerId, String ownerType, int requestCode) {
        ToastManager.showToastShort(activity, R.string.function_not_supported);
    }
}
