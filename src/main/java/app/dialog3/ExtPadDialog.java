/*
 * Shows remote keys in a grid at the bottom of the screen. Type 0 uses an ExpandKeyAdapter sized
 * by the grid's span count, and any other type uses a NumpadAdapter. newInstance packs the keys
 * and type into arguments, and onCreateView reads them, builds the adapter and fills it.
 * setSelectedIndex may be called before the view exists; it then only stores the index, and
 * onCreateView applies it to the new adapter.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.adapter.SimpleAdapter;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.view.MyGridView;
import com.zte.remotecontroller.R;
import ui.remote.ExpandKeyAdapter;
import ui.remote.NumpadAdapter;

import java.util.ArrayList;

public class ExtPadDialog extends DialogFragment {
    public MyGridView gridView;
    public SimpleAdapter<RemoteKey> adapter;

    public int type;
    public int selectedIndex;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 80 is Gravity.BOTTOM; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full
        // width and as tall as its content.
        lp.gravity = 80;
        lp.width = -1;
        lp.height = -2;
        lp.horizontalMargin = 0f;
        lp.verticalMargin = 0f;
        // Zero decor padding together with zero margins lets the sheet reach both screen edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_numpad_back);
        dialog.getWindow().setAttributes(lp);
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        if (adapter == null) return;
        // The adapter is always one of the two types built in onCreateView, so the else branch
        // casts to ExpandKeyAdapter.
        if (adapter instanceof NumpadAdapter) {
            NumpadAdapter adapter_ = (NumpadAdapter) adapter;
            adapter_.modeIndex = index;
            adapter_.notifyDataSetChanged();
        } else {
            ExpandKeyAdapter adapter_ = (ExpandKeyAdapter) adapter;
            adapter_.modeIndex = index;
            adapter_.notifyDataSetChanged();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments must be present; a missing type gives 0, the expand-key grid.
        type = args.getInt("type", 0);
        ArrayList<RemoteKey> keys = args.getParcelableArrayList("keys");

        View view = inflater.inflate(R.layout.dialog_extpad, container, false);
        gridView = view.findViewById(R.id.gv);
        // Only type 1 gets the wrap-content change below, although every non-zero type gets a
        // NumpadAdapter.
        adapter = type == 0 ? new ExpandKeyAdapter(gridView.getSpanCount()) : new NumpadAdapter();
        if (type == 1) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) gridView.getLayoutParams();
            lp.height = -2;
            // -1 is ConstraintLayout's UNSET, which drops the bottom constraint so the
            // wrap-content height takes effect.
            lp.bottomToTop = -1;
            gridView.setLayoutParams(lp);
        }
        view.<TextView>findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
        // Sets the mode before the adapter is attached and filled, so the first draw already uses
        // it.
        setSelectedIndex(selectedIndex);
        gridView.setAdapter(adapter);
        adapter.replaceAll(keys);
        return view;
    }

    public static ExtPadDialog newInstance(ArrayList<RemoteKey> keys, int type) {
        // For a numpad with more than nine keys, a copy gets a null entry at index 9. For example,
        // 11 keys become 12 entries, and the key that was at 9 moves to 10. The caller's list is
        // left unchanged.
        if (type == 1 && keys != null && keys.size() > 9) {
            keys = new ArrayList<>(keys);
            keys.add(9, null);
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("keys", keys);
        args.putInt("type", type);
        ExtPadDialog fragment = new ExtPadDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
