/*
 * Handles confirm on a time picker opened by SeniorCameraDialog. With null values (the count row),
 * the hour picker's number becomes dialog.defaultValue and is shown as plain text. Otherwise the
 * three pickers are padded and joined, for example 1, 5 and 30 give "01:05:30", and the same
 * numbers are stored in the shared array. Returning false lets the picker close.
 */
package app.dialog3;

import android.widget.TextView;

import app.ui.timepicker.TimeChooserFragment;

public final class TimeChooseListener implements ConfirmDialog.ConfirmListener {

    public final SeniorCameraDialog dialog;
    public final int[] values;
    public final TextView display;

    public TimeChooseListener(SeniorCameraDialog dialog, int[] values, TextView display) {
        this.dialog = dialog;
        this.values = values;
        this.display = display;
    }

    @Override
    public final boolean onConfirm(ConfirmDialog confirmDialog) {
        // The cast holds because openTimePicker attaches this listener only to a
        // TimeChooserFragment.
        TimeChooserFragment x = (TimeChooserFragment) confirmDialog;
        if (values == null) {
            dialog.defaultValue = x.hourPicker.getValue();
            display.setText(x.hourPicker.getValue() + "");
        } else {
            display.setText(SeniorCameraDialog.padTwoDigits(dialog, x.hourPicker.getValue()) + ":"
                    + SeniorCameraDialog.padTwoDigits(dialog, x.minutePicker.getValue()) + ":"
                    + SeniorCameraDialog.padTwoDigits(dialog, x.secondPicker.getValue()));
            values[0] = x.hourPicker.getValue();
            values[1] = x.minutePicker.getValue();
            values[2] = x.secondPicker.getValue();
        }
        return false;
    }
}
