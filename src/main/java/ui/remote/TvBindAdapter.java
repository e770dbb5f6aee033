/*
 * Lists remote entities as a single-choice list of radio buttons. The chosen device id is kept in
 * selectedIndex, and clickedPosition records the clicked row. A click updates both and rebinds all
 * rows, so only rows whose deviceId matches show as checked.
 */
package ui.remote;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

import app.adapter.SimpleAdapter;
import app.adapter.SparseViewHolder;

public final class TvBindAdapter extends SimpleAdapter<RemoteEntity> {
    /**
     * -1 means no row has been clicked yet; isChecked tests for this.
     */
    public int clickedPosition = -1;
    /**
     * Starts at 0, so an entity with deviceId 0 shows as checked before any click.
     */
    public int selectedIndex;

    /**
     * True once a row has been clicked.
     */
    public boolean isChecked() {
        return clickedPosition != -1;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.adapter_bind_tv;
    }

    @Override
    public final void bindView(ViewGroup viewGroup, View view, final RemoteEntity entity, SparseViewHolder sparseViewHolder, final int position) {
        super.bindView(viewGroup, view, entity, sparseViewHolder, position);
        RadioButton radioButton = (RadioButton) sparseViewHolder.findView(R.id.rb);
        Drawable buttonDrawable = radioButton.getButtonDrawable();
        if (buttonDrawable != null) {
            // move the check mark to the right side of the text
            buttonDrawable.setBounds(0, 0, ActivityStarter.dpToPx(24), ActivityStarter.dpToPx(24));
            radioButton.setCompoundDrawables(null, null, buttonDrawable, null);
            radioButton.setButtonDrawable(null);
        }
        radioButton.setChecked(this.selectedIndex == entity.deviceId);
        radioButton.setText(entity.name);
        // The radio button ignores touches, so only the row's listener changes the selection.
        radioButton.setClickable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TvBindAdapter.this.selectedIndex = entity.deviceId;
                TvBindAdapter.this.clickedPosition = position;
                TvBindAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
