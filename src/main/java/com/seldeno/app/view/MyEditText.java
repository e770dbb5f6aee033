/*
 * Edit text styled through myEditTextStyle; on API 29 and later it resizes a bitmap text-select
 * handle to 30 by 100 pixels.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zte.remotecontroller.R;

public class MyEditText extends AppCompatEditText {
    public MyEditText(final Context context, final AttributeSet set) {
        super(context, set, R.attr.myEditTextStyle);
        // getTextSelectHandle exists only from API 29, hence the version check before calling it.
        if (Build.VERSION.SDK_INT >= 29 && this.getTextSelectHandle() instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable)this.getTextSelectHandle();
            bitmapDrawable.setBounds(0, 0, 30, 100);
            this.setTextSelectHandle((Drawable)bitmapDrawable);
        }
    }
}
