/*
 * Saves the clicked row's position in the adapter's replacePosition, then starts
 * LineUpEditChooseChActivity for a result with request code 3, so replacePosition still names that
 * row when the result returns.
 */
package app.channels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.seldeno.app.activity.seltevex.LineUpEditChooseChActivity;

public final class ChooseChannelClickListener implements View.OnClickListener {

    public final ChannelEditAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        adapter.replacePosition = position;
        // The cast needs the view's context to be an Activity; any other context throws
        // ClassCastException.
        Activity activity = (Activity) v.getContext();
        activity.startActivityForResult(new Intent(activity, LineUpEditChooseChActivity.class), 3);
    }

    public ChooseChannelClickListener(ChannelEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
