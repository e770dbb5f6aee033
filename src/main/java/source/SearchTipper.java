/*
 * Wraps a list of ProvinceEntity. Each finder walks the province, city and district chain using
 * indexes the caller already holds, and compares names with TextUtils.equals. A bad index and a
 * missing name both end in 0.
 */
package source;

import android.text.TextUtils;

import app.address.CityEntity;
import app.address.ProvinceEntity;

import java.util.List;

/**
 * The provinces, with their cities and districts, that the region picker offers; finds an entry
 * by its name. Each finder gives 0 when the name is not there.
 */
public final class SearchTipper {
    public final List<ProvinceEntity> provinces;

    public SearchTipper(List<ProvinceEntity> provinces) {
        this.provinces = provinces;
    }

    public final int indexOfProvince(String province) {
        return indexOf(provinces, province);
    }

    public final int indexOfCity(int provinceIndex, String city) {
        // An index past the end of the province list gives 0 instead of throwing.
        return provinceIndex < provinces.size() ? indexOf(provinces.get(provinceIndex).cities, city) : 0;
    }

    public final int indexOfDistrict(int provinceIndex, String district, int cityIndex) {
        // Both indexes are checked against the current sizes before get. Indexes left over from a
        // different list therefore give 0.
        if (provinceIndex >= provinces.size() || cityIndex >= provinces.get(provinceIndex).cities.size()) {
            return 0;
        }
        CityEntity city = provinces.get(provinceIndex).cities.get(cityIndex);
        return indexOf(city.areas, district);
    }

    public static int indexOf(List<? extends app.address.AddressEntity> entries, String name) {
        // A null list gives 0. TextUtils.equals treats two nulls as equal, so a null name finds
        // the first entry with a null name. A miss also returns 0, so 0 cannot tell the first
        // entry from an absent one.
        for (int i = 0; entries != null && i < entries.size(); i++) {
            if (TextUtils.equals(entries.get(i).name, name)) {
                return i;
            }
        }
        return 0;
    }
}
