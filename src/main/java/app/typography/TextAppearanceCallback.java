/*
 * Handles font results on behalf of a target. On failure, i stores fallbackTypeface into the
 * target's s field; on success, j stores the retrieved typeface there. Either way h() is called
 * only when the stored value actually changes. Before storing, each handler marks the callback
 * held in the target's v as cancelled, and a cancelled callback ignores every later result.
 */
package app.typography;

import android.graphics.Typeface;

import androidx.fragment.app.v_2;

public final class TextAppearanceCallback extends v_2 {
    public boolean cancelled;
    public final Typeface fallbackTypeface;
    public final FontCallbackTarget target;

    public interface FontCallbackTarget {
    }

    public TextAppearanceCallback(f4.b_2 target, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.target = target;
    }

    @Override 
    public final void i(int i) {
        // If v holds this same callback, marking it cancelled here means any later i or j call on
        // it returns at once.
        if (!this.cancelled) {
            f4.c textHelper = ((f4.b_2) this.target).a;
            TextAppearanceCallback textAppearanceCallback = textHelper.v;
            boolean changed = true;
            if (textAppearanceCallback != null) {
                textAppearanceCallback.cancelled = true;
            }
            Typeface currentTypeface = textHelper.s;
            Typeface fallback = this.fallbackTypeface;
            // Compared by identity; when the fallback is already stored, changed stays false and
            // h() is skipped.
            if (currentTypeface != fallback) {
                textHelper.s = fallback;
            } else {
                changed = false;
            }
            if (changed) {
                textHelper.h();
            }
        }
    }

    @Override 
    public final void j(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            f4.c textHelper = ((f4.b_2) this.target).a;
            TextAppearanceCallback textAppearanceCallback = textHelper.v;
            boolean changed = true;
            if (textAppearanceCallback != null) {
                textAppearanceCallback.cancelled = true;
            }
            // Same identity check as in i, applied to the retrieved typeface.
            if (textHelper.s != typeface) {
                textHelper.s = typeface;
            } else {
                changed = false;
            }
            if (changed) {
                textHelper.h();
            }
        }
    }
}
