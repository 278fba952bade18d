/*
 * Builds a plain screen from the intent MainActivity really sends and a subscribing test screen.
 * It checks that both are registered with the default EventBus and that posted events reach the
 * subscriber, then destroys both and checks that registration and delivery stop.
 */
package com.taltevo.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.taltevo.android.vendor.common.TextPreviewActivity;
import com.taltevo.android.vendor.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Every screen is registered with EventBus while it lives, whether it subscribes to events or not. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /** A screen that subscribes, as the door-access and workflow screens do. */
    public static class SubscribingActivity extends BaseFragmentActivity {
        /**
         * Records every String event that reaches onText, in arrival order, so the test can
         * compare it with a list.
         */
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onText(String text) {
            received.add(text);
        }
    }

    @Test
    public void screensWithAndWithoutSubscribersRegister() {
        MainActivity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The preview screen is built from the intent this call starts, so it gets the extras a
        // real launch would give it.
        TextPreviewActivity.actionActivity(caller, "隐私政策", "第一条 内容");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<TextPreviewActivity> plain = Robolectric.buildActivity(TextPreviewActivity.class, intent).setup();
        ActivityController<SubscribingActivity> subscribing = Robolectric.buildActivity(SubscribingActivity.class).setup();

        assertTrue(EventBus.getDefault().isRegistered(plain.get()));
        EventBus.getDefault().post("door activated");
        assertEquals(List.of("door activated"), subscribing.get().received);

        plain.destroy();
        subscribing.destroy();
        assertFalse(EventBus.getDefault().isRegistered(plain.get()));
        // This event is posted after destroy and must not be added, so the list still holds only
        // the first one.
        EventBus.getDefault().post("after destroy");
        assertEquals(List.of("door activated"), subscribing.get().received);
    }
}
