/*
 * Links a location lookup to the operator search. A resolved city sends its province, city and
 * district, with the stored type and brand ids, to StbSpControl.fetchSpByLocation. A location
 * error is reported as no match.
 */
package app.alledor;

import android.util.Log;

import com.seldeno.app.utils.LocationHelper;

public final class LocationResultListener implements LocationHelper.LocationCallback {
    public final StbSpControl.MatchCallback callback;
    public final StbSpControl control;
    public final int typeId;
    public final int brandId;

    @Override
    public void onError(final String msg) {
        // A failed location lookup is not passed on as an error; it takes the no-match path, which
        // in DialogResultHandler opens manual operator selection.
        this.callback.onNoMatch();
    }

    public LocationResultListener(StbSpControl control, int typeId, int brandId, StbSpControl.DialogResultHandler callback) {
        this.control = control;
        this.typeId = typeId;
        this.brandId = brandId;
        this.callback = callback;
    }

    @Override
    public void onCity(final LocationHelper.CityInfo location) {
        Log.d("NewStbSpControl", "Location:" + location);
        this.control.fetchSpByLocation(location.province, location.city, location.district, this.typeId, this.brandId, this.callback);
    }
}
