/*
 * Expands or collapses one guest grid. The clicked layout's Integer tag holds the state (0
 * collapsed, 1 expanded), the GuestsAdapter's expanded flag switches getCount between three and
 * the full role count, and the arrow icon follows.
 */
package app.detail;

import android.view.View;
import android.widget.ImageView;

import com.seldeno.app.view.GridViewEx;
import com.zte.remotecontroller.R;

import java.util.List;

public final class GuestsExpandListener implements View.OnClickListener {
    public final View tagView;
    public final GridViewEx grid;
    public final ImageView icon;
    
	public GuestsExpandListener(View view, GridViewEx gridex, ImageView image) {
		tagView = view;
		grid = gridex;
		icon = image;
	}

	@Override
	public void onClick(View view) {
        List roles = (List) grid.getTag();
        if ((Integer) tagView.getTag() == 0) {
            ((TvShowDetailFragment.GuestsAdapter) grid.getAdapter()).expanded = true;
            ((TvShowDetailFragment.GuestsAdapter) grid.getAdapter()).notifyDataSetInvalidated();
            tagView.setTag(1);
            icon.setImageResource(R.drawable.detail_desc_up);
        } else {
            ((TvShowDetailFragment.GuestsAdapter) grid.getAdapter()).expanded = false;
            ((TvShowDetailFragment.GuestsAdapter) grid.getAdapter()).notifyDataSetInvalidated();
            icon.setImageResource(R.drawable.detail_desc_down);
            tagView.setTag(0);
        }

	}
}
