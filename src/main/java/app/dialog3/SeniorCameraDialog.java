/*
 * Builds the advanced camera timer dialog with three rows: count, delay and interval. Each row
 * opens a TimeChooserFragment whose TimeChooseListener writes the pick back into this dialog.
 * Delay and interval keep hour, minute and second in int arrays and show them as padded times.
 * Count keeps one number in defaultValue and shows it as plain text. The builder supplies the
 * cancel, confirm and message string ids.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.timepicker.TimeChooserFragment;
import com.zte.remotecontroller.R;

public class SeniorCameraDialog extends ConfirmDialog {

    public TextView delayTextView;
    public TextView intervalTextView;
    public TextView countTextView;
    /**
     * Each array holds hour, minute and second; TimeChooseListener holds the same array and writes
     * the chosen values into it in place.
     */
    public final int[] delayValues = new int[]{0, 0, 0};
    public final int[] intervalValues = new int[]{0, 0, 0};
    public View intervalLayout;
    public View delayLayout;
    /**
     * The count starts at 1 and is replaced by the hour picker's value after each count pick.
     */
    public int defaultValue = 1;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_dlg_camera_senior;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView textView = (TextView) view.findViewById(R.id.tv_delay);
        delayTextView = (TextView) view.findViewById(R.id.tv_delay_time);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_interval);
        intervalTextView = (TextView) view.findViewById(R.id.tv_interval_time);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_count);
        countTextView = (TextView) view.findViewById(R.id.tv_count_time);
        intervalLayout = view.findViewById(R.id.ll_interval);
        delayLayout = view.findViewById(R.id.ll_delay);

        // The count row passes null values, which makes TimeChooseListener treat the pick as a
        // single number; types 2 and 3 mark delay and interval.
        view.findViewById(R.id.ll_count).setOnClickListener(v -> openTimePicker(SeniorCameraDialog.this, countTextView, null, 1));
        delayLayout.setOnClickListener(v -> openTimePicker(SeniorCameraDialog.this, delayTextView, delayValues, 2));
        intervalLayout.setOnClickListener(v -> openTimePicker(SeniorCameraDialog.this, intervalTextView, intervalValues, 3));
        countTextView.setText(defaultValue + "");
        return view;
    }

    public static void openTimePicker(SeniorCameraDialog dialog, TextView textView, int[] values, int type) {
        dialog.getActivity();
        TimeChooserFragment.ChooseTimeFactory instance = new TimeChooserFragment.ChooseTimeFactory(type);
        // The picker opens on the stored h/m/s; for count, only the hour field is seeded, from
        // defaultValue.
        if (values != null) {
            instance.valueHour = values[0];
            instance.valueMinute = values[1];
            instance.valueSecond = values[2];
        } else {
            instance.valueHour = dialog.defaultValue;
        }
        instance.listener = new TimeChooseListener(dialog, values, textView);
        // Uses the child fragment manager, so the picker is nested under this dialog.
        instance.show(dialog.getChildFragmentManager(), "ChooseTimeDlgFragment");
    }

    /**
     * Pads single digits only, for example 7 gives "07" and 12 gives "12".
     */
    public static String padTwoDigits(SeniorCameraDialog dialog, int num) {
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    public static final class SeniorCameraDialogBuilder extends ConfirmDialogBuilder {

        public SeniorCameraDialogBuilder() {
            super(0);
            // These string ids are written into the argument Bundle by the base putArgs under the
            // message, cancel and confirm keys.
            cancelArgs.value = R.string.dialog_cancel;
            confirmArgs.value = R.string.dialog_timer_start;
            messageArgs.value = R.string.dialog_camera_senior;
        }

        @Override
        public final ConfirmDialog create() {
            return new SeniorCameraDialog();
        }

        @Override
        public final void putArgs(Bundle args) {
            super.putArgs(args);
        }

    }
}
