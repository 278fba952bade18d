/*
 * Exercises the auto-transfer rule screen. @Before signs user 1 in, starts the screen for
 * organization 100 from a host activity, and waits until the immediate-setup text shows. The tests
 * open the add panel by tapping that text and find the panel as a resumed child of a dialog
 * fragment. They set its start and end through LiveData or the date picker dialog, and read the
 * card texts back after each server round trip. One test takes a rule through create, edit and
 * delete; the other checks the two validation tips.
 */
package com.taltevo.android.vendor.modual.task.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.taltevo.android.R;
import com.taltevo.android.StubServerRule;
import com.taltevo.android.TestUtil;
import com.taltevo.android.oa.contacts.v7.ContactsTempData;
import com.taltevo.android.oa.contacts.v7.pages.OAContactsSelectActivity;
import com.taltevo.android.oa.contacts.v7.utils.ContactDataConvertor;
import com.taltevo.android.utils.DateUtils;
import com.taltevo.android.vendor.modual.task.TaskTests;
import com.taltevo.rest.orgmember.dto.SimpleOrgMemberDTO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

/**
 * The transfer rule screen, started by the intent its startActivity builds, against the server
 * stand-in: user 1 in organization 100 has no rule until one is set up in the add panel.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAutoTransferSettingActivityTest {
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long HOUR = 3_600_000L;

    @Rule
    public StubServerRule server = new StubServerRule();

    private TaskAutoTransferSettingActivity activity;

    @Before
    public void open() throws InterruptedException {
        TaskTests.signInUser1();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TaskAutoTransferSettingActivity.startActivity(caller, 100L);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(TaskAutoTransferSettingActivity.class, intent).setup().get();
        // The wait is on the setup text, which is the state both tests start from.
        TestUtil.waitFor(() -> TaskTests.texts(activity.findViewById(R.id.layout_content_container))
                .contains(activity.getString(R.string.task_transfer_setting_immediately)));
    }

    @Test
    public void ruleIsCreatedShownEditedAndDeleted() throws InterruptedException {
        // One hour ahead of now; for example, now at 10:00 gives a begin of 11:00.
        long begin = System.currentTimeMillis() + HOUR;
        TaskTests.tap(activity.findViewById(R.id.layout_content_container), activity.getString(R.string.task_transfer_setting_immediately));
        TaskAddAutoTransferFragment panel = panel();
        // The start is set directly on the panel's LiveData, skipping its picker.
        panel.getStartTimeLiveData().setValue(begin);
        // The end through the time picker: two days after the start, at the start's minute.
        panel.getView().findViewById(R.id.ll_end_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar end = Calendar.getInstance();
        // end is begin cut to the whole minute plus two days. A begin of 11:00:42.517 on the 5th
        // gives 11:00:00.000 on the 7th, the value the assert below expects from the picker.
        end.setTimeInMillis(begin);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        end.add(Calendar.DAY_OF_MONTH, 2);
        // Only the date is set on the DatePicker found in the dialog, so the expected time of day
        // comes from begin.
        TestUtil.find(picker.getWindow().getDecorView(), DatePicker.class, null).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        ((AlertDialog) picker).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialog's confirm run its posted work before the end value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Long.valueOf(end.getTimeInMillis()), panel.getEndTimeLiveData().getValue());
        // A user to take the tasks is picked before Done; without one the panel refuses, as the
        // other test shows.
        pickUser2(panel);
        TaskTests.tap(panel.getView(), activity.getString(R.string.button_done));
        // The card's transfer-to text appearing signals that the create reply arrived and was
        // shown.
        TestUtil.waitFor(() -> activity.getString(R.string.task_transfer_to, "Wang Fang").equals(text(R.id.tv_transfer_to)));
        assertEquals(DateUtils.getYearMonthDay(begin), text(R.id.tv_start_date));
        assertEquals(DateUtils.getYearMonthDay(end.getTimeInMillis()), text(R.id.tv_end_date));

        // Editing the shown rule: a later end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time pass first, so anything posted with a delay after creation
        // has run before the card is tapped.
        activity.findViewById(R.id.card_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TaskAddAutoTransferFragment editPanel = panel();
        // The edit panel opens already showing the rule's user.
        assertTrue(TaskTests.texts(editPanel.getView()).contains("Wang Fang"));
        // begin plus 96 hours is four days after the start, later than the two-day end set before.
        editPanel.getEndTimeLiveData().setValue(begin + 96 * HOUR);
        TaskTests.tap(editPanel.getView(), activity.getString(R.string.button_done));
        // Waiting on the new end date confirms the edit came back and was shown.
        TestUtil.waitFor(() -> DateUtils.getYearMonthDay(begin + 96 * HOUR).equals(text(R.id.tv_end_date)));

        // Deleting it through the confirm sheet.
        activity.findViewById(R.id.btn_delete).performClick();
        // The confirm sheet is taken as the latest dialog Robolectric recorded.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TaskTests.tap(sheet.getWindow().getDecorView(), activity.getString(R.string.dialog_delete_confirm));
        // The wait ends when the hint text is back in the content container.
        TestUtil.waitFor(() -> TaskTests.texts(activity.findViewById(R.id.layout_content_container))
                .contains(activity.getString(R.string.task_transfer_hint)));
    }

    @Test
    public void incompleteRulesAreRefusedWithTheirMessage() throws InterruptedException {
        TaskTests.tap(activity.findViewById(R.id.layout_content_container), activity.getString(R.string.task_transfer_setting_immediately));
        TaskAddAutoTransferFragment panel = panel();
        long begin = System.currentTimeMillis() + HOUR;
        panel.getStartTimeLiveData().setValue(begin);
        // One millisecond before the start, the closest refused case; an end equal to the start is
        // not tried.
        panel.getEndTimeLiveData().setValue(begin - 1);
        TaskTests.tap(panel.getView(), activity.getString(R.string.button_done));
        assertEquals(activity.getString(R.string.task_transfer_end_time_must_greater_than_begin_time), TestUtil.topTip(activity));

        // No user to take the tasks: refused before anything is sent.
        panel.getEndTimeLiveData().setValue(begin + HOUR);
        // Looper time passes so delayed work from the first refusal runs before the second Done,
        // and topTip then reads the new tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TaskTests.tap(panel.getView(), activity.getString(R.string.button_done));
        assertEquals(activity.getString(R.string.task_transfer_person_require_hint), TestUtil.topTip(activity));
        // After two more seconds the hint is still there, so nothing was created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(TaskTests.texts(activity.findViewById(R.id.layout_content_container))
                .contains(activity.getString(R.string.task_transfer_hint)));
    }

    /** The add panel that the screen shows. */
    private TaskAddAutoTransferFragment panel() {
        // Idles first so a panel shown by the preceding tap is attached and resumed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment dialog : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : dialog.getChildFragmentManager().getFragments()) {
                // Only a resumed panel counts, so a panel that is no longer resumed is skipped.
                if (child instanceof TaskAddAutoTransferFragment && child.isResumed()) {
                    return (TaskAddAutoTransferFragment) child;
                }
            }
        }
        throw new AssertionError("no add panel");
    }

    /** Picks Wang Fang in the contacts picker that the panel opens, as the picker returns her. */
    private void pickUser2(TaskAddAutoTransferFragment panel) throws InterruptedException {
        // The test waits until the picker's start is recorded and only peeks at it, so the Intent
        // stays queued.
        panel.getView().findViewById(R.id.ll_select_transfer_to).performClick();
        TestUtil.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && OAContactsSelectActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The picked member is built by hand with target id 2 in organization 100.
        SimpleOrgMemberDTO member = new SimpleOrgMemberDTO();
        member.setTargetId(2L);
        member.setContactName("Wang Fang");
        member.setOrganizationId(100L);
        // The shared selection is cleared first so it holds only this member.
        ContactsTempData.INSTANCE.getSelectedContacts().clear();
        ContactsTempData.INSTANCE.getSelectedContacts().add(ContactDataConvertor.toContactsItem(member));
        // Delivers RESULT_OK with request code 16 and null data. The name shown afterwards comes
        // from ContactsTempData, since the Intent carries nothing.
        panel.onActivityResult(16, Activity.RESULT_OK, null);
        assertEquals("Wang Fang", ((TextView) panel.getView().findViewById(R.id.tv_transfer_to)).getText().toString());
    }

    /**
     * Reads a TextView of the screen by id; a view of any other type would throw
     * ClassCastException.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
