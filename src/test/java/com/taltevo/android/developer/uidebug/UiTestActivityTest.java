/*
 * Drives the UI test screen's list. Tapping an entry either changes the screen's own background or
 * starts FragmentLaunch holding a UiTestFragment. The tests step through that fragment's loading,
 * error and content states by advancing the main looper by the fragment's delay.
 */
package com.taltevo.android.developer.uidebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.base.FragmentLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UiTestActivityTest {

    /**
     * JUnit creates a new instance for each test, so every test starts with a freshly set-up
     * screen.
     */
    private final UiTestActivity activity = Robolectric.buildActivity(UiTestActivity.class).setup().get();

    /**
     * Clicks the row at the given position, passing the position as the id too, and returns the
     * intent that click started, or null when it started none.
     */
    private Intent tapEntry(int position) {
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private FragmentLaunch openEntry(int position) {
        Intent intent = tapEntry(position);
        assertEquals(FragmentLaunch.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FragmentLaunch.class, intent).setup().get();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached to a
     * window.
     */
    private static boolean shown(FragmentLaunch screen, int id) {
        return screen.findViewById(id).isShown();
    }

    @Test
    public void entryOpensFragmentThatShowsItsStateAfterLoading() {
        FragmentLaunch screen = openEntry(11);
        UiTestFragment fragment = (UiTestFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_launch_container);
        assertEquals(11, fragment.requireArguments().getInt(UiTestFragment.UI_STATUS));
        assertTrue(shown(screen, R.id.ui_progress_loading));

        // Advancing the main looper by the fragment's delay runs the posted step that ends
        // loading; entry 11 ends in the error state with a retry button.
        ShadowLooper.idleMainLooper(UiTestFragment.mDelayMillis, TimeUnit.MILLISECONDS);
        assertTrue(!shown(screen, R.id.ui_progress_loading));
        assertEquals(screen.getString(R.string.ui_progress_error),
                ((TextView) screen.findViewById(R.id.ui_progress_message)).getText().toString());
        assertTrue(shown(screen, R.id.ui_progress_button));
    }

    @Test
    public void retryShowsLoadingThenSuccess() {
        FragmentLaunch screen = openEntry(13);
        ShadowLooper.idleMainLooper(UiTestFragment.mDelayMillis, TimeUnit.MILLISECONDS);
        // performClick returns true only when a click listener was set and ran.
        assertTrue(screen.findViewById(R.id.ui_progress_button).performClick());
        assertTrue(shown(screen, R.id.ui_progress_loading));
        assertTrue(!shown(screen, R.id.content_container));

        ShadowLooper.idleMainLooper(UiTestFragment.mDelayMillis, TimeUnit.MILLISECONDS);
        assertTrue(!shown(screen, R.id.ui_progress_loading));
        assertTrue(shown(screen, R.id.content_container));
    }

    @Test
    public void themeEntriesSwitchBackgroundAndAreHandedOn() {
        View root = activity.findViewById(R.id.root_container);
        // Entry 1 starts nothing; it turns the root black in place.
        assertNull(tapEntry(1));
        assertEquals(0xFF000000, ((ColorDrawable) root.getBackground()).getColor());
        // The -1 default tells a missing UI_THEME extra apart from the theme value 1 that entry 2
        // hands on.
        assertEquals(1, tapEntry(2).getIntExtra(UiTestFragment.UI_THEME, -1));

        assertNull(tapEntry(0));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) root.getBackground()).getColor());
    }
}
