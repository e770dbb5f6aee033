/*
 * Offers two ways to find an Sp by location: picking a region by hand or running location
 * matching. Each button first dismisses the dialog, then hands off to the StbSpControl presenter,
 * reusing its typeId, brandId, activity and callback. The presenter field is not set here and must
 * be assigned before either button is tapped, because both handlers dereference it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import base.BaseActivity;

import app.remote.ui.RegionPicker;
import app.alledor.StbSpControl;

import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.utils.ActivityStarter;
import com.zte.remotecontroller.R;

public abstract class ChooseSpManualDialog extends Dialog {

    public TextView updateLocationButton, chooseCityButton;
    public StbSpControl presenter;

    public ChooseSpManualDialog(BaseActivity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("ChooseSpMannualDialog", "onCreate: " + this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_mannnual_sp);
        updateLocationButton = findViewById(R.id.btn_update_location);
        chooseCityButton = findViewById(R.id.btn_choose_city_mannually);
        Context context = getContext();
        new RecyclerView.RecycledViewPool();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ActivityStarter.dpToPx( 300);//定义宽度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.drawable.modca_shape_dialog_match);

        chooseCityButton.setOnClickListener(v -> {
            dismiss();
            Context ctx = v.getContext();
            // RegionPicker needs a BaseActivity, so one is resolved from the clicked view's
            // context.
            BaseActivity activity = ActivityStarter.getActivity(ctx);
            RegionPicker dialog = new RegionPicker(activity);

            // After the user picks a province, city and area, the presenter looks up Sp entries
            // for them with its own type and brand ids and delivers the result through a
            // DialogResultHandler that wraps the presenter's activity and callback.
            dialog.callback = (String province, String city, String area) -> {
                presenter.fetchSpByLocation(province, city, area, presenter.typeId, presenter.brandId, presenter.new DialogResultHandler(presenter.activity,presenter.callback));
            };
            // The picker is shown through its controller, not directly.
            dialog.controller.show();
        });
        updateLocationButton.setOnClickListener(v -> {
            dismiss();
            // Matching receives the presenter's permission requester along with the same activity,
            // type, brand and callback used by the manual path.
            presenter.startMatch(presenter.activity, presenter.typeId, presenter.brandId, presenter.permissionRequester,presenter.callback);
        });
    }
}
