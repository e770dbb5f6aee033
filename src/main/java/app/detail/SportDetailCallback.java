/*
 * Fills the sport detail fragment's description from a CompetitionDetailData result, with a
 * 120-character preview and expand toggles for longer text, and hides the description when the
 * request fails.
 */
package app.detail;

import android.view.View;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.CompetitionDetailData;

public final class SportDetailCallback implements IRequestResult {

	public final SportDetailFragment fragment;

	public SportDetailCallback(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(String tip, Object result) {

		CompetitionDetailData data = (CompetitionDetailData) result;
		if (data instanceof CompetitionDetailData) {
			fragment.descView.setVisibility(View.VISIBLE);
			// Unlike the movie page, short text makes the button INVISIBLE, so it keeps its space
			// in the layout. An empty desc leaves the text and listeners as they were.
			if (data.desc.length() > 120) {
				fragment.descButton.setVisibility(View.VISIBLE);
				fragment.introductionView.setText(data.desc.substring(0, 120) + "...");
				fragment.introductionView.setTag(0);
				fragment.descMoreLayout.setOnClickListener(new SportDescToggleListener(fragment, data));
				fragment.descLayout.setOnClickListener(new SportDescToggleListenerTwin(fragment, data));
			} else if (data.desc.length() > 0) {
				fragment.descButton.setVisibility(View.INVISIBLE);
				fragment.descMoreLayout.setOnClickListener(null);
				fragment.descLayout.setOnClickListener(null);
				fragment.introductionView.setText(data.desc);
			}
		}
	}

	@Override
	public final void onFail(Integer code, String tip) {

		// Only the description section is hidden; the stills and play-time sections are handled by
		// their own requests.
		fragment.descView.setVisibility(View.GONE);

	}

}
