/*
 * Shows a bottom-styled dialog listing choices, reports the chosen one and closes. onCreateView
 * reads the arguments "curselect", "choices", "title" and "desc" to fill one reused adapter, the
 * title and the description, then wires the adapter's click listener. A click passes the item's
 * stored position to itemSelectListener, which onAttach takes from the host context when that
 * context implements ItemSelectListener, and then dismisses the dialog.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import badge.Badge;
import app.device.list.MainMenuAdapter;
import app.dialog2.DialogWindowHelper;

import com.seldeno.app.view.WrapListView;

import java.util.ArrayList;

public class ListPopupFragment extends DialogFragment {

    public TextView titleView;
    public TextView descView;
    public final MainMenuAdapter adapter;
    public ItemSelectListener itemSelectListener;
    public ArrayList choices;

    /**
     * One adapter per fragment, reused each time onCreateView inflates a new view.
     */
    public ListPopupFragment() {
        super();
        adapter = new MainMenuAdapter();
    }

    /**
     * Returning 0 makes onCreateView take the title from the "title" argument; any positive resource id
     * overrides it.
     */
    public int getTitleResId() {
        return 0x0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zte.remotecontroller.R.layout.fragment_main_popup, container, false);
        titleView = view.findViewById(com.zte.remotecontroller.R.id.tv_title);
        descView = view.findViewById(com.zte.remotecontroller.R.id.tv_desc);
        RecyclerView rv = (WrapListView) view.findViewById(com.zte.remotecontroller.R.id.lv_menu_items);
        rv.setAdapter(adapter);
        Bundle args = getArguments();
        // Missing arguments or a missing key both give -1, meaning no row is selected.
        int id = args == null ? -1 : args.getInt("curselect", -1);
        args = getArguments();
        if (args != null) {
            // Without arguments, choices keeps its earlier value; the list must hold PopupItem
            // objects because clicks cast adapter items to that type.
            choices = args.getParcelableArrayList("choices");
        }
        adapter.selectedPosition = id;
        adapter.notifyDataSetChanged();
        applyChoices(adapter);
        int title = getTitleResId();
        if (title > 0) {
            titleView.setText(title);
        } else {
            Badge.bindText(getArguments(), "title", titleView);
        }
        args = getArguments();
        if (args != null) {
            // The description view is shown only when bindText returns a positive value and is
            // hidden otherwise.
            int line = Badge.bindText(args, "desc", descView);
            descView.setVisibility(line <= 0 ? View.GONE : View.VISIBLE);
        }
        adapter.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                Bundle args = getArguments();
                if (args != null) {
                    args.getInt("index", -1);
                }
                if (itemSelectListener != null) {
                    PopupItem item = (PopupItem) adapter.getItem(p);
                    // The listener receives the item's own position, not the row index: a row at
                    // index 2 holding a PopupItem with position 5 reports 5.
                    int position = item.position;
                    itemSelectListener.onItemSelected(ListPopupFragment.this, position);
                }
                // Dismisses on every click, whether or not a listener is set.
                dismiss();
            }
        };
        return view;
    }

    public void applyChoices(MainMenuAdapter adapter) {
        if (choices != null) {
            adapter.replaceAll(choices);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart() so the dialog has already been shown when the bottom style is
        // applied.
        DialogWindowHelper.applyBottomStyle(this);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A listener assigned directly to the field is kept when the host context does not
        // implement the interface.
        if (context instanceof ItemSelectListener) {
            this.itemSelectListener = (ItemSelectListener) context;
        }
    }

    public interface ItemSelectListener {
        void onItemSelected(ListPopupFragment popup, int position);
    }

}
