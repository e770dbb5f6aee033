/*
 * Toggles the drama description between its full text and a 120-character preview when the "more"
 * row is tapped. It keeps the state in descView's tag, 0 for collapsed and 1 for expanded, and
 * swaps the arrow icon to match.
 */
package app.detail;

import android.view.View;

import com.seldeno.app.data.DramaDetailData;
import com.zte.remotecontroller.R;

public final class DescButtonClickListener implements View.OnClickListener {
    public final DramaDetailFragment fragment;
    public final DramaDetailData data;

    @Override
    public final void onClick(View view) {
        if ((Integer) this.fragment.descView.getTag() == 0) {
            this.fragment.descView.setText(this.data.desc);
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            this.fragment.descView.setTag(1);
        } else {
            // This listener is attached only when desc is longer than 120 characters, so
            // substring(0, 120) stays in range.
            this.fragment.descView.setText(this.data.desc.substring(0, 120) + "...");
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            this.fragment.descView.setTag(0);
        }

    }

    public DescButtonClickListener(DramaDetailFragment fragment, DramaDetailData data) {
        this.fragment = fragment;
        this.data = data;
    }
}
