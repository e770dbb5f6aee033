/*
 * A MyGridView whose default span count is 100; MyGridView applies it only when XML attributes are
 * present but give no span count.
 */
package com.seldeno.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalListView extends MyGridView {
    public HorizontalListView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public int getDefaultSpanCount() {
        return 100;
    }
}
