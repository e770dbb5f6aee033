/*
 * Keeps three indexes in step with the pickers. Each wheel's listener records its value, zeroes
 * the indexes after it and refills the later wheels in order. setDataSource must run before any
 * wheel moves, since the update methods read dataSource and the earlier wheel's data. Each Wheel
 * keeps the list behind its picker, so the chosen item can be read back.
 */
package controller;

import android.widget.NumberPicker;

import app.address.CityEntity;
import app.address.ProvinceEntity;
import app.picker.TextProvider;
import source.SearchTipper;

import java.util.Collections;
import java.util.List;

/**
 * The three linked wheels of the region picker: province, city and district. Turning a wheel
 * refills the wheels after it.
 */
public final class RemotePickerController {
    public SearchTipper dataSource;
    public int provinceIndex;
    public int cityIndex;
    public int districtIndex;
    // Chosen before the data is there; applied once it is.
    public String defaultProvince;
    public String defaultCity;
    public String defaultDistrict;
    public final Wheel provinceWheel;
    public final Wheel cityWheel;
    public final Wheel districtWheel;

    public RemotePickerController(NumberPicker province, NumberPicker city, NumberPicker district) {
        provinceWheel = new Wheel(province);
        cityWheel = new Wheel(city);
        districtWheel = new Wheel(district);
        province.setOnValueChangedListener((picker, oldValue, newValue) -> {
            provinceIndex = newValue;
            // Changing province resets city and district to their first entries. The city wheel is
            // refilled first because updateDistrictWheel reads cityWheel.data.
            cityIndex = 0;
            districtIndex = 0;
            updateCityWheel();
            updateDistrictWheel();
        });
        city.setOnValueChangedListener((picker, oldValue, newValue) -> {
            cityIndex = newValue;
            districtIndex = 0;
            updateDistrictWheel();
        });
        district.setOnValueChangedListener((picker, oldValue, newValue) -> districtIndex = newValue);
    }

    /**
     * Fills the wheels from the data, at the defaults chosen before it was there.
     */
    public final void setDataSource(SearchTipper dataSource) {
        this.dataSource = dataSource;
        // Province is resolved first because the city and district lookups take its index; the
        // district lookup also takes the city index.
        provinceIndex = dataSource.indexOfProvince(defaultProvince);
        cityIndex = dataSource.indexOfCity(provinceIndex, defaultCity);
        districtIndex = dataSource.indexOfDistrict(provinceIndex, defaultDistrict, cityIndex);
        provinceWheel.setData(dataSource.provinces);
        provinceWheel.setDefaultPosition(provinceIndex);
        updateCityWheel();
        updateDistrictWheel();
    }

    public final void updateCityWheel() {
        List<ProvinceEntity> provinces = dataSource.provinces;
        // An index past the end gives a null list, which setData turns into an empty wheel.
        cityWheel.setData(provinceIndex < provinces.size() ? provinces.get(provinceIndex).cities : null);
        cityWheel.setDefaultPosition(cityIndex);
    }

    public final void updateDistrictWheel() {
        // An unchecked cast of the list updateCityWheel just set; setData never leaves it null.
        List<CityEntity> cities = (List<CityEntity>) cityWheel.data;
        districtWheel.setData(cityIndex < cities.size() ? cities.get(cityIndex).areas : null);
        districtWheel.setDefaultPosition(districtIndex);
    }

    public final Wheel getFirstWheelView() {
        return provinceWheel;
    }

    public final Wheel getSecondWheelView() {
        return cityWheel;
    }

    public final Wheel getThirdWheelView() {
        return districtWheel;
    }

    /**
     * One wheel: a NumberPicker showing the items' texts.
     */
    public static final class Wheel {
        public final NumberPicker picker;
        public List<?> data = Collections.emptyList();

        public Wheel(NumberPicker picker) {
            this.picker = picker;
        }

        public final void setData(List<?> data) {
            this.data = data != null ? data : Collections.emptyList();
            // There is always at least one row: an empty list shows a single blank row with range
            // 0..0. With three cities, texts has three entries and the blank at index 0 is
            // overwritten.
            String[] texts = new String[Math.max(1, this.data.size())];
            texts[0] = "";
            for (int i = 0; i < this.data.size(); i++) {
                // Every item must implement TextProvider, or the cast throws ClassCastException.
                texts[i] = ((TextProvider) this.data.get(i)).provideText();
            }
            // The shown values must never be fewer than the range, so the range shrinks first.
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
        }

        public final void setDefaultPosition(int position) {
            // A position past the end of the list is ignored. On an empty wheel every position is
            // ignored, since its blank row is not in data.
            if (position < data.size()) {
                picker.setValue(position);
            }
        }

        /**
         * Null when the wheel is empty.
         */
        public final Object getCurrentItem() {
            return data.isEmpty() ? null : data.get(picker.getValue());
        }
    }
}
