/*
 * Handles the reply to the show's base-data request. On success it stores the column description
 * in the fragment and starts the section-data request, passing itself to SectionDataCallback so
 * that callback reaches the same fragment. On failure it hides the description block.
 */
package app.detail;

import android.text.TextUtils;
import android.view.View;

import com.hzy.tvmao.control.KKSpecControl;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.TvcolumnDetailData;

public final class ColumnDetailCallback implements IRequestResult { 
   public final TvShowDetailFragment fragment;
   
	public ColumnDetailCallback(TvShowDetailFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onFail(Integer integer, String s) {
        fragment.descView.setVisibility(View.GONE);
    }

	@Override
	public void onSuccess(String s, Object column0) {
        TvcolumnDetailData columnDetailData = (TvcolumnDetailData) column0;
        // An empty desc leaves descContent as it was, and SectionDataCallback may still replace
        // it.
        if (!TextUtils.isEmpty(columnDetailData.desc)) {
        	fragment.descContent = columnDetailData.desc;
        }
        KKSpecControl.getTVShowSectionData(fragment.programResId, new SectionDataCallback(this));
    }
}
