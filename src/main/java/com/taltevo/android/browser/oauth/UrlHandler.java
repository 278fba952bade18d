package com.taltevo.android.browser.oauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltevo.android.R;
import com.taltevo.android.router.Router;
import com.taltevo.android.utils.manager.ToastManager;

/**
 * Opens a link: a web page (http or https) in the device's browser, anything else as an app route
 * through Router, which says so when the app does not hold it. Routes browser/i (redirect) and
 * browser/e (open) carry the link as "url".
 */
public class UrlHandler {

    private static final String KEY_URL = "url";

    public static void redirect(Context context, Bundle extras) {
        redirect(context, extras == null ? null : extras.getString(KEY_URL));
    }

    public static void redirect(Context context, String url) {
        if (isWebPage(url)) {
            view(context, url);
        } else {
            Router.open(context, url);
        }
    }

    /** browser/e: the link goes to the device's browser, never into the app. */
    public static void open(Context context, Bundle extras) {
        String url = extras == null ? null : extras.getString(KEY_URL);
        if (isWebPage(url)) {
            view(context, url);
        } else {
            ToastManager.showToastShort(context, R.string.function_not_supported);
        }
    }

    private static boolean isWebPage(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    private static void view(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastManager.showToastShort(context, R.string.function_not_supported);
        }
    }
}
