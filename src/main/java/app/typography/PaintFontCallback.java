package app.typography;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.fragment.app.v_2;

/**
 * Puts the fetched typeface on the paint before passing the result on. Failures pass straight
 * through, leaving the paint's fallback typeface.
 */
public final class PaintFontCallback extends v_2 {
    public final TextAppearance appearance;
    public final v_2 callback;
    public final TextPaint paint;

    public PaintFontCallback(TextAppearance textAppearance, TextPaint textPaint, v_2 callback) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = callback;
    }

    @Override //androidx.fragment.app.v_2
    public final void i(int i) {
        this.callback.i(i);
    }

    @Override //androidx.fragment.app.v_2
    public final void j(Typeface typeface, boolean z) {
        this.appearance.applyTypefaceToPaint(this.paint, typeface);
        this.callback.j(typeface, z);
    }
}
