/*
 * Confirm dialog with number pickers for week day, hour, minute and second. The nested builder
 * picks which pickers show and their starting values from a factory type and writes them into the
 * argument bundle under fixed keys; onCreateView reads the same keys back to configure the
 * pickers. The hour picker is always given a 0 to 23 range, minute and second get 0 to 59, and the
 * week picker offers only three consecutive days starting at the given day.
 */
package app.ui.timepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.zte.remotecontroller.R;

import app.dialog3.ConfirmDialog;

public class TimeChooserFragment extends ConfirmDialog
{
    /**
     * Assigned in onCreateView, so they are null until the view has been created.
     */
    public NumberPicker hourPicker, weekPicker, minutePicker, secondPicker;

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        hourPicker = view.findViewById(R.id.np_hour);
        weekPicker = view.findViewById(R.id.np_week);
        minutePicker = view.findViewById(R.id.np_minute);
        secondPicker = view.findViewById(R.id.np_sec);
        Bundle bundle1 = getArguments();
        boolean flag = bundle1.getBoolean("showweek", false);
        boolean flag1 = bundle1.getBoolean("showsecond", false);
        boolean flag2 = bundle1.getBoolean("showMin", false);
        // Each value falls back to -1 when its key is absent; the builder's putArgs writes all
        // four keys.
        int i = bundle1.getInt("vweek", -1);
        int j = bundle1.getInt("vhour", -1);
        int k = bundle1.getInt("vmin", -1);
        int l = bundle1.getInt("vsec", -1);
        weekPicker.setVisibility(flag ? View.VISIBLE : View.GONE);
        secondPicker.setVisibility(flag1 ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(flag2 ? View.VISIBLE : View.GONE);
        if (flag)
        {
            String as[] = getResources().getStringArray(R.array.weeks_list_7_gl);
            // The range is i to i + 2 rather than 0 to 6, so picker values equal day indices; for
            // example, i = 5 shows the labels at 5, 6 and 0.
            weekPicker.setMinValue(i);
            weekPicker.setMaxValue(i + 2);
            NumberPicker numberpicker = weekPicker;
            String as1[] = new String[3];
            for (int i1 = 0; i1 < 3; i1++)
            {
                int k1 = i + i1;
                // k1 reaches at most i + 2, so for i from 0 to 6 one subtraction of 7 keeps the
                // index inside the seven labels.
                if (k1 < 7)
                {
                    as1[i1] = as[k1];
                } else
                {
                    // wrap around to the start of the week
                    as1[i1] = as[k1 - 7];
                }
            }

            // Three labels match the range size max - min + 1 set above, which NumberPicker
            // requires of displayed values.
            numberpicker.setDisplayedValues(as1);
            weekPicker.setValue(i);
        }
        if (flag1)
        {
            secondPicker.setMinValue(0);
            secondPicker.setMaxValue(59);
            secondPicker.setValue(l);
        }
        if (flag2)
        {
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);
            minutePicker.setValue(k);
        }
        // Configured regardless of the flags, so every factory type gets an hour choice.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(j);
        return view;
    }

    @Override
    public final int getLayoutResId()
    {
        return R.layout.fragment_dlg_choose_time;
    }

    public static final class ChooseTimeFactory extends ConfirmDialog.ConfirmDialogBuilder
    {
        public boolean showWeek;

        public boolean showSecond;

        public boolean showMinute;

        /**
         * Unassigned values stay at the int default of 0; valueWeek is the first of the three days
         * offered.
         */
        public int valueWeek;

        public int valueHour;

        public int valueMinute;

        public int valueSecond;

        /**
         * Type 0 shows week, hour and minute; type 1 shows hour only; types 2 and 3 show hour,
         * minute and second with a delay or interval message; any other type keeps the defaults
         * below and sets no message.
         */
        public ChooseTimeFactory(int factoryType)
        {
            super(0);
            showWeek = false;
            showSecond = true;
            showMinute = true;

            // CHOOSE TIME
            if (factoryType == 0)
            {
                messageArgs.value = R.string.choose_time;
                showWeek = true;
                showSecond = false;
            // DELAY - INTERVAL
            } else if (factoryType == 2 || factoryType == 3)
            {
                messageArgs.value = factoryType == 2 ? R.string.choose_delay
                        : R.string.choose_interval;
                showWeek = false;
                showSecond = true;
            // CHOOSE COUNT
            } else if (factoryType == 1)
            {
                messageArgs.value = R.string.choose_count;
                showWeek = showSecond = showMinute = false;
            }
        }

        @Override
        public final ConfirmDialog create()
        {
            return new TimeChooserFragment();
        }

        @Override
        public final void putArgs(Bundle args)
        {
            // Base arguments go in first; the key strings here must match the ones onCreateView
            // reads, including the odd showMin spelling.
            super.putArgs(args);
            args.putBoolean("showweek", showWeek);
            args.putBoolean("showsecond", showSecond);
            args.putBoolean("showMin", showMinute);
            args.putInt("vweek", valueWeek);
            args.putInt("vhour", valueHour);
            args.putInt("vmin", valueMinute);
            args.putInt("vsec", valueSecond);
        }
    }

}
