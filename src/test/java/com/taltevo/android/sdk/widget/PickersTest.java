/*
 * Exercises two pickers in a plain Robolectric activity by setting their platform picker widgets
 * directly and pressing confirm. PickerView maps the NumberPicker value to a position in its data
 * list, hands that position to its listener and hides itself. DateTimePickerDialog's calendar
 * reflects the date and time set in its DatePicker and TimePicker. The listener reads that
 * calendar back from the dialog.
 */
package com.taltevo.android.sdk.widget;

import static com.taltevo.android.TestUtil.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.taltevo.android.sdk.widget.picker.PickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;

/** The pickers of the door-visitor forms hand back the picked value. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pickerViewReturnsThePickedPosition() {
        // As AuthorizeTempActivity uses it: added to the content view, the counts as texts.
        PickerView picker = new PickerView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(picker.getView());
        picker.setCancelButtonVisibility(true);
        picker.setDataList(Arrays.asList("1x", "2x", "3x"));
        int[] picked = {-1};
        picker.setOnPositiveClickListener(position -> picked[0] = position);
        picker.show();
        assertEquals(View.VISIBLE, picker.getView().getVisibility());

        // The NumberPicker value is the position, so 2 selects the third entry.
        find(picker.getView(), NumberPicker.class, null).setValue(2);
        find(picker.getView(), TextView.class, "Confirm").performClick();
        assertEquals(2, picked[0]);
        assertEquals("3x", picker.getItem(picked[0]));
        // After confirm the picker view is GONE, not just invisible.
        assertEquals(View.GONE, picker.getView().getVisibility());
    }

    @Test
    public void dateTimePickerReturnsThePickedTime() {
        Calendar start = Calendar.getInstance();
        // The month is zero-based, hence the Calendar constant. The pickers below overwrite this
        // start value, so every asserted field comes from the pickers and not from it.
        start.set(2026, Calendar.DECEMBER, 17, 10, 0);
        boolean[] confirmed = {false};
        // The listener is created before the dialog exists but must read its calendar. The dialog
        // is therefore kept in a one-element array that the anonymous class can capture.
        DateTimePickerDialog[] holder = new DateTimePickerDialog[1];
        Calendar[] picked = new Calendar[1];
        holder[0] = new DateTimePickerDialog(activity, new DateTimePickerDialog.OnConfirmClickedListener() {
            @Override
            public void onConfirmClicked() {
                confirmed[0] = true;
                picked[0] = holder[0].getCalendar();
            }

            @Override
            public void onCancelClicked() {
            }
        }, "Time", start);
        holder[0].show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, DatePicker.class, null).updateDate(2027, Calendar.JANUARY, 5);
        TimePicker timePicker = find(root, TimePicker.class, null);
        timePicker.setHour(8);
        timePicker.setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the main looper must
        // run before the listener has fired.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(confirmed[0]);
        assertEquals(2027, picked[0].get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, picked[0].get(Calendar.MONTH));
        assertEquals(5, picked[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(8, picked[0].get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked[0].get(Calendar.MINUTE));
    }
}
