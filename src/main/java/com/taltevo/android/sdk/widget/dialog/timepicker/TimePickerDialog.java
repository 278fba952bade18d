/*
 * Each call to show(activity) builds a new AlertDialog with a date picker above a 24-hour time
 * picker, started at the later of the initial time and the start limit. Confirm combines the
 * pickers into epoch milliseconds on a whole minute, raises that to the start limit and passes it
 * to the callback's onPicked. The optional neutral button calls onClear, and cancel only closes.
 * Setters store values that the next show() reads, except setConfirmText, which also renames the
 * button of a dialog already shown.
 */
package com.taltevo.android.sdk.widget.dialog.timepicker;

import android.app.Activity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.taltevo.android.R;

import java.util.Calendar;

/**
 * Picks a date and a time of day (PickerType.MM_DD_E_HH_MM: month, day, weekday, hour, minute).
 * Times before the start limit cannot be picked; with showClear the dialog also offers to clear
 * the value.
 */
public class TimePickerDialog {

    public enum PickerType {
        MM_DD_E_HH_MM
    }

    private TimePickerDialogCallback callback;
    private boolean showClear;
    /**
     * Defaults to the moment this object was created, not the moment show() runs.
     */
    private long initialTime = System.currentTimeMillis();
    private long startLimitTime;
    private String confirmText;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    /** The only type is MM_DD_E_HH_MM, and show(Activity) is given the Activity to show in. */
    public TimePickerDialog(Activity activity, PickerType pickerType) {
    }

    public void setTimePickerDialogCallback(TimePickerDialogCallback callback) {
        this.callback = callback;
    }

    public void showClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setInitialPickerTime(long time) {
        this.initialTime = time;
    }

    public void setStartLimitTime(long time) {
        this.startLimitTime = time;
    }

    /** The text of the confirm button of the dialog that is showing. */
    public void setConfirmText(String text) {
        this.confirmText = text;
        if (dialog != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(text);
        }
    }

    public void show(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens at the later of the two times, so the pickers do not start before the
        // limit; with no limit (0) the initial time is used.
        calendar.setTimeInMillis(Math.max(initialTime, startLimitTime));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (startLimitTime > 0) {
            // Rounds the limit down to a whole minute for the date picker's floor; for example,
            // 90,500 ms becomes 60,000 ms.
            datePicker.setMinDate(startLimitTime - startLimitTime % 60000);
        }
        timePicker = new TimePicker(activity);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        content.addView(datePicker);
        content.addView(timePicker);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(confirmText != null ? confirmText : activity.getString(R.string.button_confirm), (d, which) -> pick());
        if (showClear) {
            builder.setNeutralButton(R.string.time_picker_clear, (d, which) -> {
                if (callback != null) {
                    callback.onClear();
                }
            });
        }
        dialog = builder.show();
    }

    /** The picked time, raised to the start limit. */
    private void pick() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the picked time lands on a whole minute.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute());
        // The time picker has no minimum, so an earlier time on the limit's own day is raised
        // here. For example, with a limit at 10:05:30, picking 10:05 yields the limit itself.
        long time = Math.max(calendar.getTimeInMillis(), startLimitTime);
        if (callback != null) {
            callback.onPicked(time);
        }
    }
}
