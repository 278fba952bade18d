/*
 * Hosts WorkbenchTaskMainFragment in FragmentLaunch and drives it through its IWorkbenchPanel
 * callback. showPanel creates the activity, finds the panel in the launch container and gives it a
 * callback that records every title and refresh state. Only then does it bring the activity up, so
 * the reports from the first load are captured. The tests wait for the title carrying the task
 * count, check the row order and the sort control, and check that detaching and reattaching the
 * panel keeps its pager. listTitles gathers rows from the resumed child pages.
 */
package com.taltevo.android.modual.workbench.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.android.vendor.modual.task.TaskTests;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench task panel, hosted through FragmentLaunch as a workbench would hold it: its to-do
 * page lists user 1's tasks in organization 100 and the panel title carries their count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class WorkbenchTaskMainFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Appended to by the callback in the order the panel reports. JUnit makes a new test instance
     * per method, so each test starts with empty lists.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<Boolean> refreshing = new ArrayList<>();

    @Before
    public void signIn() throws InterruptedException {
        TaskTests.signInUser1();
    }

    /** The panel in its host, given its callback by the workbench as soon as it has the panel, then shown. */
    private WorkbenchTaskMainFragment showPanel() {
        ActivityController<FragmentLaunch> controller = Robolectric.buildActivity(FragmentLaunch.class,
                FragmentLaunch.newIntent(TaltevoApp.getContext(), WorkbenchTaskMainFragment.class.getName(), null)).create();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Runs pending fragment transactions so the panel is already in the container when it is
        // looked up below.
        fragments.executePendingTransactions();
        WorkbenchTaskMainFragment panel = (WorkbenchTaskMainFragment) fragments.findFragmentById(R.id.fragment_launch_container);
        // Set after create but before start, so the callback is in place before the panel is
        // shown.
        panel.setCallback(new IWorkbenchPanel.Callback() {
            @Override
            public void updateCurPanelView(View view) {
            }

            @Override
            public void notifyTitle(IWorkbenchPanel p, String title) {
                titles.add(title);
            }

            @Override
            public boolean getPanelVisible() {
                return true;
            }

            @Override
            public void updateRefreshStatus(boolean status) {
                refreshing.add(status);
            }
        });
        // Only now is the activity moved through start and resume to visible, after the callback
        // exists.
        controller.start().postCreate(null).resume().visible();
        return panel;
    }

    @Test
    public void panelShowsTheCountAndTheListInTheChosenOrder() throws InterruptedException {
        WorkbenchTaskMainFragment panel = showPanel();
        FragmentLaunch host = (FragmentLaunch) panel.requireActivity();
        TestUtil.waitFor(() -> titles.contains("Tasks (4)"));
        // Exactly two reports: refreshing switched on once and off once, with no other refresh
        // state recorded.
        assertEquals(List.of(true, false), refreshing);
        // The default order of the four tasks. Their number matches the 4 in the awaited title.
        assertEquals(List.of("Air conditioning fails on floor 7", "Booking: meeting room 5, 3 December",
                "Repair: door lock of unit 12", "Leaking tap in meeting room 3"), listTitles(panel));

        // The sort control: oldest first.
        TaskTests.tap(panel.requireView().findViewById(R.id.workbench_task_tabs), host.getString(R.string.task_sort));
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the last fragment the host activity holds and reads the first child of that
        // fragment. The assertion below checks that this child is the sort switch.
        Fragment sortPanel = host.getSupportFragmentManager().getFragments().get(host.getSupportFragmentManager().getFragments().size() - 1)
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(sortPanel instanceof TaskOrderFilterSwitchFragment);
        TaskTests.tap(sortPanel.requireView(), host.getString(R.string.task_order_oldest));
        // Oldest first puts the task that was last in the default order at the top. waitFor polls
        // because the list reloads after the choice.
        TestUtil.waitFor(() -> "Leaking tap in meeting room 3".equals(listTitles(panel).get(0)));
    }

    @Test
    public void aPanelShownAgainKeepsItsPagesAndItsCount() throws InterruptedException {
        WorkbenchTaskMainFragment panel = showPanel();
        FragmentManager host = panel.getParentFragmentManager();
        TestUtil.waitFor(() -> titles.contains("Tasks (4)"));
        // The workbench takes the panel away and shows it again, as a pager of panels does.
        host.beginTransaction().detach(panel).commitNow();
        host.beginTransaction().attach(panel).commitNow();
        // Titles reported before the reattach are dropped, so the wait below passes only on a
        // title reported after the refresh.
        titles.clear();

        ViewPager pages = panel.requireView().findViewById(R.id.workbench_task_viewpager);
        // The new view's pager still has one page for each TaskConstants.TaskTab value.
        assertEquals(TaskConstants.TaskTab.values().length, pages.getAdapter().getCount());
        panel.onClickRefresh();
        TestUtil.waitFor(() -> titles.contains("Tasks (4)"));
    }

    private static List<String> listTitles(WorkbenchTaskMainFragment panel) {
        // Runs queued main-looper work first, so pending list updates are applied before rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (Fragment page : panel.getChildFragmentManager().getFragments()) {
            // Pages that are not resumed are skipped, so only rows from resumed pages are
            // collected.
            if (page.isResumed()) {
                titles.addAll(TaskTests.titles(page.requireView().findViewById(R.id.recycler_view)));
            }
        }
        return titles;
    }
}
