/*
 * Orders brand rows by the first character of their initial, comparing raw char values, so case
 * matters and 'Z' sorts before 'a'. Rows whose initial is null or empty come before all others and
 * tie with each other. Every value must be a non-null BrandList.Brand.
 * BrandListAdapter.updateBrands sorts with it before adding the header row.
 */
package app.ui.chooser;

import android.text.TextUtils;

import app.device.list.IndexedValue;

import com.seldeno.app.data.BrandList;

import java.util.Comparator;

public final class InitialComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        IndexedValue<?> left = (IndexedValue<?>) lhs;
        IndexedValue<?> right = (IndexedValue<?>) rhs;

        Character l = TextUtils.isEmpty(((BrandList.Brand) left.value).initial)
                ? null
                : ((BrandList.Brand) left.value).initial.charAt(0);

        Character r = TextUtils.isEmpty(((BrandList.Brand) right.value).initial)
                ? null
                : ((BrandList.Brand) right.value).initial.charAt(0);

        if (l == null) {
            return r != null ? -1 : 0;
        }

        return r == null ? 1 : l.compareTo(r);
    }
}
