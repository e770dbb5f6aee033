/*
 * One-shot layout listener that scrolls the episode tab strip after layout, when view positions
 * are known. It places the checked button's left edge at the middle of the scroller, then removes
 * itself even when no button is checked.
 */
package app.stills;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seldeno.app.activity.seltevex.DramaEpiContainerActivity;

public final class ScrollToCheckedListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DramaEpiContainerActivity activity;

    public ScrollToCheckedListener(DramaEpiContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        DramaEpiContainerActivity activity = this.activity;
        RadioGroup epiRadioGroup = activity.episodeRadioGroup;
        RadioButton radio = (RadioButton) epiRadioGroup.findViewById(epiRadioGroup.getCheckedRadioButtonId());
        if (radio != null) {
            int left = radio.getLeft();
            HorizontalScrollView scrollView = (HorizontalScrollView) activity.episodeRadioGroup.getParent();
            // Example: a left of 900 in a 600-wide scroller scrolls to 600. A left of 100 would
            // give -200, which is clamped to 0.
            scrollView.scrollTo(Math.max(0, left - scrollView.getWidth() / 2), 0);
        }
        activity.episodeRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
