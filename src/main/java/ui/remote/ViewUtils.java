/*
 * Static helpers that forward to Android Resources, Context, Activity and View calls. They fix the
 * app's color, style and selector resource ids, and pass a null theme to color lookups.
 */
package ui.remote;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zte.remotecontroller.R;

public final class ViewUtils {

    public static int getColorById(Resources resources, int id) {
        return resources.getColor(id, null);
    }

    public static int getChooseDeviceColor(Resources resources) {
        return resources.getColor(R.color.text_color_choose_device, null);
    }

    public static int getPanelButtonTextColor(Resources resources) {
        return resources.getColor(R.color.text_color_panel_btn_text, null);
    }

    public static ColorStateList getTextColorSelector(Context context) {
        return context.getColorStateList(R.color.selector_text_color_white_yellow);
    }

    public static void applyButtonTextStyle(TextView textView) {
        textView.setTextAppearance(R.style.btn_next_last);
    }

    /**
     * Takes the request code first, then passes the arguments on in the order
     * Activity.requestPermissions expects.
     */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static void setScrollIndicators(ViewGroup viewGroup, int indicators) {
        // Mask 3 limits the change to the top and bottom indicators and leaves the other
        // indicators as they are.
        viewGroup.setScrollIndicators(indicators, 3);
    }

    /**
     * Returns the AppOpsManager typed as Object, so callers must cast it.
     */
    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
