/*
 * Checks and requests runtime permissions, with the location pair as a ready-made set. After a
 * refusal it can show a dialog that sends the user to the app's system settings page.
 * requestPermissions hands the array to ActivityCompat, so the result reaches the Activity's
 * onRequestPermissionsResult with the given code. showPermissionDialog starts the settings screen
 * for a result under the caller's code.
 */
package com.taltevo.android.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltevo.android.R;

/** Runtime permissions. */
public class PermissionUtils {

    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /** True when every location permission is granted. */
    public static boolean hasPermissionForLocation(Context context) {
        for (String permission : PERMISSION_LOCATION) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first refused permission, so with only coarse location granted, the
                // fine check comes first and returns false.
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Tells the user that a permission was refused and offers the app's system settings page,
     * started for the given request code.
     */
    public static void showPermissionDialog(int appNameRes, final Activity activity, final int requestCode) {
        // Skips the dialog when the Activity is null or finishing, so no window is added to a
        // closing Activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_hint)
                .setMessage(activity.getString(R.string.permission_denied_message, activity.getString(appNameRes)))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.permission_go_to_settings, (dialog, which) -> {
                    // The package URI opens this app's own details page, where its permissions can
                    // be changed.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    // The request code comes back in onActivityResult when the user returns from
                    // settings.
                    activity.startActivityForResult(intent, requestCode);
                })
                .create()
                .show();
    }
}
