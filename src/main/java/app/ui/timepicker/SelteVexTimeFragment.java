/*
 * Popup list fragment offering three time choices: the current clock time plus two fixed options
 * from string resources. Each item's id is its position in the list, and the adapter's contents
 * are replaced in one call.
 */
package app.ui.timepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zte.remotecontroller.R;

import badge.Badge;
import app.device.list.MainMenuAdapter;
import app.popup.ListPopupFragment;
import app.popup.PopupItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class SelteVexTimeFragment extends ListPopupFragment
{

    @Override
    public final int getTitleResId()
    {
        return R.string.choose_seltevex_time;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

    @Override
    public final void applyChoices(MainMenuAdapter mainmenuadapter)
    {
        // 24-hour pattern read at the moment choices are applied, so a quarter past two in the
        // afternoon renders as 14:15.
        DateFormat format = new SimpleDateFormat("HH:mm");
        String[] ss = {
                String.format(getString(R.string.dlg_item_epg_current_time), format.format(new Date())),
                getString(R.string.dlg_item_epg_gold_time), getString(R.string.dlg_item_epg_other_time)
        };

        ArrayList<PopupItem> list = new ArrayList<>();
        for(String item : Arrays.asList(ss))
        {
            // list.size() is taken before the add, so the ids come out as 0, 1 and 2 in the order
            // of ss.
            list.add(new PopupItem(list.size(), new Badge(item)));
        }

        mainmenuadapter.replaceAll(list);
    }

}
