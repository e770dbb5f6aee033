/*
 * Applies the same collapse and expand toggle as DescButtonClickListener, but is attached to the
 * description layout itself. Tapping either area flips the shared descView tag, so both stay in
 * step.
 */
package app.detail;

import android.view.View;

import com.seldeno.app.data.DramaDetailData;
import com.zte.remotecontroller.R;

public final class DescLayoutClickListener implements View.OnClickListener {
    public final DramaDetailFragment fragment;
    public final DramaDetailData data;

    @Override
    public final void onClick(View view) {
        // The tag must already hold 0 or 1; RoleInfoCallback sets 0 before attaching this
        // listener.
        if ((Integer) this.fragment.descView.getTag() == 0) {
            this.fragment.descView.setText(this.data.desc);
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            this.fragment.descView.setTag(1);
        } else {
            this.fragment.descView.setText(this.data.desc.substring(0, 120) + "...");
            this.fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            this.fragment.descView.setTag(0);
        }

    }

    public DescLayoutClickListener(DramaDetailFragment fragment, DramaDetailData data) {
        this.fragment = fragment;
        this.data = data;
    }
}
