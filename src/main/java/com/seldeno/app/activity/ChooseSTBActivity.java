/*
 * Lets the user choose a set-top-box operator for their area, using the device location when
 * permitted and a manual region picker otherwise. initData obtains a LocationViewModel, observes
 * its LiveData, then requests fine and coarse location permission through PermissionRequester with
 * the view model as the callback. Permission results reach that requester through
 * onRequestPermissionsResult. When an operator list arrives, it fills spAdapter with the current
 * area id and rebuilds the menu, which adds a search item only once an area id exists. A RESULT_OK
 * for request code 11 or 13 is passed on to the caller and the screen closes.
 */
package com.seldeno.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.app.utils.ActivityStarter;
import com.seldeno.app.utils.LocationHelper;
import com.seldeno.app.utils.PermissionHelper;
import com.zte.remotecontroller.R;

import app.ui.chooser.SpAdapter;

import source.SearchTipper;

import app.remote.test.LocationViewModel;

import permission.PermissionRequester;

import app.remote.ui.RegionPicker;

import app.picker.PickerDialog;

import controller.RemotePickerController;

import base.BaseActivity;
import base.PickerCallback;

import java.util.List;

public class ChooseSTBActivity extends BaseActivity {
    public static final int
            REQUEST_CODE = 0
    ;
    public final SpAdapter spAdapter = new SpAdapter(this, 11);
    public LocationViewModel locationViewModel;
    public RelativeLayout locationLayout;
    public TextView locateFailedText;
    public ImageView locationIcon;
    public Button retryButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose_stb;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to the requester created in initData, which passes it on to the view
        // model.
        locationViewModel.locationManager.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void initData() {

        // The view model comes from this activity's store, and NewInstanceFactory builds it with
        // its no-argument constructor.
        locationViewModel = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory())
                .get(LocationViewModel.class);

        locationViewModel.errorMessage.observe(this, new ShowErrorObserver());

        // areaIdLiveData must already hold a value when operators are posted, because its value is
        // unboxed here.
        locationViewModel.operatorsLiveData.observe(this, spList -> {
            Log.d("BaseActivity", "onChanged: " + spList);
            int areaId = locationViewModel.areaIdLiveData.getValue().intValue();
            spAdapter.spList = spList.spList;
            spAdapter.viewMode = 1;
            spAdapter.areaId = areaId;
            spAdapter.notifyDataSetChanged();
            // Rebuilds the menu so onCreateOptionsMenu can add the search item now that an area id
            // is known.
            invalidateOptionsMenu();
        });

        // A located city replaces the failure text, and the retry button is hidden.
        locationViewModel.locationLiveData.observe(this, cityInfo -> {
            locateFailedText.setText(cityInfo.toString());
            retryButton.setVisibility(View.INVISIBLE);
            locationIcon.setImageResource(R.drawable.location);
        });

        // State 0 only shows the failure text and the retry button; state 1 also shows
        // manual-choice text and a dialog about the missing location permission.
        locationViewModel.permissionState.observe(this, state -> {
            if (state == 0) {
                locateFailedText.setText(R.string.locate_failed);
                locationLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                locationIcon.setImageResource(R.drawable.locate_failed);

            } else if (state == 1) {
                locateFailedText.setText(R.string.btn_choose_sp_choose_mannul);
                locationLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                locationIcon.setImageResource(R.drawable.locate_failed);
                // The dialog is shown only when the requester has been created, which happens just
                // below.
                boolean openLocation = locationViewModel.locationManager != null;
                if (openLocation) {
                    PermissionHelper permissionUtils = new PermissionHelper();
                    permissionUtils.showLackPermissionDialog(this, R.string.permisstion_locate);
                }
            }
        });

        // The observers are attached first; the view model is the callback that receives the grant
        // result, and 12 is the request code passed to the requester.
        locationViewModel.locationManager = new PermissionRequester(this, 12);
        locationViewModel.locationManager.requestPermissions(new String[]{
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                locationViewModel);
    }


    @Override
    public final void initView() {
        locationIcon = findViewById(R.id.iv_location_icon);
        RelativeLayout stbChooseLayout = findViewById(R.id.stb_operater);   // and another layout for sp chooser
        locationLayout = findViewById(R.id.show_location_ll); // location then show msg
        locateFailedText = findViewById(R.id.locate_failed);
        retryButton = findViewById(R.id.but_again);

        RecyclerView spList = findViewById(R.id.show_op_list);
        spList.setAdapter(spAdapter);

        setTitle(R.string.text_choose_yys);
    }

    /**
     * Retry repeats the same permission request made in initData.
     */
    @Override
    public final void initListener() {
        //点击再次定位的事件触发
        retryButton.setOnClickListener(v -> locationViewModel.locationManager.requestPermissions(new String[]{
                        "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                locationViewModel));

        // 定位不成功，允许用户手动选择
        locationLayout.setOnClickListener(v -> {
            RegionPicker picker = new RegionPicker(this);
            picker.callback = new PickerCallback(this);
            LocationHelper.CityInfo info = locationViewModel.locationLiveData.getValue();
            PickerDialog dialog = picker.controller;
            // Without a located city the dialog opens with no preselection.
            if (info != null) {
                // 按定位结果预选省、市、区；数据未就绪时先记下，稍后再选
                RemotePickerController controller = dialog.controller;
                SearchTipper dataSource = controller.dataSource;
                String province = info.province;
                String city = info.city;
                String district = info.district;
                // The lookups chain: city is searched within the found province, and district
                // within the province and city, so each index depends on the one before; the
                // wheels are then refreshed in that same order.
                if (dataSource != null) {
                    int provinceIndex = controller.provinceIndex = dataSource.indexOfProvince(province);
                    int cityIndex = controller.cityIndex = controller.dataSource.indexOfCity(provinceIndex, city);
                    controller.districtIndex = controller.dataSource
                            .indexOfDistrict(controller.provinceIndex, district, cityIndex);
                    controller.provinceWheel.setData((List) controller.dataSource.provinces);
                    controller.provinceWheel.setDefaultPosition(controller.provinceIndex);
                    controller.updateCityWheel();
                    controller.updateDistrictWheel();
                } else {
                    // If the region data is not loaded yet, the names are kept as defaults for the
                    // controller to select later.
                    controller.defaultProvince = province;
                    controller.defaultCity = city;
                    controller.defaultDistrict = district;
                }
            }
            dialog.show();
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 13 is the request code used for SearchActivity below.
        if ((requestCode == 11 || requestCode == 13) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The search item is added only after an area id exists; the operators observer rebuilds
        // the menu once that happens.
        if (locationViewModel.areaIdLiveData.getValue() != null) {
// 搜索功能支持
            MenuItem mi = menu.add(R.string.content_text_manu_select_location);
            mi.setIcon(R.drawable.head_serach);
            mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mi.setOnMenuItemClickListener(item -> {
                int areaId = locationViewModel.areaIdLiveData.getValue().intValue();
                // Started with request code 13, which onActivityResult checks for.
                ActivityStarter.findActivity(this).startActivityForResult(
                        new Intent(this, SearchActivity.class)
                                .putExtra("type", 0)
                                .putExtra("areaId", areaId),
                        13);
                return false;
            });
        }

        return super.onCreateOptionsMenu(menu);
    }
}
