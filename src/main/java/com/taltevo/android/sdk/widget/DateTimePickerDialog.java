/*
 * Lets the user pick a date and a 24-hour time: a scrolling date picker sits above a time picker
 * inside an AlertDialog. The constructor copies the given calendar, or takes the current time, and
 * zeroes its seconds and milliseconds. show() loads the pickers from that copy, and only the
 * confirm button writes the picked values back into it before telling the listener. Callers read
 * the result through getCalendar() after onConfirmClicked.
 */
package com.taltevo.android.sdk.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.taltevo.android.R;

import java.util.Calendar;

/**
 * A dialog that picks a date and a time of day, starting from the given calendar. Confirm keeps
 * the picked value, read with {@link #getCalendar()}; cancel keeps the previous one.
 */
public class DateTimePickerDialog {

    public interface OnConfirmClickedListener {
        void onConfirmClicked();

        void onCancelClicked();
    }

    private final Calendar calendar;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final AlertDialog dialog;

    public DateTimePickerDialog(Context context, final OnConfirmClickedListener listener, String title, Calendar calendar) {
        // Cloning leaves the caller's calendar untouched until the caller reads the result; a null
        // calendar starts from now.
        this.calendar = calendar == null ? Calendar.getInstance() : (Calendar) calendar.clone();
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setNegativeButton(R.string.button_cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancelClicked();
                    }
                })
                .setPositiveButton(R.string.button_confirm, (d, which) -> {
                    // Seconds are set to 0 here and milliseconds stay 0 from the constructor, so
                    // every confirmed result falls on a whole minute.
                    this.calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    if (listener != null) {
                        listener.onConfirmClicked();
                    }
                })
                .create();
    }

    /** The picked date and time (seconds 0). */
    public Calendar getCalendar() {
        return calendar;
    }

    public void show() {
        // The pickers are reloaded on every show, so edits dropped by cancel are gone and a
        // reopened dialog shows the last confirmed value.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        dialog.show();
    }
}
