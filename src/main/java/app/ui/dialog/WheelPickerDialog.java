/*
 * Base for wheel picker dialogs. It chooses the Fade theme when Logger.dialogStyle is 3 and the
 * Sheet theme otherwise, and handles the cancel and OK buttons. Cancel only dismisses. OK, when a
 * listener is set, reads the current items of three wheels as province, city and area, passes
 * their names to the RegionPicker's callback, then dismisses. Clicks on other views are ignored.
 * The title setters write into titleView when one exists and fall back to the platform title
 * otherwise.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.address.AddressEntity;
import app.address.AreaEntity;
import app.address.CityEntity;
import app.address.ProvinceEntity;
import util.Logger;
import app.picker.PickerDialog;
import app.remote.ui.RegionPicker;

import com.zte.remotecontroller.R;

public abstract class WheelPickerDialog extends OverlayDialog implements View.OnClickListener {

    public View contentView;
    public TextView leftLabel;
    public TextView titleView;
    public TextView rightLabel;
    public View cancelButton;
    public View okButton;

    public WheelPickerDialog(Activity activity) {

        super(activity,
                Logger.dialogStyle == 3
                        ? R.style.DialogTheme_Fade
                        : R.style.DialogTheme_Sheet);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if (id == R.id.dialog_modal_cancel) {
            // no-op
        } else if (id == R.id.dialog_modal_ok) {

            // Requires any subclass that receives an OK click to be a PickerDialog whose listener
            // is a RegionPicker; otherwise these casts throw ClassCastException.
            PickerDialog dialog = (PickerDialog) this;

            if (dialog.simpleListener != null) {

                AddressEntity province =
                        (ProvinceEntity) dialog.controller.getFirstWheelView().getCurrentItem();

                AddressEntity city =
                        (CityEntity) dialog.controller.getSecondWheelView().getCurrentItem();

                AddressEntity area =
                        (AreaEntity) dialog.controller.getThirdWheelView().getCurrentItem();

                RegionPicker regionPicker = (RegionPicker) dialog.simpleListener;

                regionPicker.getClass();

                // A wheel with no current item gives null for that level, so the callback can
                // receive null names.
                String provinceName = province != null ? province.name : null;
                String cityName = city != null ? city.name : null;
                String areaName = area != null ? area.name : null;

                RegionPicker.ResultCallback callback = regionPicker.callback;
                if (callback != null) {
                    callback.onResult(
                            provinceName,
                            cityName,
                            areaName
                    );
                }
            }
        } else {
            return;
        }

        // Reached by cancel and by OK, including an OK click with no listener set.
        this.dismiss();
    }

    @Override
    public final void setTitle(int resId) {
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(resId);
        } else {
            super.setTitle(resId);
        }
    }

    @Override
    public final void setTitle(CharSequence title) {
        TextView titleView = this.titleView;
        if (titleView != null) {
            titleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }
}
