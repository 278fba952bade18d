/*
 * Drives the shake-door chooser under Robolectric. A bare host activity starts either the chooser
 * or the shake settings screen, and the test captures the recorded Intent with shadowOf and builds
 * the next activity from it. In the chooser it taps a list row and commits through the options
 * handler. Results are read back from the saved shake config and from the chooser's result code
 * and Intent, which the test hands to the settings screen with receiveResult. Every test begins
 * with the session and shake config set in @Before.
 */
package com.taltevo.android.vendor.modual.accesscontrol.userside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.manager.SharedPreferenceManager;
import com.taltevo.android.vendor.modual.accesscontrol.customization.AccessControlSettingActivity1;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.aclink.DoorAuthLiteDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;

/** Choosing the shake-to-open door from the shake settings: the server takes it and the app stores and shows it. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDeviceChooseActivityTest {

    /**
     * A JUnit rule built fresh for each test. The chooser's commit goes to the server it provides,
     * so every wait on isFinishing depends on it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signInWithShakeOn() {
        // The session id is saved before any screen is built, so the requests the screens send
        // carry it.
        SharedPreferenceManager.saveSessionId(TaltevoApp.getContext(), "session-of-user-1");
        // Shake is stored as on, with null as the last argument; the refusal test expects
        // getMacAddress to still be null afterwards.
        SharedPreferenceManager.saveShakeConfig(TaltevoApp.getContext(), true, null);
    }

    /**
     * Parses authsJson with Gson into the list type that actionActivityForResult takes, starts the
     * chooser from a throwaway host with request code 1, and passes the recorded Intent to the
     * overload below.
     */
    private ShakeDeviceChooseActivity choose(String authsJson) {
        ArrayList<DoorAuthLiteDTO> auths = GsonHelper.fromJson(authsJson, new TypeToken<ArrayList<DoorAuthLiteDTO>>() {
        }.getType());
        // The host only has to exist so the chooser's start can be recorded; Robolectric keeps the
        // Intent instead of launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShakeDeviceChooseActivity.actionActivityForResult(host, auths, 1);
        return choose(shadowOf(host).getNextStartedActivity());
    }

    /** Picks the first door of the chooser that {@code intent} starts and commits it. */
    private ShakeDeviceChooseActivity choose(Intent intent) {
        // setup() takes the chooser through create, start and resume before its list is read.
        ShakeDeviceChooseActivity activity = Robolectric.buildActivity(ShakeDeviceChooseActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Clicks row 0 with position 0 and id 0. The second test shows that the door clicked here
        // is the one that gets committed.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Advances the main looper clock by one second, so work the click posted with a delay runs
        // before the commit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // There is no inflated menu, so the handler is called with a fake item carrying the commit
        // id. It returns before the server replies, which is why callers wait on isFinishing.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.commit));
        return activity;
    }

    @Test
    public void theShakeSettingsDoorRowOffersTheUsersKeysAndShowsTheChosenDoor() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the settings screen with one door as a JSON string and a zero byte. The Intent is
        // kept in opening so the screen can be rebuilt later.
        AccessControlSettingActivity1.actionActivity(host, "[{\"id\":1,\"authId\":1,\"doorId\":1,\"hardwareId\":\"C0:FF:EE:00:AC:01\",\"doorName\":\"East Gate\"}]", (byte) 0);
        Intent opening = shadowOf(host).getNextStartedActivity();
        AccessControlSettingActivity1 settings = Robolectric.buildActivity(AccessControlSettingActivity1.class, opening).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the shake row starts the chooser. The test checks that its device_list extra
        // holds door 1, then reuses the same Intent to build the chooser.
        settings.findViewById(R.id.layout_setting_shake).performClick();
        Intent request = shadowOf(settings).getNextStartedActivity();
        DoorAuthLiteDTO door = ((ArrayList<DoorAuthLiteDTO>) request.getSerializableExtra("device_list")).get(0);
        assertEquals(Long.valueOf(1), door.getDoorId());

        ShakeDeviceChooseActivity chooser = choose(request);
        // Finishing signals that the commit reply came back; only after that are the result code
        // and stored MAC read.
        TestUtil.waitFor(chooser::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("C0:FF:EE:00:AC:01", SharedPreferenceManager.getShakeConfig(chooser).getMacAddress());
        // Robolectric does not pass results between activities built separately, so the chooser's
        // result is delivered to settings by hand with the original request.
        shadowOf(settings).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("East Gate", ((TextView) settings.findViewById(R.id.tv_device)).getText().toString());

        // Reopened, the settings show the stored door, also after switching shake off and on.
        AccessControlSettingActivity1 reopened = Robolectric.buildActivity(AccessControlSettingActivity1.class, opening).setup().get();
        TextView device = reopened.findViewById(R.id.tv_device);
        // This instance has received no result, so the name it shows comes from what was stored.
        assertEquals("East Gate", device.getText().toString());
        // Switching shake off replaces the name with the fixed unset text at once, before any
        // looper idle.
        reopened.findViewById(R.id.layout_shake_switch).performClick();
        assertEquals("未设置", device.getText().toString());
        // The looper is idled between the two taps so work posted by the first has run before the
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reopened.findViewById(R.id.layout_shake_switch).performClick();
        // The name returns after switching on again, so switching off did not drop the stored
        // door.
        assertEquals("East Gate", device.getText().toString());
    }

    @Test
    public void theCommittedDoorIsStoredAndReturnedThoughAnotherIsTappedWhileItIsSent() throws InterruptedException {
        // Only the first door has an authId. It is clicked and committed inside choose, and then
        // row 1 is tapped while the commit is in flight.
        ShakeDeviceChooseActivity activity = choose("[{\"id\":1,\"authId\":1,\"doorId\":1,\"hardwareId\":\"C0:FF:EE:00:AC:01\",\"doorName\":\"East Gate\"},"
                + "{\"id\":19,\"doorId\":2,\"hardwareId\":\"C0:FF:EE:00:AC:02\",\"doorName\":\"Fitness Room\"}]");
        ListView list = activity.findViewById(R.id.listview);
        // The asserts below expect this late tap to change neither the stored MAC nor the returned
        // name.
        list.performItemClick(list.getChildAt(1), 1, 1);
        TestUtil.waitFor(activity::isFinishing);
        assertEquals("C0:FF:EE:00:AC:01", SharedPreferenceManager.getShakeConfig(activity).getMacAddress());
        // door_name is the result extra that the settings screen reads for its row.
        assertEquals("East Gate", shadowOf(activity).getResultIntent().getStringExtra("door_name"));
    }

    @Test
    public void aDoorWithoutTheUsersKeyIsRefused() throws InterruptedException {
        // This door has no authId, unlike the first door of the other tests, and is expected to be
        // refused.
        ShakeDeviceChooseActivity activity = choose("[{\"id\":9,\"doorId\":9,\"hardwareId\":\"C0:FF:EE:00:AC:09\",\"doorName\":\"Back Gate\"}]");
        // Nothing finishes here, so there is nothing to wait on. Instead the test advances looper
        // time, lets real time pass for an off-thread reply, and then drains the looper to run its
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // A refusal shows as no MAC stored and the chooser still open.
        assertNull(SharedPreferenceManager.getShakeConfig(activity).getMacAddress());
        assertEquals(false, activity.isFinishing());
    }
}
