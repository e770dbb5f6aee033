/*
 * Same expand/collapse toggle as MovieDescToggleListener, attached to descLayout instead of
 * descMoreLayout; both read and flip the same tag on introductionView, so either area keeps them
 * in step.
 */
package app.detail;

import android.view.View;

import com.seldeno.app.data.MovieDetailData;
import com.zte.remotecontroller.R;

public final class MovieDescToggleListenerTwin implements View.OnClickListener {
	public final MovieDetailFragment fragment;
	public final MovieDetailData data;

	public MovieDescToggleListenerTwin(MovieDetailFragment fragment, MovieDetailData data) {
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
			// Collapsing assumes desc exceeds 120 characters, which holds because the callback
			// installs this listener only in that case.
			fragment.introductionView.setText(data.desc
					.substring(0, 120)
					+ "...");
			fragment.descButton.setImageResource(R.drawable.detail_desc_down);
			fragment.introductionView.setTag(0);

		}

	}
}
