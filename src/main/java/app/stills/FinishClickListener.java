/*
 * Click listener that closes the StillsActivity it was given by calling finish on it, whichever
 * view was clicked.
 */
package app.stills;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {

    public final StillsActivity activity;

    public FinishClickListener(StillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
