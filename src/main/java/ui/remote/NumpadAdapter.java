/*
 * Binds a remote's numeric keypad to grid cells. A null item becomes an invisible placeholder,
 * while a real key shows its name and mode icon. Tapping a cell sends its key through the
 * RemoteKeySender attached during binding.
 */
package ui.remote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldeno.app.model.entity.RemoteKey;
import com.zte.remotecontroller.R;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;

import ui.RemoteKeySender;

import decor.ButtonDecorator;

public final class NumpadAdapter extends SimpleAdapter<RemoteKey> {
    public final RemoteKeySender acManagerHolder = new RemoteKeySender();
    public int modeIndex;

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_numpad;
    }

    @Override
    public final void bindView(ViewGroup viewGroup, View view, final RemoteKey remoteKey, SparseViewHolder sparseViewHolder, int position) {
        super.bindView(viewGroup, view, remoteKey, sparseViewHolder, position);
        this.acManagerHolder.attach(view);
        TextView textView = sparseViewHolder.getTextView(R.id.tv);
        boolean hasKey = true;
        // Size unit 2 is scaled pixels. The "-/--" key gets 15, and every other key and every null
        // slot gets 26.6.
        textView.setTextSize(2, (remoteKey == null || !"-/--".equals(remoteKey.fkey)) ? 26.6f : 15.0f);
        if (remoteKey == null) {
            hasKey = false;
        }
        textView.setVisibility(hasKey ? View.VISIBLE : View.INVISIBLE);
        if (remoteKey != null) {
            ButtonDecorator.setModeIcon(sparseViewHolder.getImageView(R.id.iv_mode), this.modeIndex);
            textView.setText(remoteKey.fname);
        }
        // The listener is set even for null slots. Tapping a blank still resets modeIndex and
        // refreshes the grid, but sends nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                NumpadAdapter.this.modeIndex = 0;
                NumpadAdapter.this.notifyDataSetChanged();
                RemoteKey key = remoteKey;
                if (key != null) {
                    NumpadAdapter.this.acManagerHolder.sendKey(remoteKey);
                }
            }
        });
    }
}
