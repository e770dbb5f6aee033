package ui;

import android.view.View;

import ui.remote.ViewUtils;

public final class SizeHolder {
    public final int size;

    public SizeHolder(int size) {
        this.size = size;
    }

    /**
     * A size of 0 or less means unset and returns 0 without touching resources.
     */
    public final int resolveSize(View view) {
        if (size > 0) {
            return ViewUtils.getColorById(view.getContext().getResources(), size);
        }
        return 0;
    }
}
