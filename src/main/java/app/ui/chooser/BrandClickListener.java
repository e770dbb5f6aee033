/*
 * Click handler for one brand row that opens the remote screen in one of two ways, chosen by the
 * row's count. When count is 2, it splits the brand's ename on commas into integer ids and starts
 * the returned intent pair itself. Otherwise it passes the brand id, the cname of the brand given
 * at construction, and the delegate's spId and areaId, then starts for result with the delegate's
 * request code. In both cases the device type comes from the delegate's dtype.
 */
package app.ui.chooser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.IntentPair;

import app.device.list.IndexedValue;

import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.BrandList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BrandClickListener
        implements View.OnClickListener {

    public final IndexedValue<?> item;
    public final BrandItemDelegate delegate;
    public final BrandList.Brand brand;

    public BrandClickListener(
            BrandItemDelegate delegate,
            IndexedValue<?> item,
            BrandList.Brand brand) {

        this.delegate = delegate;
        this.item = item;
        this.brand = brand;
    }

    @Override
    public final void onClick(View view) {

        IndexedValue<?> indexedItem = item;
        int value = indexedItem.count;

        Context context = view.getContext();
        int dtype = delegate.dtype;

        Object brandObj = indexedItem.value;

        // Example: an ename of "3,17" gives rids [3, 17] and the rid string "rid3,17". Every
        // comma-separated part must parse as an int, or parseInt throws NumberFormatException.
        if (value == 2) {

            BrandList.Brand brand = (BrandList.Brand) brandObj;

            String rid = "rid" + brand.ename;

            List<String> ridStrings =
                    Arrays.asList(brand.ename.split(","));

            ArrayList<Integer> rids = new ArrayList<>();
            for (String ridString : ridStrings) {
                rids.add(Integer.parseInt(ridString));
            }

            IntentPair intent = RemoteActivity.newBrandIntent(
                    context,
                    dtype,
                    -1,
                    rid,
                    -1,
                    -1,
                    rids
            );

            ((Context) intent.context).startActivity((Intent) intent.intent);

        } else {

            BrandList.Brand brand =
                    (BrandList.Brand) brandObj;

            // The id comes from the row's value but the name comes from this.brand.
            // BrandItemDelegate passes the same object for both.
            RemoteActivity.newBrandIntent(
                    context,
                    dtype,
                    brand.brandId,
                    this.brand.cname,
                    delegate.spId,
                    delegate.areaId,
                    null
            ).startForResult(delegate.requestCode);
        }
    }
}
