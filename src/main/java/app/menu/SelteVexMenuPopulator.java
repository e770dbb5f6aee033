/*
 * Inflates menu_seltevex and binds its four items. The time item opens a SelteVexTimeFragment list
 * with this object as listener, and the other three start a screen for the current box through
 * openForBox. onItemSelected turns the chosen position into a time, either at once or through a
 * TimeChooserFragment whose TimeSetFilter gets the fragment and the calendar. The immediate cases
 * reload the wall through updateProgram with the time formatted as yyyyMMddHHmmss.
 */
package app.menu;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.seldeno.app.activity.SearchActivity;
import com.seldeno.app.activity.seltevex.LineupChangeActivity;
import com.seldeno.app.activity.seltevex.LineupEditActivity;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.popup.ListPopupFragment;
import app.seltevex.SelteVexFragment;
import app.seltevex.TimeSetFilter;
import app.ui.timepicker.SelteVexTimeFragment;
import app.ui.timepicker.TimeChooserFragment;
import state.AppState;

/**
 * The programme wall's option menu: one item that shows the wall at another time, now, at prime
 * time or at a day and time chosen in the week picker; one that opens the lineup edit screen;
 * one that changes to another lineup of the operator; one that searches programmes and channels.
 */
public final class SelteVexMenuPopulator implements MenuPopulator, MenuItem.OnMenuItemClickListener,
        ListPopupFragment.ItemSelectListener {
    public final SelteVexFragment fragment;
    public final MenuInflater inflater;

    public SelteVexMenuPopulator(SelteVexFragment fragment, MenuInflater inflater) {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public void populate(Menu menu) {
        inflater.inflate(R.menu.menu_seltevex, menu);
        // This object handles the time item through onMenuItemClick.
        menu.findItem(R.id.menu_item_seltevex_time).setOnMenuItemClickListener(this);
        menu.findItem(R.id.menu_item_lineup_edit).setOnMenuItemClickListener(item -> openForBox(LineupEditActivity.class));
        menu.findItem(R.id.menu_item_lineup_change).setOnMenuItemClickListener(item -> openForBox(LineupChangeActivity.class));
        menu.findItem(R.id.menu_item_seltevex_search).setOnMenuItemClickListener(item -> openForBox(SearchActivity.class));
    }

    /**
     * Opens a screen of the open set-top box's guide: the lineup screens, which load and save its
     * lineup, or the search, whose "type" it leaves unset, so that it searches programmes.
     */
    private boolean openForBox(Class<?> screen) {
        Intent intent = new Intent(fragment.getActivity(), screen);
        // The device id is read from AppState.saveTask at click time, so a remote must be held
        // there by then.
        fragment.startActivity(intent.putExtra("did", AppState.saveTask.remote.deviceId));
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A new popup is made on each click; it reports the chosen position to onItemSelected.
        SelteVexTimeFragment popup = new SelteVexTimeFragment();
        popup.itemSelectListener = this;
        popup.show(fragment.getChildFragmentManager(), "seltevex_time");
        return true;
    }

    /**
     * Choice 0 is now, 1 prime time (20:00 today), 2 opens the day and time picker.
     */
    @Override
    public void onItemSelected(ListPopupFragment popup, int position) {
        // One calendar is taken first and used for every choice, so "now" means the moment of
        // selection. Any position other than 1 or 2 acts as now.
        Calendar now = Calendar.getInstance();
        if (position == 2) {
            TimeChooserFragment.ChooseTimeFactory factory = new TimeChooserFragment.ChooseTimeFactory(0);
            // Calendar counts Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
            // Saturday.
            factory.valueWeek = now.get(Calendar.DAY_OF_WEEK) - 1;
            factory.valueHour = now.get(Calendar.HOUR_OF_DAY);
            factory.valueMinute = now.get(Calendar.MINUTE);
            // The filter gets the same calendar whose day and time prefilled the picker.
            factory.listener = new TimeSetFilter(fragment, now);
            factory.show(fragment.getChildFragmentManager(), "choose_time");
            return;
        }
        if (position == 1) {
            // Prime time keeps today's date and sets 20:00:00. A selection at 09:15 gives that day
            // at 20:00:00, and so does one at 22:30, which is then already past.
            now.set(Calendar.HOUR_OF_DAY, 20);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
        }
        // Only choices 0 and 1 get here. For choice 1 the string ends in 200000; choice 0 keeps
        // the current seconds.
        fragment.updateProgram(new SimpleDateFormat("yyyyMMddHHmmss").format(now.getTime()));
    }
}
