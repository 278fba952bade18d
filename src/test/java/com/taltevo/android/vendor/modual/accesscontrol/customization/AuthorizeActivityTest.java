/*
 * Exercises the door authorization form end to end in Robolectric. A plain host activity calls
 * actionActivity, and the intent it records is used to build the form. Clicking confirm on the
 * form is expected to start AuthorizeresultActivity, and the helper reads the status extra from
 * that intent. The first test compares the status for two doors. The second test starts
 * TempAuthorizeActivity under another session and waits for its loading dialog to close.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A custom authorization to a door: given for a door the user holds a key to, refused for another. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizeActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The result status the form's submission ends in (0 = sent, 1 = failed). */
    private static int authorize(long doorId) throws InterruptedException {
        // Saved before the host and the form are built, so the form starts with this session
        // already in preferences.
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthorizeActivity.actionActivity(host, doorId, "East Gate", R.drawable.shape_bg_gradient_dark);
        // actionActivity only starts an intent from the host, and Robolectric records it instead
        // of launching it, so the recorded intent is used to build the form.
        AuthorizeActivity form = Robolectric.buildActivity(AuthorizeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        form.findViewById(R.id.btn_confirm).performClick();
        // Submission is asynchronous, so the helper waits until the form has started something.
        // peek leaves that intent queued for getNextStartedActivity on the next line.
        TestUtil.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(AuthorizeresultActivity.class.getName(), result.getComponent().getClassName());
        // A missing status extra returns -1, which matches neither assertion in the caller.
        return result.getIntExtra("status", -1);
    }

    @Test
    public void anAuthorizationIsGivenOnlyForTheUsersOwnDoor() throws InterruptedException {
        // Door 1 must give status 0 and door 9 status 1. Each call saves the session again and
        // builds a new host and form.
        assertEquals(0, authorize(1));
        assertEquals(1, authorize(9));
    }

    @Test
    public void theVisitorKeyFormLetsGoOfItsLoadingDialogWhenTheDoorRulesFail() throws InterruptedException {
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-that-has-expired");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TempAuthorizeActivity.actionActivity(host, "C0:FF:EE:00:AC:01", 1, "East Gate", R.drawable.shape_bg_gradient_dark);
        Robolectric.buildActivity(TempAuthorizeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        // The latest dialog right after setup is taken to be the loading dialog. The test ends
        // only once waitFor sees that it is no longer showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestUtil.waitFor(() -> !loading.isShowing());
    }
}
