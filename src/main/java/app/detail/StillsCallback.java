/*
 * Accepts any BaseDetailFragment, and DramaDetailFragment passes itself when it requests stills.
 * The callback keeps only that reference.
 */
package app.detail;

import android.view.View;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.StillsData;

/**
 * Sends stills results to the fragment. On failure it hides stillsView itself.
 */
public final class StillsCallback implements IRequestResult {
    public StillsCallback(BaseDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final BaseDetailFragment fragment;

    @Override
    public final void onFail(Integer code, String fail) {
        BaseDetailFragment fr = this.fragment;
        fr.stillsView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(String text, Object result) {
        // The result must be a StillsData or the cast throws; a null passes through to
        // onStillsLoaded, which DramaDetailFragment ignores.
        StillsData data = (StillsData) result;
        BaseDetailFragment fr = this.fragment;
        fr.onStillsLoaded(data);
    }
}
