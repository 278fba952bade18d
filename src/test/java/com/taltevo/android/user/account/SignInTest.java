/*
 * Drives the launcher and the sign-in screen under Robolectric, with StubServerRule answering the
 * REST calls. Each sign-in test builds LogonActivity through fill, which types the phone and
 * password, sets the protocol check box, taps sign-in and drains the main looper. After fill,
 * local checks, the protocol dialog and validation toasts are already on screen. Server answers
 * come later, so those outcomes are polled with TestUtil.waitFor. Results are read back from
 * SharedPreferenceManager, UserInfoCache, WorkbenchHelper and the started intents.
 */
package com.taltevo.android.user.account;

import static com.taltevo.android.TestUtil.topTip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.mmkv.UserInfoCache;
import com.taltevo.android.databinding.FragmentLogonBinding;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.modual.workbench.WorkbenchHelper;
import com.taltevo.android.vendor.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher's choice, then sign-in through LogonActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Per-test rule that answers the screens' server calls; the wrong-password test relies on it
     * refusing one password.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Application context, used to read the app's resource strings for comparison and to set or
     * read the stored login state.
     */
    private final Context context = TaltevoApp.getContext();

    /**
     * Returns the activity right after the click with only main-looper work run, so each caller
     * decides whether to wait further for the server.
     */
    private LogonActivity fill(String phone, String password, boolean protocolChecked) {
        LogonActivity activity = Robolectric.buildActivity(LogonActivity.class).setup().get();
        // The fragment's view is the first child of the content frame, so binding there reaches
        // the same views the screen uses.
        FragmentLogonBinding binding = FragmentLogonBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.etPhone.setText(phone);
        binding.etPassword.setText(password);
        binding.checkBoxProtocol.setChecked(protocolChecked);
        binding.btnSignIn.performClick();
        // Running queued main-looper work makes validation toasts and the protocol dialog visible
        // before the caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherSendsUserWhoIsNotSignedInToSignIn() {
        // With no stored login flag, the launcher is expected to finish itself and start
        // LogonActivity instead of showing its own content.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogonActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherShowsHomeToSignedInUser() {
        // Setting the stored flag before building the activity is what makes the launcher take the
        // signed-in path and stay open.
        SharedPreferenceManager.setState(context, SharedPreferenceManager.SHARED_IS_LOG_IN, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.tv_settings));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void badPhoneOrEmptyPasswordIsRefusedWithTheAppsMessage() {
        // The first phone has eleven digits yet is refused, so eleven digits alone do not pass;
        // the empty password is caught locally too, and neither attempt stores a login.
        assertEquals(context.getString(R.string.toast_sign_in_correct_phone), topTip(fill("12345678901", "taltevo123", true)));
        assertEquals(context.getString(R.string.toast_sign_in_passwd), topTip(fill("13800000001", "", true)));
        assertFalse(SharedPreferenceManager.getLoginState(context));
    }

    @Test
    public void signInWaitsForTheProtocolToBeAccepted() throws InterruptedException {
        // Leaving the box unchecked shows a dialog instead of signing in; its negative button
        // closes it with nothing started and no login stored.
        LogonActivity activity = fill("13800000001", "taltevo123", false);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedPreferenceManager.getLoginState(context));

        // A fresh attempt whose positive button accepts the protocol goes on to sign in, and the
        // stored flag turns true once the server has answered.
        fill("13800000001", "taltevo123", false);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor(() -> SharedPreferenceManager.getLoginState(context));
    }

    @Test
    public void knownUserSignsInAndSeesTheHome() throws InterruptedException {
        LogonActivity activity = fill("13800000001", "taltevo123", true);
        // LogonActivity finishes only after the answer is handled, so waiting on that lets the
        // following checks see the stored session and uid.
        TestUtil.waitFor(activity::isFinishing);

        assertTrue(SharedPreferenceManager.getLoginState(context));
        assertNotNull(SharedPreferenceManager.getSessionId(context));
        assertEquals(Long.valueOf(1L), UserInfoCache.getUid());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Profile and organization data arrive in later requests, so each is awaited separately
        // rather than asserted as soon as the screen finishes.
        TestUtil.waitFor(() -> UserInfoCache.getUserInfo() != null);
        assertEquals("Li Ming", UserInfoCache.getUserInfo().getNickName());
        // Signing in loads the user's organizations: the workbench works in the first of them.
        TestUtil.waitFor(() -> WorkbenchHelper.getCurrent() != null);
        assertEquals("Taltevo Park Services", WorkbenchHelper.getCurrent().getName());
    }

    @Test
    public void wrongPasswordIsRefusedByTheServer() throws InterruptedException {
        // The server refuses this password; its message is formatted into the app's failure
        // string, and the screen stays open with no login stored.
        LogonActivity activity = fill("13800000001", "wrong-pass", true);
        TestUtil.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(context.getString(R.string.sign_in_failed, "wrong phone number or password"), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SharedPreferenceManager.getLoginState(context));
    }
}
