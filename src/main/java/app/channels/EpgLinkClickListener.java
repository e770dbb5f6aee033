/*
 * Opens the adapter's playUrl through AppState.openUrl, reading the field at click time so later
 * changes to it apply.
 */
package app.channels;

import android.view.View;

import state.AppState;

public final class EpgLinkClickListener implements View.OnClickListener {

    public final EpgAdapter adapter;

    @Override
    public final void onClick(View v) {
        String playUrl = adapter.playUrl;
        AppState.openUrl(v.getContext(), playUrl);
    }

    public EpgLinkClickListener(EpgAdapter adapter) {
        this.adapter = adapter;
    }
}
