/*
 * Toggles a sport event's description between a 120-character preview with "..." and the full
 * text, keeping the state as an integer tag on introductionView (0 collapsed, 1 expanded) and
 * switching the arrow icon.
 */
package app.detail;

import android.view.View;

import com.seldeno.app.data.CompetitionDetailData;
import com.zte.remotecontroller.R;

public final class SportDescToggleListener implements View.OnClickListener {

	public final SportDetailFragment fragment;
	public final CompetitionDetailData data;
	
	public SportDescToggleListener(SportDetailFragment fragment, CompetitionDetailData data) {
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
			// substring(0, 120) needs desc longer than 120 characters, which SportDetailCallback
			// ensures by attaching this listener only then.
			fragment.introductionView.setText(data.desc
					.substring(0, 120)
					+ "...");
			fragment.descButton.setImageResource(R.drawable.detail_desc_down);
			fragment.introductionView.setTag(0);
		}
	}

}
