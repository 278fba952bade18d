/*
 * Checks the face-status screens against StubServerRule in Robolectric. It covers the settings
 * screen's face status text, the screen that text opens, and the refresh button on the checking
 * screen. signIn saves the same session before each test. AccessControlFaceStatusActivity shows
 * each state as a separate fragment, so the assertions compare the class that shown() reports
 * instead of individual views.
 */
package com.taltevo.android.vendor.modual.accesscontrol.customization;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The face-status screens follow the state of the user's photo on the server (checked: uploaded). */
@RunWith(RobolectricTestRunner.class)
public class FaceStatusTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-1");
    }

    /**
     * Returns the first fragment that is added and not hidden, in the fragment manager's list
     * order, or null when every fragment is hidden or none is added.
     */
    private static Fragment shown(AccessControlFaceStatusActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void settingsShowTheServersStateAndOpenItsScreen() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Settings are started with an empty JSON array and byte 0, and the intent recorded on the
        // host builds the screen.
        AccessControlSettingActivity1.actionActivity(host, "[]", (byte) 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AccessControlSettingActivity1 settings = Robolectric.buildActivity(AccessControlSettingActivity1.class, intent).setup().get();
        TextView status = settings.findViewById(R.id.tv_face_status);
        // The status text is filled in from the server asynchronously, so the test polls for it
        // instead of reading it right after setup.
        TestUtil.waitFor(() -> "已上传".contentEquals(status.getText()));

        // Advancing the main looper by one second runs the main-thread tasks posted for that time
        // before the click is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.layout_setting_face).performClick();
        AccessControlFaceStatusActivity face = Robolectric.buildActivity(AccessControlFaceStatusActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Fragment1 is the screen for the uploaded state. Its upload time text arrives later,
        // which is why the test waits on the prefix.
        assertTrue(shown(face) instanceof AccessControlFaceStatusFragment1);
        TextView time = face.findViewById(R.id.tv_upload_time);
        TestUtil.waitFor(() -> time.getText().toString().startsWith("上传时间:"));
    }

    @Test
    public void refreshingTheCheckingScreenMovesToTheServersState() throws InterruptedException {
        // Status 2 in the intent alone selects Fragment2 when the activity starts, as the
        // assertion right after setup shows.
        Intent intent = new Intent(TaltevoApp.getContext(), AccessControlFaceStatusActivity.class).putExtra("status", 2);
        AccessControlFaceStatusActivity face = Robolectric.buildActivity(AccessControlFaceStatusActivity.class, intent).setup().get();
        assertTrue(shown(face) instanceof AccessControlFaceStatusFragment2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        face.findViewById(R.id.btn_refresh).performClick();
        // After refresh, the visible fragment must change from Fragment2 to Fragment1 to follow
        // the server's state.
        TestUtil.waitFor(() -> shown(face) instanceof AccessControlFaceStatusFragment1);
    }
}
