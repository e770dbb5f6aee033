/*
 * Text view that calls an OnRepeatListener again and again while it is long-pressed.
 * RepeatLongClickListener starts a thread running RepeatRunnable, which polls isPressed and sends
 * messages to RepeatHandler. The handler calls repeatListener on the thread whose looper it was
 * built on.
 */
package com.seldeno.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class LongTextView extends AppCompatTextView {

    public interface OnRepeatListener {
        public void onRepeat();
    }

    public static final class RepeatHandler extends Handler {
        /**
         * Weak, so a queued message does not keep a detached view alive.
         */
        public final WeakReference viewRef;

        public RepeatHandler(final LongTextView longTextView){
            viewRef = new WeakReference(longTextView);
        }

        public final void handleMessage(final Message message) {
            super.handleMessage(message);
            final LongTextView longTextView = (LongTextView) viewRef.get();
            if (longTextView != null) {
                final OnRepeatListener longClickRepeatListener = longTextView.repeatListener;
                if (longClickRepeatListener != null) {
                    longClickRepeatListener.onRepeat();
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor while the view is created, so it uses the
     * constructing thread's looper, normally the main one.
     */
    public RepeatHandler repeatHandler = new RepeatHandler(LongTextView.this);

    public OnRepeatListener repeatListener;
    public long repeatInterval;

    public LongTextView(final Context context, final AttributeSet set) {
        super(context, set);
        setOnLongClickListener(new RepeatLongClickListener(LongTextView.this));
    }

    public void setLongClickRepeatListener(final OnRepeatListener repeatListener) {
        this.repeatListener = repeatListener;
        // With 100 ms the runnable sleeps 20 ms per tick and notifies on every fifth tick, so the
        // first call comes about 80 ms in and later calls come about every 100 ms.
        this.repeatInterval = 100L;
    }

    public final class RepeatRunnable implements Runnable {
        public int count;

        // while pressed, ticks five times per interval and notifies on every fifth tick
        public final void run() {
            while (LongTextView.this.isPressed()) {
                ++count;
                if (count % 5 == 0) {
                    LongTextView.this.repeatHandler.sendEmptyMessage(1);
                }
                SystemClock.sleep(repeatInterval / 5L);
            }
        }
    }
}
