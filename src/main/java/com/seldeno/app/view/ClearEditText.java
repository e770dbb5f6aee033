/*
 * Edit text that shows a clear icon as its right compound drawable while it holds text, and
 * empties itself when that icon is tapped. The TextWatcher and focus callbacks decide the icon's
 * visibility through setClearIconVisible, and onTouchEvent handles the tap.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zte.remotecontroller.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public long attachedTime;
    public Drawable clearIcon;

    public ClearEditText(final Context context, final AttributeSet set) {
        super(context, set, android.R.attr.editTextStyle);

        // Index 2 is the right drawable: an XML drawableRight is used when set, otherwise
        // search_clear. Bounds are set because setCompoundDrawables draws with each drawable's own
        // bounds.
        this.clearIcon = this.getCompoundDrawables()[2];
        if (this.clearIcon == null) {
            this.clearIcon = this.getResources().getDrawable(R.drawable.search_clear);
        }
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        this.setClearIconVisible(false);
        this.setOnFocusChangeListener((View.OnFocusChangeListener)this);
        this.addTextChangedListener((TextWatcher)this);
    }

    public final void afterTextChanged(final Editable editable) {
    }

    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedTime = System.currentTimeMillis();
    }

    public final void onFocusChange(final View view, final boolean b) {
        this.setClearIconVisible(b && this.getText().length() > 0);
    }

    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        this.setClearIconVisible(charSequence.length() > 0);
    }

    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // touches are ignored during the first second after attaching
        if (this.attachedTime != 0L && System.currentTimeMillis() - this.attachedTime >= 1000L) {
            // Acts only on ACTION_UP (1), and only while a right drawable is shown.
            if (this.getCompoundDrawables()[2] != null && motionEvent.getAction() == 1) {
                boolean b = false;
                // The hit zone is the icon's width just inside the right padding, e.g. width 600,
                // padding 20 and a 48 px icon accept x between 532 and 580.
                if (motionEvent.getX() > this.getWidth() - this.getPaddingRight() - this.clearIcon.getIntrinsicWidth() && motionEvent.getX() < this.getWidth() - this.getPaddingRight()) {
                    b = true;
                }
                if (b) {
                    // Clearing fires onTextChanged, which hides the clear icon first; the next
                    // lines then put search_bar_icon_normal on the left and leave the right empty.
                    this.setText("");
                    final Drawable drawable = this.getResources().getDrawable(R.drawable.search_bar_icon_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.setCompoundDrawables(drawable, this.getCompoundDrawables()[1], null, this.getCompoundDrawables()[3]);
                }
            }
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    public void setClearIconVisible(final boolean b) {
        Drawable clearIcon = null;
        if (b) {
            clearIcon = this.clearIcon;
        }
        if (b) {
            // Showing the clear icon removes the left drawable, while hiding it keeps whatever is
            // on the left, so the left icon returns only through the tap handling in onTouchEvent.
            this.setCompoundDrawables((Drawable)null, this.getCompoundDrawables()[1], clearIcon, this.getCompoundDrawables()[3]);
        }
        else {
            this.setCompoundDrawables(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], clearIcon, this.getCompoundDrawables()[3]);
        }
    }
}
