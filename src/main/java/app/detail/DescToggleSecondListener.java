/*
 * Runs the same expand and collapse toggle as DescToggleListener, but on the "more" area
 * (descMoreLayout). Both listeners read and flip the same tag on descText, so a click on either
 * area continues from the state the other left.
 */
package app.detail;

import android.view.View;

import com.zte.remotecontroller.R;

public final class DescToggleSecondListener implements View.OnClickListener {    
   public final TvShowDetailFragment fragment;
   
	public DescToggleSecondListener(TvShowDetailFragment fragment) {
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
            fragment.descText.setText(fragment.descContent.substring(0, 120) + "...");
            fragment.descText.setTag(0);
        }
	}
}
