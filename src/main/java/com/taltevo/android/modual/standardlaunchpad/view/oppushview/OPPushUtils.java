package com.taltevo.android.modual.standardlaunchpad.view.oppushview;

import android.content.Context;

import com.taltevo.android.router.Router;
import com.taltevo.android.utils.Utils;
import com.taltevo.rest.launchpadbase.OPPushCard;

/** What a tap on a push card does. */
public class OPPushUtils {

    /** Opens the card's router; a card without one (or no card) does nothing. */
    public static void itemRedirect(Context context, OPPushCard card) {
        if (context == null || card == null || Utils.isNullString(card.getRouter())) {
            return;
        }
        Router.open(context, card.getRouter());
    }
}
