/*
 * Drives the task management screen at a tall 400 by 1200 dp configuration. Each test signs in
 * user 1 and opens the screen through actionActivity from a host activity. page() idles the looper
 * and returns the resumed fragment whose view sits directly in the ViewPager, and the tests read
 * that page's texts. Tabs and drawer filters are driven by tapping shown texts, and the drawer
 * opens without animation. Every wait on a text covers a server round trip.
 */
package com.taltevo.android.vendor.modual.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.vendor.modual.task.TaskConstants;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.rest.flow.FlowCaseLocationType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The task screen, started by the intent its actionActivity builds, lists the tasks of user 1
 * from the server stand-in by tab; user 1 processes cases 5001, 5003, 5004 and 5005 and has
 * approved case 5002.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TaskManageActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private Activity caller;

    @Before
    public void signIn() throws InterruptedException {
        TaskTests.signInUser1();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * organizationId may be null, as the personal center passes; the last argument is always null
     * here.
     */
    private TaskManageActivity open(Long organizationId, FlowCaseLocationType type) {
        TaskManageActivity.actionActivity(caller, organizationId, type, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(TaskManageActivity.class, intent).setup().get();
    }

    @Test
    public void tabsListTheUsersTasksAndATaskOpensItsCase() throws InterruptedException {
        TaskManageActivity activity = open(100L, FlowCaseLocationType.TASK_MANAGEMENT);
        // The first wait covers the list request; the asserts after it read the same loaded page.
        TestUtil.waitFor(() -> TaskTests.texts(page(activity)).contains("Leaking tap in meeting room 3"));
        assertTrue(TaskTests.texts(page(activity)).containsAll(List.of("Repair: door lock of unit 12",
                "Booking: meeting room 5, 3 December", "Air conditioning fails on floor 7")));
        // The approved case's task does not appear on the to-do tab.
        assertFalse(TaskTests.texts(page(activity)).contains("Broken lamp in the lobby"));
        // The tab label carries the count, here four to-do tasks.
        assertTrue(TaskTests.texts(activity.findViewById(R.id.task_tabs)).contains("To-do (4)"));

        // The status filter of the drawer: no to-do task is postponed.
        openFilterDrawer(activity);
        // Tapping the postpone status inside the drawer filters the current tab.
        TaskTests.tap(activity.findViewById(R.id.layout_drawer_content), activity.getString(R.string.workflow_postpone));
        // The empty-list text is the sign that the filtered reply came back.
        TestUtil.waitFor(() -> TaskTests.texts(page(activity)).contains(activity.getString(R.string.task_list_empty)));
        openFilterDrawer(activity);
        // The filter is set back to all before switching tabs, so the done tab is listed
        // unfiltered.
        TaskTests.tap(activity.findViewById(R.id.layout_drawer_content), activity.getString(R.string.task_filter_all));

        TaskTests.tap(activity.findViewById(R.id.task_tabs), activity.getString(R.string.task_tab_done));
        TestUtil.waitFor(() -> TaskTests.texts(page(activity)).contains("Broken lamp in the lobby"));
        // Exactly one row is laid out on the done tab.
        assertEquals(List.of("Broken lamp in the lobby"), TaskTests.titles(page(activity).findViewById(R.id.recycler_view)));

        RecyclerView list = page(activity).findViewById(R.id.recycler_view);
        // Clicking the row starts the case detail screen, and its Intent is recorded rather than
        // launched.
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlowCaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        FlowCaseDetailActivity caseDetail = Robolectric.buildActivity(FlowCaseDetailActivity.class, detail).setup().get();
        // The detail loads asynchronously, so the test waits for its DTO before checking that it
        // is case 5002.
        TestUtil.waitFor(() -> caseDetail.getFlowCaseDetailDto() != null);
        assertEquals(Long.valueOf(5002), caseDetail.getFlowCaseDetailDto().getId());

        // The search finds the user's tasks of any tab by a word of their title.
        activity.findViewById(R.id.iv_search).performClick();
        // The search screen is built from the Intent the search icon recorded.
        SearchTaskActivity search = Robolectric.buildActivity(SearchTaskActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("LAMP");
        search.findViewById(R.id.btn_search).performClick();
        // The capitalised keyword still finds the lowercase title, so the search is expected to
        // ignore case.
        TestUtil.waitFor(() -> TaskTests.texts(search.findViewById(R.id.layout_search_result)).contains("Broken lamp in the lobby"));
    }

    @Test
    public void aNewTaskIsTheUsersToDoAndRequest() throws InterruptedException {
        TaskManageActivity activity = open(100L, FlowCaseLocationType.TASK_MANAGEMENT);
        // The requests tab is expected to start empty.
        TaskTests.tap(activity.findViewById(R.id.task_tabs), activity.getString(R.string.task_tab_apply));
        TestUtil.waitFor(() -> TaskTests.texts(page(activity)).contains(activity.getString(R.string.task_list_empty)));

        // The floating button shows a dialog fragment. After idling, the last fragment added is
        // taken and its first child is treated as the create panel.
        activity.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1)
                .getChildFragmentManager().getFragments().get(0);
        ((EditText) panel.getView().findViewById(R.id.et_task_title)).setText("Water the plants");
        TaskTests.tap(panel.getView(), activity.getString(R.string.button_done));
        // CreateTaskEvent: the screen turns to the to-do tab, which holds the new task.
        TestUtil.waitFor(() -> TaskTests.texts(page(activity)).contains("Water the plants"));
        // Page 0 of the pager is the to-do tab.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());

        // The personal center has only the user's requests, from every organization.
        TaskManageActivity center = open(null, FlowCaseLocationType.PERSONAL_CENTER);
        TestUtil.waitFor(() -> TaskTests.texts(page(center)).contains("Water the plants"));
        // The personal center shows a single tab, my requests.
        assertEquals(List.of(center.getString(R.string.task_tab_my_requests)), TaskTests.texts(center.findViewById(R.id.task_tabs)));
    }

    @Test
    public void thePersonalCenterOpenedOnItsRequestsTabClosesItsFilter() throws InterruptedException {
        // The recorded Intent is changed before the screen is built, so the screen starts on the
        // apply tab.
        TaskManageActivity.actionActivity(caller, null, FlowCaseLocationType.PERSONAL_CENTER, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        intent.putExtra("defaultShowTaskType", TaskConstants.TaskTab.APPLY.getType());
        TaskManageActivity center = Robolectric.buildActivity(TaskManageActivity.class, intent).setup().get();

        openFilterDrawer(center);
        DrawerLayout drawer = center.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(center.findViewById(R.id.layout_drawer_content), false);
        // Both drawer moves skip the animation, and idling lets the close take effect before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(drawer.isDrawerOpen(center.findViewById(R.id.layout_drawer_content)));
        // After the close, the tabs are still the single requests tab.
        assertEquals(List.of(center.getString(R.string.task_tab_my_requests)), TaskTests.texts(center.findViewById(R.id.task_tabs)));
    }

    /** Opens the filter drawer at once (the filter button slides it in). */
    private static void openFilterDrawer(TaskManageActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // false skips the slide, so once the looper idles, isDrawerOpen and taps see the final
        // state.
        drawer.openDrawer(activity.findViewById(R.id.layout_drawer_content), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the page shown. */
    private static android.view.View page(TaskManageActivity activity) {
        // Idling first lets pending page changes and fragment transactions finish.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The parent check keeps the search to the pager's pages, leaving out dialog
            // fragments. A non-null view and isResumed leave out fragments not yet created or not
            // active.
            if (fragment.isResumed() && fragment.getView() != null && fragment.getView().getParent() == pager) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shown");
    }
}
