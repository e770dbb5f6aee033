/*
 * Relays the reply to the count request made by DramaDetailFragment: a success result is cast to
 * ObjectCounter and passed to onCountLoaded, and a failure hides the episode section.
 */
package app.detail;

import android.view.View;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.ObjectCounter;

public final class CountCallback implements IRequestResult {
    public CountCallback(BaseDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final BaseDetailFragment fragment;

    @Override
    public final void onFail(Integer code, String fail) {
        BaseDetailFragment fr = this.fragment;
        // Hiding is skipped when episodeView has not been assigned.
        if (fr.episodeView != null) {
            fr.episodeView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSuccess(String text, Object result) {
        // A null result passes the cast and is then ignored by the instanceof test in
        // DramaDetailFragment.onCountLoaded.
        ObjectCounter data = (ObjectCounter) result;
        BaseDetailFragment fr = this.fragment;
        fr.onCountLoaded(data);
    }
}
