/*
 * A ConfirmDialog variant for a first-run tip. inflateExtraLayout adds a full-width TextView with
 * the tip text to the content frame, changes the buttons to accept and reject labels, and stops
 * back presses or outside taps from closing the dialog.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import util.Logger;
import app.dialog3.ConfirmDialog;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

public class FirstInTipsDialog extends ConfirmDialog {

    @Override
    public final void inflateExtraLayout(LayoutInflater inflater, FrameLayout flContent) {

        TextView tv = new TextView(flContent.getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The tip string resource is formatted with the app name as its argument.
        tv.setText(Logger.format(getResources(), R.string.first_in_tips, getString(R.string.app_name)));

        int sidePadding = ActivityStarter.dpToPx(20);
        int btnVerticalPadding = ActivityStarter.dpToPx(8);
        // The side padding is 20 dp converted to pixels, but the top padding is a raw 8 pixels and
        // the bottom padding is 0, so the top gap changes with screen density. btnVerticalPadding
        // is not applied here.
        tv.setPadding(sidePadding, 8, sidePadding,0);
        tv.setTextColor(Color.parseColor("#d9000000"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        flContent.addView(tv);

        confirmButton.setText(R.string.dlg_btn_accept);
        cancelButton.setText(R.string.dlg_btn_rejecct);

        // Making the fragment non-cancelable stops the user from closing the dialog without
        // choosing one of the two buttons.
        setCancelable(false);

        Dialog dialog = getDialog();
        // The dialog may not exist yet; setCancelable applies to it once it does.
        if(dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
