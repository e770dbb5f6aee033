/*
 * Forwards a location permission result. A grant starts requestLocation, ignoring its boolean. A
 * denial sends the lack-of-permission message to the helper's callback, but only if a callback is
 * set.
 */
package com.seldeno.app.utils;

import com.seldeno.app.MyApp;
import com.zte.remotecontroller.R;

import permission.PermissionRequester;

public final class LocationPermissionCallback implements PermissionRequester.PermissionListener {

    public final LocationHelper locationHelper;

    public LocationPermissionCallback(LocationHelper locationHelper) {
        this.locationHelper = locationHelper;
    }

    @Override
    public final void onPermissionGranted() {
        locationHelper.requestLocation();
    }

    @Override
    public final void onPermissionDenied() {
        LocationHelper.LocationCallback locationCallback = this.locationHelper.callback;
        if (locationCallback != null) {
            locationCallback.onError(MyApp.instance.getString(R.string.tips_loc_lack_permistion));
        }
    }
}
