/*
 * Same toggle as SportDescToggleListener, attached to descLayout; both flip the shared tag on
 * introductionView, so taps on either area stay in step.
 */
package app.detail;

import android.view.View;

import com.seldeno.app.data.CompetitionDetailData;
import com.zte.remotecontroller.R;

public final class SportDescToggleListenerTwin implements View.OnClickListener {

	public final SportDetailFragment fragment;
	public final CompetitionDetailData data;

	public SportDescToggleListenerTwin(SportDetailFragment fragment, CompetitionDetailData data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		if (((Integer) fragment.introductionView.getTag()) == 0) {
			fragment.introductionView.setText(data.desc);
			fragment.descButton.setImageResource(R.drawable.detail_desc_up);
			fragment.introductionView.setTag(1);
		} else {
			// Collapsing relies on desc being over 120 characters, the only case in which the
			// callback attaches this listener.
			fragment.introductionView.setText(data.desc
					.substring(0, 120)
					+ "...");
			fragment.descButton.setImageResource(R.drawable.detail_desc_down);
			fragment.introductionView.setTag(0);
		}
	}
}
