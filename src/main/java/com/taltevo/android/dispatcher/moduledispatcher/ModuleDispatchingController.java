package com.taltevo.android.dispatcher.moduledispatcher;

import android.app.Activity;
import android.content.Context;

import com.taltevo.android.access.Access;
import com.taltevo.android.access.AccessController;
import com.taltevo.android.router.Router;
import com.taltevo.android.utils.Utils;

/**
 * Opens a module's route after checking the access it requires. The access type is the code of
 * the server's AccessControlType: none (null) or 0 lets everyone in; any other code needs a
 * signed-in user, and a signed-out user is sent to sign in instead.
 */
public class ModuleDispatchingController {

    private static final byte ACCESS_ALL = 0;

    /** The router with the query appended; no access type is given, so no check is made. */
    public static void forward(Context context, DispatchParam param) {
        String router = param.getRouter();
        if (router != null && !Utils.isNullString(param.getQuery())) {
            router += (router.contains("?") ? "&" : "?") + param.getQuery();
        }
        forward(context, null, router);
    }

    /** With an access type other than ACCESS_ALL, context is the Activity that checks sign-in. */
    public static void forward(Context context, Byte accessControlType, String router) {
        if (accessControlType != null && accessControlType != ACCESS_ALL
                && !AccessController.verify((Activity) context, Access.AUTH)) {
            return;
        }
        Router.open(context, router);
    }
}
