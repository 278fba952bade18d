/*
 * Walks the personal center from the home screen to the notification switches. It checks that a
 * switch's state is written to UserSettingCache and read back when the screen opens again. Each
 * tap is followed through the intent it starts into a fresh FragmentLaunch, and the Compose
 * switches are read through their semantics nodes. Two further tests check how AccountConfigType
 * codes map to entries. Code 12 gives an action that sends a signed-out user to LogonActivity.
 * Unknown or null codes give the unsupported entry, which shows the not-supported toast.
 */
package com.taltevo.android.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.fragment.app.FragmentActivity;

import com.taltevo.android.R;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.app.mmkv.UserSettingCache;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.user.account.config.AccountConfigType;
import com.taltevo.android.user.account.config.AccountSettingAction;
import com.taltevo.android.user.account.config.UnSupport;
import com.taltevo.android.vendor.main.MainActivity;
import com.taltevo.android.vendor.main.fragment.setting.SettingFragment;
import com.taltevo.android.vendor.main.fragment.setting.SettingNoticeFragment;
import com.taltevo.rest.personal_center.PersonalCenterSettingDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The personal center's entries: settings behind the sign-in check, and the notification switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = TaltevoApp.getContext();

    /**
     * Clicks a view and runs the main looper so the click's work completes. It returns the intent
     * that was started, or null if none was.
     */
    private static Intent clickAndFollow(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each call builds a new FragmentLaunch, so launching the same intent twice gives two
     * independent screens.
     */
    private static FragmentLaunch launch(Intent intent) {
        FragmentLaunch activity = Robolectric.buildActivity(FragmentLaunch.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The first fragment's view is a Compose host whose child 0 is the composition root. Every
     * semantics node with a toggleable state counts as a switch, in tree order.
     */
    private static List<SemanticsNode> switches(FragmentActivity activity) {
        ViewGroup composeView = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).getView();
        ViewRootForTest root = (ViewRootForTest) composeView.getChildAt(0);
        List<SemanticsNode> switches = new ArrayList<>();
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true)) {
            if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
                switches.add(node);
            }
        }
        return switches;
    }

    private static ToggleableState state(SemanticsNode node) {
        return node.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState());
    }

    @Test
    public void settingsEntryOpensNotificationSwitchesThatAreStoredAndReadBack() {
        // Marks the user signed in, so the settings entry opens settings instead of sign-in.
        SharedPreferenceManager.setState(context, SharedPreferenceManager.SHARED_IS_LOG_IN, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        FragmentLaunch settings = launch(clickAndFollow(home, R.id.tv_settings));
        assertEquals(SettingFragment.class, settings.getSupportFragmentManager().getFragments().get(0).getClass());
        assertEquals(context.getString(R.string.settings), settings.getTitle().toString());

        Intent noticeIntent = clickAndFollow(settings, R.id.tv_setting_notice);
        FragmentLaunch notice = launch(noticeIntent);
        assertEquals(SettingNoticeFragment.class, notice.getSupportFragmentManager().getFragments().get(0).getClass());
        List<SemanticsNode> switches = switches(notice);
        assertEquals(2, switches.size());
        // Switch 0 is the voice setting, as the cache checks after the tap show.
        assertEquals(ToggleableState.On, state(switches.get(0)));

        // Compose nodes are not Views with performClick, so the switch's semantics click action is
        // invoked directly, as a tap would.
        switches.get(0).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, UserSettingCache.getNotificationVoiceStatus());
        assertEquals(true, UserSettingCache.getNotificationVibrationStatus());

        // Relaunching from the same intent builds a new screen, so Off and On here come from the
        // stored values, not from the old screen's state.
        List<SemanticsNode> reopened = switches(launch(noticeIntent));
        assertEquals(ToggleableState.Off, state(reopened.get(0)));
        assertEquals(ToggleableState.On, state(reopened.get(1)));
    }

    @Test
    public void settingsActionSendsUserWhoIsNotSignedInToSignIn() throws Exception {
        // No test here sets the signed-in flag, so the action sees a user who is not signed in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountConfigType type = AccountConfigType.fromCode(12);
        assertSame(AccountSettingAction.class, type.getClazz());

        // The entry is built by reflection from the class the type names, through its Activity,
        // PersonalCenterSettingDTO, boolean and int constructor, with no setting DTO.
        type.getClazz().getConstructor(Activity.class, PersonalCenterSettingDTO.class,
                boolean.class, int.class).newInstance(activity, null, false, 0).onClick(null);

        assertEquals(LogonActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownCodesGiveTheUnsupportedEntry() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(AccountConfigType.UNSUPPROT, AccountConfigType.fromCode(14));
        // A null code is accepted and, like an unmatched code, falls to UNSUPPROT.
        assertSame(AccountConfigType.UNSUPPROT, AccountConfigType.fromCode(null));

        new UnSupport(activity, null, false, 0).onClick((View) null);
        assertEquals(context.getString(R.string.function_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
