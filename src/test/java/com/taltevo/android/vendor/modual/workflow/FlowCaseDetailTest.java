/*
 * Opens the case detail the way the app does and exercises its display, its role switching and
 * several kinds of button, following the detail into the fire-button form and any chooser that
 * form opens. openCase builds the detail from the Intent that actionActivity records on a
 * throwaway activity, and waits for the detail DTO. tapButton finds a button by its text. fireForm
 * takes the form Intent that the detail started for a result and keeps it in formIntent, and
 * submit confirms the form and hands its result back to the detail under that same Intent. A
 * reload of the detail is detected by a step count higher than before.
 */
package com.taltevo.android.vendor.modual.workflow;

import static com.taltevo.android.vendor.modual.task.TaskTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.base.FragmentLaunch;
import com.taltevo.android.oa.contacts.v7.pages.OAContactsSelectActivity;
import com.taltevo.android.sdk.widget.dialog.BottomDialog;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.android.vendor.modual.workflow.module.FlowCaseFireBean;
import com.taltevo.android.vendor.module.aclink.AclinkTestsKt;
import com.taltevo.rest.flow.FlowCaseDetailDTOV2;
import com.taltevo.rest.flow.FlowCaseUserDTO;
import com.taltevo.rest.flow.FlowStepType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The case detail of a stand-in case, started by the intent its actionActivity builds, and its
 * buttons through the fire-button form, against the server stand-in (user 1 processes case 5001
 * at its "Review" node).
 */
