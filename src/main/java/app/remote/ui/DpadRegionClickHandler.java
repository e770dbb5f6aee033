/*
 * Forwards a region click to the view's plain click listener, if one is set: the view's tag is
 * saved, replaced by the direction's label for the listener to read, then restored.
 */
package app.remote.ui;

import android.view.View;

public final class DpadRegionClickHandler implements DpadView.OnRegionClickListener {
    public final DpadView view;

    @Override
    public final void onRegionClick(DpadView dpadView, DpadView.DpadDirection dpadDirection) {
        Object obj = dpadView.getTag();
        this.view.savedTag = obj;
        dpadView.setTag(dpadDirection.label);
        View.OnClickListener onClickListener = this.view.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(dpadView);
        }
        dpadView.setTag(this.view.savedTag);
    }

    public DpadRegionClickHandler(DpadView dpadView) {
        this.view = dpadView;
    }
}
