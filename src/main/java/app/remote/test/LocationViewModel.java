/*
 * Drives the lookup of area and operators from the device location. Once permission is granted, it
 * locates the device, publishes the city and asks the SDK for the area id. AreaResultCallback then
 * fills areaIdLiveData and chains the operator request that fills operatorsLiveData. Errors go to
 * errorMessage, and permissionState receives 0 on a location error and 1 on denial.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.SpList;
import com.seldeno.app.utils.LocationHelper;
import com.seldeno.app.utils.LocationHelper.CityInfo;
import com.seldeno.app.utils.LocationPermissionCallback;
import util.ToastUtil;
import permission.PermissionRequester;

public final class LocationViewModel extends ViewModel implements PermissionRequester.PermissionListener {
    public PermissionRequester locationManager;
    public final MutableLiveData<Integer> areaIdLiveData = new MutableLiveData<Integer>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<String>();
    public final MutableLiveData<SpList> operatorsLiveData = new MutableLiveData<SpList>();
    public final MutableLiveData<CityInfo> locationLiveData = new MutableLiveData<CityInfo>();
    public final MutableLiveData<Integer> permissionState = new MutableLiveData<>();

    public LocationViewModel() {
    }

    @Override
    public void onPermissionGranted() {
        LocationHelper locationHelper = new LocationHelper();
        // The callback is attached before any location request below, so a result always has a
        // receiver.
        locationHelper.callback = new LocationHelper.LocationCallback() {
            @Override
            public void onError(String message) {
                ToastUtil.show(0, message);
                permissionState.setValue(0);
            }

            @Override
            public void onCity(CityInfo city) {
                String provinceName = city.province;
                AreaResultCallback callback = new AreaResultCallback(LocationViewModel.this);
                // The area lookup is asynchronous, so the city is published right away and the
                // area id arrives later.
                KookongSDK.getAreaId(provinceName, city.city, city.district, callback);
                locationLiveData.setValue(city);
            }
        };
        // without a permission requester the location is requested directly
        PermissionRequester requester = locationHelper.permissionHost;
        if (requester == null) {
            locationHelper.requestLocation();
        } else {
            // With a host present, the location request waits on both the fine and coarse location
            // permissions, and the helper is handed to LocationPermissionCallback.
            requester.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                    new LocationPermissionCallback(locationHelper));
        }
    }

    @Override
    public void onPermissionDenied() {
        permissionState.setValue(1);
    }


}