@RunWith(RobolectricTestRunner.class)
public class FlowCaseDetailTest {
    /**
     * Typed as byte to fit the actionActivity argument it is passed as.
     */
    private static final byte TODO_LIST = 1;

    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        AclinkTestsKt.signInUser1();
    }

    /**
     * Public and static so the task and module tests open cases the same way; the controller is
     * returned so that callers can hand results to the detail or call get().
     */
    public static ActivityController<FlowCaseDetailActivity> openCase(long flowCaseId, long moduleId) throws InterruptedException {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        FlowCaseDetailActivity.actionActivity(list, flowCaseId, TODO_LIST, moduleId, (byte) 1, (byte) 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        shadowOf(list).getNextStartedActivityForResult();
        ActivityController<FlowCaseDetailActivity> controller = Robolectric.buildActivity(FlowCaseDetailActivity.class, intent).setup();
        // setup does not report window focus, so it is given here by hand.
        controller.windowFocusChanged(true);
        // Blocks until the first load has set the DTO, since every caller reads the DTO or its
        // buttons right after this returns.
        TestUtil.waitFor(() -> controller.get().getFlowCaseDetailDto() != null);
        return controller;
    }

    /**
     * Searches the touchable views of the button bar and clicks the first Button whose text equals
     * name; if none matches, the AssertionError fails the test.
     */
    public static void tapButton(Activity detail, String name) {
        ViewGroup buttons = detail.findViewById(R.id.workflow_button);
        for (View button : buttons.getTouchables()) {
            if (button instanceof Button && name.equals(((Button) button).getText().toString())) {
                button.performClick();
                // Idles the main looper so that whatever the click posts, such as a started
                // activity or a dialog, has happened when tapButton returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + name);
    }

    /** The Intent the detail started the last fire-button form with. */
    private static Intent formIntent;

    /** The fire-button form the detail opened for a result. */
    private static ActivityController<FireButtonActivity> fireForm(Activity detail) {
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // Kept in a static field for submit, which must hand the result back under this exact
        // Intent; each test sets it again through fireForm.
        formIntent = started.intent;
        // Fails early if the button opened any screen other than the fire-button form.
        assertEquals(FireButtonActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(FireButtonActivity.class, started.intent).setup();
    }

    /** Confirms the form, waits for the server, and hands its result to the detail, which reloads. */
    private static void submit(ActivityController<FlowCaseDetailActivity> detail, FireButtonActivity form, long oldStepCount) throws InterruptedException {
        form.onMenuClick(0);
        // The form stays open when a submission is refused, as in the empty-opinion test, so
        // waiting for it to finish means the server has answered.
        TestUtil.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // No result Intent is passed; the code expects the detail to reload on RESULT_OK alone.
        shadowOf(detail.get()).receiveResult(formIntent, Activity.RESULT_OK, null);
        // Advances the main looper clock by the detail's reload delay so that the reload is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // For example, case 5001 opens at step 1, so a count above 1 means the reloaded DTO
        // reflects the fired button.
        TestUtil.waitFor(() -> detail.get().getFlowCaseDetailDto().getStepCount() > oldStepCount);
    }

    @Test
    public void showsTitleFormValuesLaneLogsAndButtons() throws InterruptedException {
        FlowCaseDetailActivity detail = openCase(5001, 13000).get();
        // openCase only waits for the DTO, and form values such as the room appear later, so this
        // second wait is needed before texts are read.
        TestUtil.waitFor(() -> texts(detail.getWindow().getDecorView()).contains("Room: Meeting room 3"));

        List<String> texts = texts(detail.getWindow().getDecorView());
        assertEquals("Leaking tap in meeting room 3", detail.getTitle().toString());
        assertTrue(texts.contains("Leaking tap in meeting room 3"));
        assertTrue(texts.contains("Urgency: High"));
        assertTrue(texts.contains(detail.getString(R.string.workflow_processing)));
        assertTrue(texts.contains(detail.getString(R.string.form_pdf)));
        // The lanes, with the applicant's log, its opinion and attachment.
        assertTrue(texts.contains("Submit"));
        assertTrue(texts.contains("Review"));
        assertTrue(texts.contains("Wang Fang submitted"));
        assertTrue(texts.contains("Please fix it before Friday."));
        assertTrue(texts.contains("plan.pdf"));
        // The processor's buttons.
        List<String> buttons = texts(detail.findViewById(R.id.workflow_button));
        // containsAll checks neither order nor absence, so further buttons in the bar do not fail
        // the test.
        assertTrue(buttons.containsAll(List.of("Approve", "Reject", "Transfer", "Comment", "Postpone")));
    }

    @Test
    public void withoutARoleGivenTheUserSwitchesBetweenTheirRoles() throws InterruptedException {
        // As the route opens it: no role in the extras.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the case and module ids are set, so the detail has to pick a role by itself.
        Bundle extras = new Bundle();
        extras.putLong(FlowCaseDetailActivity.FLOW_CASE_ID, 5001);
        extras.putLong(FlowCaseDetailActivity.MODULE_ID, 13000);
        FlowCaseDetailActivity.actionActivityForResult(list, extras);
        FlowCaseDetailActivity detail = Robolectric.buildActivity(FlowCaseDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        TestUtil.waitFor(() -> detail.getFlowCaseDetailDto() != null);

        // User 1 processes and supervises the case: processing comes first.
        TextView role = detail.findViewById(R.id.tv_user_role_operation);
        // With two roles on the case, the processor role is shown first.
        assertEquals(detail.getString(R.string.workflow_role_processor), role.getText().toString());
        assertTrue(texts(detail.findViewById(R.id.workflow_button)).contains("Approve"));

        // Opens the role picker as a dialog; the looper idle lets it show before the latest dialog
        // is read.
        detail.findViewById(R.id.layout_filter_user_role_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.workflow_role_supervisor));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(detail.getString(R.string.workflow_role_supervisor), role.getText().toString());
        // List.of makes the check exact: as supervisor, Urge is the only button.
        assertEquals(List.of("Urge"), texts(detail.findViewById(R.id.workflow_button)));
    }

    @Test
    public void approvingWithAnOpinionMovesTheCaseOn() throws InterruptedException {
        ActivityController<FlowCaseDetailActivity> detail = openCase(5001, 13000);
        tapButton(detail.get(), "Approve");
        FireButtonActivity form = fireForm(detail.get()).get();
        ((TextView) form.findViewById(R.id.et_edit_text)).setText("Looks right, go ahead.");

        // 1 is the step count case 5001 opens with.
        submit(detail, form, 1);

        FlowCaseDetailDTOV2 dto = detail.get().getFlowCaseDetailDto();
        // Approving moves the case on from its review node to node 6003.
        assertEquals(6003L, (long) dto.getCurrentNodeId());
        List<String> texts = texts(detail.get().getWindow().getDecorView());
        assertTrue(texts.contains("Li Ming Approve"));
        assertTrue(texts.contains("Looks right, go ahead."));
    }

    @Test
    public void anEmptyRequiredOpinionIsRefused() throws InterruptedException {
        ActivityController<FlowCaseDetailActivity> detail = openCase(5001, 13000);
        tapButton(detail.get(), "Approve");
        FireButtonActivity form = fireForm(detail.get()).get();

        // Confirms with the opinion box left empty.
        form.onMenuClick(0);
        // The tip view only exists once the refusal has been shown, so its presence is what the
        // wait checks.
        TestUtil.waitFor(() -> form.findViewById(R.id.top_tip) != null);

        // A refused form stays open, so the user can still fill in the opinion.
        assertFalse(form.isFinishing());
        assertEquals("an opinion is required", ((TextView) form.findViewById(R.id.top_tip)).getText().toString());
    }

    @Test
    public void rejectingToAChosenNodeMovesTheCaseBack() throws InterruptedException {
        ActivityController<FlowCaseDetailActivity> detail = openCase(5001, 13000);
        tapButton(detail.get(), "Reject");
        // Reject starts its form only after a delay, so the test waits for the start to be
        // recorded before fireForm takes it.
        TestUtil.waitFor(() -> shadowOf(detail.get()).peekNextStartedActivityForResult() != null);
        FireButtonActivity form = fireForm(detail.get()).get();
        // Waits until the reject node field shows the earlier node before the node list is opened.
        TestUtil.waitFor(() -> "Submit".equals(((TextView) form.findViewById(R.id.handler_reject_node)).getText().toString()));

        // The node list: its one earlier node, picked.
        form.findViewById(R.id.handler_reject_container).performClick();
        // The node list is hosted in a FragmentLaunch that the form starts for a result.
        ShadowActivity.IntentForResult chooser = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(FragmentLaunch.class.getName(), chooser.intent.getComponent().getClassName());
        FragmentLaunch nodes = Robolectric.buildActivity(FragmentLaunch.class, chooser.intent).setup().get();
        TestUtil.waitFor(() -> texts(nodes.getWindow().getDecorView()).contains("Submit"));
        TaskTests.tap(nodes.getWindow().getDecorView(), "Submit");
        shadowOf(Looper.getMainLooper()).idle();
        // Passes on the node list's own result code and Intent, as the framework would when the
        // node list finished.
        shadowOf(form).receiveResult(chooser.intent, shadowOf(nodes).getResultCode(), shadowOf(nodes).getResultIntent());
        ((TextView) form.findViewById(R.id.et_edit_text)).setText("The photo is missing.");

        submit(detail, form, 1);

        // Rejecting to the chosen node takes the case back to node 6001.
        assertEquals(6001L, (long) detail.get().getFlowCaseDetailDto().getCurrentNodeId());
        assertTrue(texts(detail.get().getWindow().getDecorView()).contains("Li Ming Reject"));
    }

    @Test
    public void transferringToAPickedUserHandsTheCaseOver() throws InterruptedException {
        ActivityController<FlowCaseDetailActivity> detail = openCase(5001, 13000);
        tapButton(detail.get(), "Transfer");
        FireButtonActivity form = fireForm(detail.get()).get();

        form.findViewById(R.id.handler_container).performClick();
        // The handler field first offers choices in a BottomDialog, which appears asynchronously.
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        TaskTests.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.workflow_select_user));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing to select a user starts the contacts picker for a result from the form.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(OAContactsSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        OAContactsSelectActivity contacts = Robolectric.buildActivity(OAContactsSelectActivity.class, picker.intent).setup().get();
        TestUtil.waitFor(() -> texts(contacts.getWindow().getDecorView()).contains("Wang Fang"));
        TaskTests.tap(contacts.getWindow().getDecorView(), "Wang Fang");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(form).receiveResult(picker.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // The form shows the picked user's name before submitting, which proves it took in the
        // picker's result.
        assertEquals("Wang Fang", ((TextView) form.findViewById(R.id.handler_name)).getText().toString());
        ((TextView) form.findViewById(R.id.et_edit_text)).setText("Wang Fang knows the building.");

        submit(detail, form, 1);

        FlowCaseDetailDTOV2 dto = detail.get().getFlowCaseDetailDto();
        assertEquals(6002L, (long) dto.getCurrentNodeId());
        assertEquals("Wang Fang", dto.getCurrentNodeProcessors().get(0).getUserName());
        // User 1 no longer processes the case: no buttons.
        assertEquals(View.GONE, detail.get().findViewById(R.id.workflow_button).getVisibility());
    }

    @Test
    public void addingAProcessorKeepsTheCurrentOneChecked() throws InterruptedException {
        AclinkTestsKt.joinCommunityAndOrganization();
        ActivityController<FlowCaseDetailActivity> detail = openCase(5001, 13000);
        tapButton(detail.get(), "Add processor");
        ShadowActivity.IntentForResult picker = shadowOf(detail.get()).getNextStartedActivityForResult();
        OAContactsSelectActivity contacts = Robolectric.buildActivity(OAContactsSelectActivity.class, picker.intent).setup().get();
        TestUtil.waitFor(() -> texts(contacts.getWindow().getDecorView()).contains("Wang Fang"));
        LinearLayout rows = contacts.findViewById(R.id.layout_contacts);
        // The first row is checked when the picker opens, the current processor already being
        // selected.
        assertTrue(((CheckedTextView) rows.getChildAt(0)).isChecked());
        TaskTests.tap(contacts.getWindow().getDecorView(), "Wang Fang");
        // The confirm button sets the picker's result code and Intent that are routed back to the
        // detail.
        contacts.findViewById(R.id.btn_contacts_confirm).performClick();
        shadowOf(detail.get()).receiveResult(picker.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // The detail reloads 300 ms after the server's answer.
        TestUtil.waitFor(() -> {
            // Idling on every pass lets the reload delay run even when the server answers after
            // the first check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return detail.get().getFlowCaseDetailDto().getStepCount() > 1;
        });

        List<String> processors = new ArrayList<>();
        for (FlowCaseUserDTO user : detail.get().getFlowCaseDetailDto().getCurrentNodeProcessors()) {
            processors.add(user.getUserName());
        }
        // The order matters: the processor already on the case comes first and the added one
        // after.
        assertEquals(List.of("Li Ming", "Wang Fang"), processors);
    }

    @Test
    public void aButtonOnAClosedCaseIsRefused() throws InterruptedException {
        FlowCaseDetailActivity detail = openCase(5002, 13000).get();
        // Case 5002 is closed, so the detail shows no buttons and marks the case done.
        assertEquals(View.GONE, detail.findViewById(R.id.workflow_button).getVisibility());
        assertTrue(texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.workflow_done)));

        // A comment sent anyway, from a form opened before the case closed.
        FlowCaseFireBean bean = new FlowCaseFireBean();
        // The form is given by hand everything the detail would have passed for a comment button:
        // case, button, step count, required subject and step type.
        bean.setFlowCaseId(5002L);
        bean.setButtonId(9004L);
        bean.setStepCount(2L);
        bean.setNeedSubject((byte) 1);
        bean.setFlowStepType(FlowStepType.COMMENT_STEP);
        FireButtonActivity.actionActivityForResult(detail, "Comment", FlowStepType.COMMENT_STEP, bean);
        FireButtonActivity form = fireForm(detail).get();
        ((TextView) form.findViewById(R.id.et_edit_text)).setText("Still flickering.");
        form.onMenuClick(0);
        // The form also finishes when the server refuses, so the refusal is only visible in the
        // toast.
        TestUtil.waitFor(form::isFinishing);

        assertEquals(detail.getString(R.string.workflow_task_status_changed), ShadowToast.getTextOfLatestToast());
    }
}
