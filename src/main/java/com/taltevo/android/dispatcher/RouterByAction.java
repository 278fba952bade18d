/*
 * Starts MainActivity, copying the given extras into the intent when there are any.
 */
package com.taltevo.android.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltevo.android.vendor.main.MainActivity;

/** Entry points of the action routes. */
public class RouterByAction {

    /** launcher/navigation: opens the app's home. */
    public static void actionNavigation(Context context, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // A context that is not an Activity has no task to start into, so the new-task flag is
        // needed or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
