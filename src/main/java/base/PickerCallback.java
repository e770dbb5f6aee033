/*
 * Sends a manual region pick to the same area lookup that a location fix uses, and shows the pick
 * as text.
 */
package base;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.activity.ChooseSTBActivity;

import app.remote.test.AreaResultCallback;
import app.remote.ui.RegionPicker;

/**
 * A region picked by hand on ChooseSTBActivity: its area, and then its operators, are looked up
 * as for a located one.
 */
public final class PickerCallback implements RegionPicker.ResultCallback {
    public final ChooseSTBActivity activity;

    public PickerCallback(ChooseSTBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String province, String city, String district) {
        // The three names are joined with nothing between them.
        activity.locateFailedText.setText(province + city + district);
        // The resulting area id reaches locationViewModel through AreaResultCallback.
        KookongSDK.getAreaId(province, city, district, new AreaResultCallback(activity.locationViewModel));
    }
}
