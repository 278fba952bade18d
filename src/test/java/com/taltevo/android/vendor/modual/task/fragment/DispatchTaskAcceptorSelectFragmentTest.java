package com.taltevo.android.vendor.modual.task.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.app.TaltevoApp;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.volley.vendor.tools.GsonHelper;
import com.taltevo.rest.flow.FlowAcceptorDTO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The acceptor picker that a case's dispatch button opens, started by the intent of its
 * IntentBuilder: it lists the users user 1 can dispatch to and returns the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskAcceptorSelectFragmentTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void theTappedAcceptorIsReturnedWithTheButton() throws InterruptedException {
        TaskTests.signInUser1();
        Intent intent = new DispatchTaskAcceptorSelectFragment.IntentBuilder(TaltevoApp.getContext())
                .setFlowCaseId(5005L).setButtonId(9301L).setStepCount(1L).build();
        FragmentLaunch picker = Robolectric.buildActivity(FragmentLaunch.class, intent).setup().get();
        TestUtil.waitFor(() -> TaskTests.texts(picker.getWindow().getDecorView()).contains("Wang Fang"));

        TaskTests.tap(picker.getWindow().getDecorView(), "Wang Fang");
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(9301L, shadow.getResultIntent().getLongExtra("buttonId", 0));
        FlowAcceptorDTO acceptor = GsonHelper.fromJson(shadow.getResultIntent().getStringExtra("acceptor"), FlowAcceptorDTO.class);
        assertEquals(Long.valueOf(2), acceptor.getUserId());
    }
}
