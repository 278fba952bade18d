/*
 * Opens a PanelHalfDialog whose content is a panel fragment named by class name and given an
 * arguments bundle. It checks that the panel is created, shown and resumed, and that closing it
 * removes the dialog fragment. It also checks that recreating the activity restores the dialog
 * with exactly one panel inside. The panel takes its text from its arguments, so seeing the text
 * shows the bundle reached it both times.
 */
package com.taltevo.android.sdk.widget.panel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taltevo.android.R;
import com.taltevo.android.sdk.widget.panel.base.BasePanelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A panel dialog shows the panel fragment its builder names, with its arguments. */
@RunWith(RobolectricTestRunner.class)
public class PanelDialogsTest {

    /** A panel as the workflow panels are written: a fragment that reads its arguments. */
    public static class TextPanel extends BasePanelFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            // requireArguments throws if no bundle was set, so a missing builder bundle fails the
            // test here instead of showing empty text.
            text.setText(requireArguments().getString("displayName"));
            return text;
        }
    }

    /** A screen in the app's theme, started. */
    private static ActivityController<FragmentActivity> themedScreen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup runs onCreate, so views inflated for the dialog use it.
        controller.get().setTheme(R.style.Theme_Taltevo);
        return controller.setup();
    }

    /** The text panel that shows "Pay by". */
    private static BasePanelFragment.Builder payByPanel() {
        Bundle bundle = new Bundle();
        bundle.putString("displayName", "Pay by");
        // The panel is named by class name, so it must be a public static class with a no-argument
        // constructor to be instantiated, on recreation as well.
        return new BasePanelFragment.Builder()
                .setPanelClassName(TextPanel.class.getName())
                .setPanelArguments(bundle);
    }

    @Test
    public void halfDialogShowsThePanelAndCloses() {
        FragmentActivity activity = themedScreen().get();
        List<BasePanelFragment> shown = new ArrayList<>();
        new PanelHalfDialog.Builder(activity)
                .setDraggable(false)
                .setOutsideTouchable(true)
                .setOnShowPanelFragmentListener(shown::add)
                .setPanelFragmentBuilder(payByPanel())
                .show();
        // Fragment transactions commit asynchronously, so idling the main looper lets the dialog
        // and panel attach and resume before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof TextPanel);
        assertEquals("Pay by", ((TextView) shown.get(0).requireView()).getText().toString());
        assertTrue(shown.get(0).isResumed());

        shown.get(0).closeDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is tagged with its class name, so a null lookup by that tag means it
        // was removed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PanelDialogFragment.class.getName()));
    }

    @Test
    public void anOpenPanelIsShownAgainWhenTheScreenIsRecreated() {
        ActivityController<FragmentActivity> controller = themedScreen();
        new PanelHalfDialog.Builder(controller.get())
                .setPanelFragmentBuilder(payByPanel())
                .show();
        shadowOf(Looper.getMainLooper()).idle();

        // Recreation destroys the activity and rebuilds it from saved state. The panel must come
        // back through the fragment manager's restore, not through another show().
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PanelDialogFragment dialog = (PanelDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(PanelDialogFragment.class.getName());
        List<Fragment> panels = dialog.getChildFragmentManager().getFragments();
        // Exactly one panel proves that restore added no second copy. Its view must also sit
        // directly inside the dialog's view.
        assertEquals(1, panels.size());
        assertEquals(dialog.requireView(), panels.get(0).requireView().getParent());
        assertEquals("Pay by", ((TextView) panels.get(0).requireView()).getText().toString());
    }
}
