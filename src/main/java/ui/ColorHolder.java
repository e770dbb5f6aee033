/*
 * Holds a colour resource id and resolves it on demand, through the view's resources, with
 * ViewUtils.getColorById.
 */
package ui;

import android.view.View;

import ui.remote.ViewUtils;

public final class ColorHolder {
    public final int colorId;

    public ColorHolder(int colorId) {
        this.colorId = colorId;
    }

    /**
     * A colour id of 0 or less means unset and returns 0 without touching resources.
     */
    public final int resolveColor(View view) {
        if (colorId > 0) {
            return ViewUtils.getColorById(view.getContext().getResources(), colorId);
        }
        return 0;
    }
}
