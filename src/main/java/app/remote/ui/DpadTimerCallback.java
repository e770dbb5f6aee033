/*
 * Timer tick callback that makes the view dispatch every currently pressed region; the tick's
 * argument is ignored.
 */
package app.remote.ui;

import app.util.callback.PostUiCallback;

public final class DpadTimerCallback implements PostUiCallback {
    public final DpadView view;

    @Override
    public final void onPostUI(Object obj) {
        this.view.dispatchPressedRegions();
    }

    public DpadTimerCallback(DpadView dpadView) {
        this.view = dpadView;
    }
}
