/*
 * Sends a single tap on the decrease button to the same repeat listener used for long-press
 * repeats, so each tap lowers the timer by one step.
 */
package app.dialog3;

import android.view.View;

import com.seldeno.app.view.LongTextView;

public final class DecreaseClickListener implements View.OnClickListener {
    public final LongTextView.OnRepeatListener repeatListener;

    public DecreaseClickListener(DecreaseRepeatListener repeatListener) {
        this.repeatListener = repeatListener;
    }

    @Override
    public final void onClick(View v) {
        repeatListener.onRepeat();
    }
}
