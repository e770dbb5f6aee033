/*
 * Finds the user's city. requestLocation checks permission, network and provider, then registers
 * locationListener. The first fix, or a provider being disabled, reaches onLocationResult, which
 * unregisters the listener and starts a GeocodeThread. That thread's result comes back through
 * handler on the main looper, which stores the addresses and reports getCity() or an error to
 * callback. Set callback before requesting.
 */
package com.seldeno.app.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.seldeno.app.MyApp;
import androidx.core.content.ContextCompat;

import com.zte.remotecontroller.R;

import util.Logger;
import permission.PermissionRequester;

import java.util.List;
import java.util.Objects;

public final class LocationHelper {

    public PermissionRequester permissionHost;

    public LocationCallback callback;
    public LocationManager locationManager;
    public List<Address> addresses;
    /**
     * Built lazily by getCity from the first address.
     */
    public CityInfo cachedCity;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // obj is null for the empty message GeocodeThread sends after an exception, so a null
            // list and an empty list both take the error branch.
            List<Address> addresses = (List<Address>) message.obj;
            if (addresses != null && addresses.size() > 0) {
                LocationHelper.this.addresses = addresses;
                if (LocationHelper.this.callback != null) {
                    LocationHelper.this.callback.onCity(LocationHelper.this.getCity());
                }
                Objects.toString(LocationHelper.this.getCity());
            } else {
                LocationHelper.this.callback.onError(MyApp.instance.getString(R.string.tips_loc_fail_get_city));
            }
        }
    };

    public final LocationListener locationListener = new LocationListener() {

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
            // A provider being turned off is handled like a missing fix and ends in the error
            // callback.
            onLocationResult(LocationHelper.this, null);
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public final void onLocationChanged(Location location) {
            onLocationResult(LocationHelper.this, location);
        }

    };

    public static void onLocationResult(LocationHelper helper, Location location) {
        // The listener is removed first, so only one result is handled; later updates from the
        // 2000 ms / 10 m request are dropped.
        helper.locationManager.removeUpdates(helper.locationListener);
        MyApp app = MyApp.instance;
        if (location != null) {
            location.getLatitude();
            location.getLongitude();
            (new GeocodeThread(helper, new Geocoder(app), location)).start();
        } else {
            helper.callback.onError(app.getString(R.string.tips_loc_fail_get_phy));
        }
    }

    public LocationHelper(PermissionRequester requester) {
        permissionHost = requester;
    }

    public LocationHelper() {
    }

    @SuppressLint("MissingPermission")
    public final boolean requestLocation() {
        MyApp app = MyApp.instance;
        // Proceeds when either fine or coarse location is granted. With neither, it only logs and
        // returns false, without calling callback.
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger.log("没有定位权限");
            return false;
        }
        if (!Logger.isNetworkAvailable()) {
            if (this.callback != null) {
                this.callback.onError(MyApp.instance.getString(R.string.tips_loc_fail_no_net));
            }
            return false;
        }
        this.locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Coarse, low-power criteria; passing true means only enabled providers are considered, so
        // an empty result means nothing is available.
        String provider = this.locationManager.getBestProvider(criteria, true);
        if (TextUtils.isEmpty(provider)) {
            if (this.callback != null) {
                this.callback.onError("没有可用定位provider");
            }
            return false;
        }
        // Asks for updates at most every 2000 ms or 10 m. Returning true only means the request
        // was registered; the city comes later through callback.
        this.locationManager.requestLocationUpdates(provider, 2000L, 10.0F, this.locationListener);
        return true;
    }


    public final CityInfo getCity() {
        // Once built, the CityInfo is kept even if addresses is replaced; with no addresses it
        // returns null.
        if (this.cachedCity == null) {
            List<Address> list = addresses;
            if (list != null && list.size() > 0) {
                cachedCity = new CityInfo(list.get(0));
            }
        }
        return this.cachedCity;
    }

    public interface LocationCallback {
        void onError(String msg);

        /**
         * 定位请求结果
         */
        void onCity(CityInfo addressInfo);
    }

    public static final class CityInfo {

        public String city;
        public final String province;
        public String district;

        /**
         * Joins the non-null parts with no separator. When province equals city (an admin area
         * ending in "市") the result is city+district, e.g. "P市D区"; otherwise it is
         * province+city+district, e.g. "A省B市C区". With province and city both null, only district
         * remains.
         */
        @Override
        public final String toString() {
            String district;
            String[] value = new String[3];
            value[0] = this.province;
            value[1] = this.city;
            String city = this.city;
            String province = this.province;
            if (province == null && city == null) {
                district = this.district;
            } else {
                district = this.district;
                if (province == null || city == null || !province.equals(city)) {
                    value[2] = district;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < 3; i++) {
                        String s = value[i];
                        if (s != null) {
                            sb.append(s);
                        }
                    }
                    return sb.toString();
                }
            }
            value = new String[]{city, district};
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                String s = value[i];
                if (s != null) {
                    sb.append(s);
                }
            }
            return sb.toString();
        }

        /**
         * Admin area may be null, in which case it is not treated as its own city.
         */
        public CityInfo(Address address) {
            this.province = address.getAdminArea();
            // An admin area ending in "市" is itself the city; district falls back to sub-admin
            // area when locality is null.
            if (this.province != null && this.province.endsWith("市")) {
                this.city = this.province;
                this.district = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            } else if (address.getSubLocality() == null) {
                this.city = address.getSubAdminArea();
                this.district = address.getLocality();
                if (city == null) {
                    this.city = this.district;
                } else if (!this.city.equals(this.district)) {
                    return;
                }
                this.district = null;
            } else {
                this.city = address.getLocality();
                this.district = address.getSubLocality();
            }
        }
    }

}
