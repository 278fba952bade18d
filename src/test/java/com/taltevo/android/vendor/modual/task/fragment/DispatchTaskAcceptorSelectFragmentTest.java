package com.taltevo.android.vendor.modual.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailActivity;
import com.taltevo.android.vendor.modual.workflow.FlowCaseDetailTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The acceptor picker that the dispatch button of case 5005 opens, started by the intent the case
 * detail builds: it lists the users user 1 can dispatch to, and the one tapped gets the case.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskAcceptorSelectFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theTappedAcceptorGetsTheCase() throws InterruptedException {
        TaskTests.signInUser1();
        ActivityController<FlowCaseDetailActivity> detail = FlowCaseDetailTest.openCase(5005, 20200);
        FlowCaseDetailTest.tapButton(detail.get(), "Dispatch");
        ShadowActivity.IntentForResult started = shadowOf(detail.get()).getNextStartedActivityForResult();
        FragmentLaunch picker = Robolectric.buildActivity(FragmentLaunch.class, started.intent).setup().get();
        TestUtil.waitFor(() -> TaskTests.texts(picker.getWindow().getDecorView()).contains("Wang Fang"));

        TaskTests.tap(picker.getWindow().getDecorView(), "Wang Fang");
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(detail.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestUtil.waitFor(() -> detail.get().getFlowCaseDetailDto().getStepCount() == 2);
        assertEquals(Long.valueOf(2), detail.get().getFlowCaseDetailDto().getCurrentNodeProcessors().get(0).getUserId());
    }
}
