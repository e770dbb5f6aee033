/*
 * Click handler for the extpad button; each click only calls showExtpad on the fragment it was
 * given.
 */
package app.remote;

import android.view.View;

public final class ExtpadClickListener implements View.OnClickListener {
    public final RemoteControlFragment fragment;

    public ExtpadClickListener(RemoteControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showExtpad();
    }
}
