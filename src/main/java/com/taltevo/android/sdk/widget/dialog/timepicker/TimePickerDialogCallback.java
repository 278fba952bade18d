package com.taltevo.android.sdk.widget.dialog.timepicker;

/** The answer of a TimePickerDialog: a time picked (epoch milliseconds) or the value cleared. */
public interface TimePickerDialogCallback {
    void onPicked(long time);

    void onClear();
}
