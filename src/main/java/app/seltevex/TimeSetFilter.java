/*
 * Confirm handler for the time chooser. It builds a moment from the picked hour, minute and second
 * and a day offset from the week picker. It then asks SelteVexFragment to reload the program wall
 * for that moment, formatted as a yyyyMMddHHmmss string.
 */
package app.seltevex;

import app.dialog3.ConfirmDialog;
import app.ui.timepicker.TimeChooserFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeSetFilter implements ConfirmDialog.ConfirmListener {
    public final SelteVexFragment owner;
    public final Calendar calendar;

    public TimeSetFilter(SelteVexFragment selteVexFragment, Calendar calendar) {
        this.owner = selteVexFragment;
        this.calendar = calendar;
    }

    @Override
    public final boolean onConfirm(ConfirmDialog confirmDialog) {
        TimeChooserFragment timeChooserFragment;
        timeChooserFragment = (TimeChooserFragment)confirmDialog;
        // This fresh calendar starts at the current moment and is the one that is adjusted and
        // formatted below.
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        this.calendar.setTime(now);
        // Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE and 13 is SECOND. The week picker counts
        // days from its first value, today, so the date moves that many days ahead.
        calendar.set(11, timeChooserFragment.hourPicker.getValue());
        calendar.set(12, timeChooserFragment.minutePicker.getValue());
        calendar.set(13, timeChooserFragment.secondPicker.getValue());
        // Example: picking 21:30:00 with the week picker two above its minimum gives the day after
        // tomorrow at 21:30:00, which ends in "213000" once formatted.
        calendar.add(Calendar.DATE, timeChooserFragment.weekPicker.getValue() - timeChooserFragment.weekPicker.getMinValue());
        DateFormat selectDay = new SimpleDateFormat("yyyyMMddHHmmss");
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String string = selectDay.format(calendar.getTime());
        simpleDateFormat.format(calendar.getTime());

        owner.updateProgram(string);
        return false;
    }
}
