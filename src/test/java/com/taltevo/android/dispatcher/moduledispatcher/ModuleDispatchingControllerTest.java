/*
 * Calls ModuleDispatchingController.forward with an access byte and a route while toggling the
 * stored sign-in flag. Each started intent is read back from the activity's shadow to see where
 * the route led. The same route opens MainActivity whenever access allows it.
 */
package com.taltevo.android.dispatcher.moduledispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.LogonActivity;
import com.taltevo.android.vendor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A module's route opens only when the user has the access it requires. */
@RunWith(RobolectricTestRunner.class)
public class ModuleDispatchingControllerTest {

    @Test
    public void aRouteBehindSignInSendsASignedOutUserToSignIn() {
        // A bare Activity suffices as the caller; its shadow records each intent it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferenceManager.setState(activity, SharedPreferenceManager.SHARED_IS_LOG_IN, false);

        // Access byte 1 needs a signed-in user, so with the flag false the sign-in screen opens
        // instead.
        ModuleDispatchingController.forward(activity, (byte) 1, "zl://launcher/navigation");
        assertEquals(LogonActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The queue is now empty, so the route itself was not started alongside the sign-in
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Open to everyone: the route opens while signed out.
        ModuleDispatchingController.forward(activity, (byte) 0, "zl://launcher/navigation");
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        SharedPreferenceManager.setState(activity, SharedPreferenceManager.SHARED_IS_LOG_IN, true);
        ModuleDispatchingController.forward(activity, (byte) 1, "zl://launcher/navigation");
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // The DispatchParam form appends its query to the route, as FlowCaseDetailActivity forwards a form.
        DispatchParam param = new DispatchParam();
        param.setRouter("zl://launcher/navigation");
        param.setQuery("flowCaseId=7&formRouteType=2");
        ModuleDispatchingController.forward(activity, param);
        Intent intent = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Each key=value pair of the query arrives as a String extra, so 7 is read back as the
        // text 7.
        assertEquals("7", intent.getStringExtra("flowCaseId"));
        assertEquals("2", intent.getStringExtra("formRouteType"));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * intents in order.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
