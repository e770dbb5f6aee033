/*
 * Each repeat step asks the AC manager to raise the timer and passes the value it returns to
 * TimingDialog.updateTimeDisplay, which redraws the duration and the tip. TimingDialog uses one
 * instance for both long-press and tap on the increase button.
 */
package app.dialog3;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.view.LongTextView;

public final class IncreaseRepeatListener implements LongTextView.OnRepeatListener {
    public final TimingDialog timingDialog;
    public final KKACManagerV2 kkacManagerV2;

    public IncreaseRepeatListener(TimingDialog timingDialog, KKACManagerV2 kkacManagerV2) {
        this.timingDialog = timingDialog;
        this.kkacManagerV2 = kkacManagerV2;
    }

    @Override
    public final void onRepeat() {
        int num = kkacManagerV2.increaseTime();
        TimingDialog.updateTimeDisplay(timingDialog, kkacManagerV2, num);
    }
}
