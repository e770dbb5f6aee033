/*
 * A subclass supplies onAction, and the caller must assign timer before the view is first touched.
 * The listener itself only starts and stops the timer.
 */
package com.seldeno.app.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * An action repeated while a view is held: touching starts timer, whose ticks run execute, and
 * lifting or cancelling the touch stops it.
 */
public abstract class ActionTask implements View.OnTouchListener {
    public TimerUtil timer;

    public abstract void onAction();

    public final void execute() {
        onAction();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stopping first means every new press begins from a stopped timer.
            timer.stop();
            timer.start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            timer.stop();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
