/*
 * Touch listener for a dialog's window view. Touches inside the content rectangle pass through
 * untouched. Touches outside it are copied, rewritten into the form the running Android version
 * treats as an outside touch, and handed to Dialog.onTouchEvent, which decides whether the dialog
 * cancels.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int leftInset;
    public final int topInset;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect window) {
        this.dialog = dialog;
        // The insets move the content view's position into the coordinates of the touched view, so
        // the rectangle in onTouch can be compared directly with event x and y.
        leftInset = window.left;
        topInset = window.top;
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);
        int left = contentView.getLeft() + leftInset;
        int right = left + contentView.getWidth();
        int top = contentView.getTop() + topInset;
        int bottom = top + contentView.getHeight();
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            return false;
        } else {
            // A copy is changed so that the original event is left as it is.
            MotionEvent event2 = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                event2.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Before Android P, an outside touch was detected as a DOWN event beyond the window
            // touch slop. The copy is therefore turned into a DOWN at one pixel past the slop in
            // both directions, which also overrides the ACTION_OUTSIDE set above.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                event2.setAction(MotionEvent.ACTION_DOWN);
                event2.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            v.performClick();
            return dialog.onTouchEvent(event2);
        }
    }
}
