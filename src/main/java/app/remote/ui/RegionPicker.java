/*
 * Sets up a province, city and district picker dialog on a host activity. The constructor builds
 * the dialog and gives a CityParser the JSON key names for codes, names and nested lists. It then
 * attaches an adapter, the parser, initial index 0 and itself as the dialog's simple listener.
 */
package app.remote.ui;

import android.app.Activity;
import android.text.TextUtils;

import util.Logger;
import app.picker.PickerAdapter;
import app.picker.PickerDialog;
import app.picker.PickerListener;
import app.region.CityParser;
import app.region.CityParser.CityJsonKeys;

//选择省市区
public final class RegionPicker implements PickerListener {


    public interface ResultCallback {
        void onResult(String provinceID, String cityId, String countyId);
    }
    // 省市区选择控制器
    public final PickerDialog controller;
    // 选择结果回调
    public ResultCallback callback;

    public RegionPicker(Activity host) {
        // Logger.level is a static field, so this setting applies to all Logger use, not only this
        // picker.
        Logger.level = 0;

        this.controller = new PickerDialog(host);

        // Each guard tests a non-empty literal, so every key is assigned. All three levels use
        // code and name, while cityList and areaList name the nested arrays.
        CityJsonKeys keys = new CityJsonKeys();
        if (!TextUtils.isEmpty("code")) {
            keys.provinceCodeKey = "code";
        }
        if (!TextUtils.isEmpty("name")) {
            keys.provinceNameKey = "name";
        }
        if (!TextUtils.isEmpty("cityList")) {
            keys.cityListKey = "cityList";
        }
        if (!TextUtils.isEmpty("code")) {
            keys.cityCodeKey = "code";
        }
        if (!TextUtils.isEmpty("name")) {
            keys.cityNameKey = "name";
        }
        if (!TextUtils.isEmpty("areaList")) {
            keys.areaListKey = "areaList";
        }
        if (!TextUtils.isEmpty("code")) {
            keys.areaCodeKey = "code";
        }
        if (!TextUtils.isEmpty("name")) {
            keys.areaNameKey = "name";
        }
        CityParser parser = new CityParser(keys);

        this.controller.initialIndex = 0;
        PickerAdapter adapter = new PickerAdapter(this.controller.getContext());
        this.controller.adapter = adapter;
        this.controller.parser = parser;

        this.controller.simpleListener = this;
    }
}
