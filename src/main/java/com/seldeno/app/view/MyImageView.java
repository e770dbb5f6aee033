/*
 * Passes the two-argument layout constructor straight to RemoteImageView and adds no behaviour.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;

import image.RemoteImageView;

public class MyImageView extends RemoteImageView
{
    public MyImageView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
