package com.taltevo.android.modual.standardlaunchpad;

import com.taltevo.android.developer.ELog;
import com.taltevo.android.modual.standardlaunchpad.model.LaunchPadApp;

/** Records taps on launchpad items (to the log: the app has no analytics service). */
public class LaunchPadTrackUtils {
    private static final String TAG = "LaunchPadTrackUtils";

    public static void trackItemClick(LaunchPadApp app, int launchpadType) {
        if (app == null) {
            return;
        }
        ELog.i(TAG, "item click: " + app.getName() + ", " + app.getRouter() + ", launchpad type " + launchpadType);
    }
}
