/*
 * Expands or collapses the description when its text area is clicked. The Integer tag on descText
 * holds the state: 0 shows the first 120 characters plus "...", 1 shows all of descContent, and
 * the arrow icon follows.
 */
package app.detail;

import android.view.View;

import com.zte.remotecontroller.R;

public final class DescToggleListener implements View.OnClickListener { 
   public final TvShowDetailFragment fragment;

	public DescToggleListener(TvShowDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
        if ((Integer) fragment.descText.getTag() == 0) {
            fragment.descButton.setImageResource(R.drawable.detail_desc_up);
            fragment.descText.setText(fragment.descContent);
            fragment.descText.setTag(1);
        } else {
            fragment.descButton.setImageResource(R.drawable.detail_desc_down);
            // SectionDataCallback attaches this listener only when descContent is longer than 120
            // characters, so the substring has enough input.
            fragment.descText.setText(fragment.descContent.substring(0, 120) + "...");
            fragment.descText.setTag(0);
        }
	}
}
