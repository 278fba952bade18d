/*
 * Drives the dispatch flow through real activities under Robolectric. User 1 signs in and the task
 * manager is started from a bare caller activity. Its dispatch tab lists the case, and a click on
 * the case's row opens the case detail, whose Dispatch button starts the acceptor picker for a
 * result. Each started Intent is taken from the shadow of the activity that started it and built
 * into the next activity, so the order of steps follows the app's own navigation. The second test
 * recreates the picker and reads the acceptor LiveData of the fragment's view model to tell when
 * the reloaded list has arrived.
 */
package com.taltevo.android.vendor.modual.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.vendor.modual.task.activity.TaskManageActivity;
import com.taltevo.android.vendor.modual.task.viewmodel.DispatchTaskAcceptorSelectViewModel;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailTest;
import com.taltevo.rest.flow.FlowCaseLocationType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Case 5005 opened from the "To dispatch" tab shows its dispatch button; the acceptor picker it
 * opens lists the users user 1 can dispatch to, and the one tapped gets the case.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskAcceptorSelectFragmentTest {

    /**
     * JUnit makes a new test instance, and with it a new rule, for each test method.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theTappedAcceptorGetsTheCase() throws InterruptedException {
        TaskTests.signInUser1();
        // A plain activity only serves as the starter; under Robolectric, actionActivity's start
        // is recorded on this activity's shadow rather than launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TaskManageActivity.actionActivity(caller, 100L, FlowCaseLocationType.TASK_MANAGEMENT, null);
        // getNextStartedActivity removes the Intent from the shadow's queue, so each recorded
        // start can be taken only once.
        TaskManageActivity tasks = Robolectric.buildActivity(TaskManageActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        TaskTests.tap(tasks.findViewById(R.id.task_tabs), tasks.getString(R.string.task_tab_dispatch));
        // Idles the main looper so work posted by the tab tap has run before the fragment list is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        View page = tasks.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ToDoDispatchTaskFragment).findFirst().get().requireView();
        // The list loads asynchronously, so the wait ends only once the case's title is among the
        // page's texts.
        TestUtil.waitFor(() -> TaskTests.texts(page).contains("Air conditioning fails on floor 7"));
        ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The row click recorded its start on the task activity's shadow, and the detail is built
        // from that Intent.
        ActivityController<FlowCaseDetailActivity> detail = Robolectric.buildActivity(FlowCaseDetailActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup();
        // The Dispatch button exists only after the detail has its DTO, so tapping before this
        // wait would find no button.
        TestUtil.waitFor(() -> detail.get().getFlowCaseDetailDto() != null);
        FlowCaseDetailTest.tapButton(detail.get(), "Dispatch");
        // The IntentForResult is kept because the picker's result must later be routed back to the
        // detail under this same Intent.
        ShadowActivity.IntentForResult started = shadowOf(detail.get()).getNextStartedActivityForResult();
        FragmentLaunch picker = Robolectric.buildActivity(FragmentLaunch.class, started.intent).setup().get();
        TestUtil.waitFor(() -> TaskTests.texts(picker.getWindow().getDecorView()).contains("Wang Fang"));

        TaskTests.tap(picker.getWindow().getDecorView(), "Wang Fang");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities it builds separately, so the
        // picker's result code and Intent are handed to the detail by hand.
        shadowOf(detail.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // A step count of 2 shows that the detail has reloaded after the dispatch, and the first
        // current processor should then be user 2.
        TestUtil.waitFor(() -> detail.get().getFlowCaseDetailDto().getStepCount() == 2);
        assertEquals(Long.valueOf(2), detail.get().getFlowCaseDetailDto().getCurrentNodeProcessors().get(0).getUserId());
    }

    @Test
    public void aTurnedScreenListsEachAcceptorOnce() throws InterruptedException {
        TaskTests.signInUser1();
        Intent intent = new DispatchTaskAcceptorSelectFragment.IntentBuilder(TaltevoApp.getContext()).build();
        ActivityController<FragmentLaunch> picker = Robolectric.buildActivity(FragmentLaunch.class, intent).setup();
        TestUtil.waitFor(() -> TaskTests.texts(picker.get().getWindow().getDecorView()).contains("Wang Fang"));
        // The value shown before recreation; after recreate, a different object shows that a new
        // load has delivered its list.
        Object shown = acceptorList(picker.get()).getValue();

        picker.recreate();
        TestUtil.waitFor(() -> acceptorList(picker.get()).getValue() != shown);

        RecyclerView list = picker.get().findViewById(R.id.recycler_view);
        // A single row means the reloaded list does not repeat the acceptor that was already
        // shown.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private static LiveData<?> acceptorList(FragmentLaunch picker) {
        Fragment fragment = picker.getSupportFragmentManager().findFragmentById(R.id.fragment_launch_container);
        // The fragment is looked up again on each call, so after recreate this reads the new
        // fragment's view model store.
        return new ViewModelProvider(fragment).get(DispatchTaskAcceptorSelectViewModel.class).getAcceptorListResult();
    }
}
