package com.taltevo.android.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taltevo.android.R;
import com.taltevo.android.browser.oauth.UrlHandler;
import com.taltevo.android.dispatcher.RouterByAction;
import com.taltevo.android.oa.filemanager.fragment.FileManagerViewerFragment;
import com.taltevo.android.utils.manager.ToastManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Opens the app's routes, "zl://host/path?name=value&...". The app's route table
 * (RouterMapping_application) is kept out of this part of the app: 82 of its 89 targets are not
 * here. The routes held below are that table's entries whose targets this app has, with the same
 * paths, targets and typed names. A class target is named, so a screen that is not in the build
 * counts as not held. A route that the app does not hold shows the app's "function not supported"
 * message, as UnSupport does.
 */
public class Router {

    private static final Map<String, Target> ROUTES = new HashMap<>();

    static {
        ROUTES.put("internal/activity/fragmentlaunch", new Target("com.taltevo.android.base.FragmentLaunch"));
        // browser/i is in the table twice; its other target, WebViewFragment, is not in this app.
        ROUTES.put("browser/i", new Target(UrlHandler::redirect).bytes("declareFlag"));
        ROUTES.put("browser/e", new Target(UrlHandler::open));
        ROUTES.put("launcher/navigation", new Target(RouterByAction::actionNavigation));
        ROUTES.put("file-management/preview-details", new Target(FileManagerViewerFragment::launcherFragment)
                .longs("fileSize").bytes("operationType"));
        ROUTES.put("login/index", new Target("com.taltevo.android.user.account.LogonActivity"));
        ROUTES.put("access-control/mykeys",
                new Target("com.taltevo.android.vendor.modual.accesscontrol.customization.MykeyActivity"));
        ROUTES.put("access-control1/index",
                new Target("com.taltevo.android.vendor.modual.accesscontrol.customization.MykeyActivity"));
        ROUTES.put("workflow/toDealDetail", new Target("com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity")
                .longs("flowCaseId", "moduleId"));
    }

    public static void open(Route route) {
        open(route.context, route.url);
    }

    public static void open(Context context, String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        Target target = uri == null || uri.isOpaque() ? null : ROUTES.get(key(uri));
        Class<?> activity = null;
        if (target != null && target.className != null) {
            try {
                activity = Class.forName(target.className);
            } catch (ClassNotFoundException e) {
                target = null;
            }
        }
        if (target == null) {
            ToastManager.showToastShort(context, R.string.function_not_supported);
            return;
        }
        Bundle extras = extras(uri, target);
        if (target.invoker != null) {
            target.invoker.accept(context, extras);
            return;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** "host/path", the form the table registers; exact and case-sensitive. */
    private static String key(Uri uri) {
        String host = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        return host == null ? path : host + path;
    }

    /** Declared names are converted to their types; an unparsable one is left out. The rest stay Strings. */
    private static Bundle extras(Uri uri, Target target) {
        Bundle extras = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            try {
                if (target.longNames.contains(name)) {
                    extras.putLong(name, Long.parseLong(value));
                } else if (target.byteNames.contains(name)) {
                    extras.putByte(name, Byte.parseByte(value));
                } else {
                    extras.putString(name, value);
                }
            } catch (NumberFormatException e) {
                // Absent to the receiver, which then reads its default.
            }
        }
        return extras;
    }

    /** An Activity named by class, or a method that takes the Context and the route's extras. */
    private static class Target {
        final String className;
        final BiConsumer<Context, Bundle> invoker;
        List<String> longNames = Collections.emptyList();
        List<String> byteNames = Collections.emptyList();

        Target(String className) {
            this.className = className;
            this.invoker = null;
        }

        Target(BiConsumer<Context, Bundle> invoker) {
            this.className = null;
            this.invoker = invoker;
        }

        Target longs(String... names) {
            longNames = Arrays.asList(names);
            return this;
        }

        Target bytes(String... names) {
            byteNames = Arrays.asList(names);
            return this;
        }
    }
}
