/*
 * Binds each brand row of BrandListAdapter and attaches its click handler. For rows with count 0,
 * it asks the adapter for the first position whose brand has the same upper-cased initial. Only
 * the row at that position shows the letter title and middle button, which gives one section head
 * per letter. Rows with count 1 (hot brands) hide both. It then fills the name views and installs
 * a BrandClickListener, which reads dtype, spId, areaId and requestCode back from this delegate.
 */
package app.ui.chooser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseViewHolder;
import app.adapter.ItemBinder;
import app.device.list.IndexedValue;

import com.seldeno.app.data.BrandList;
import com.zte.remotecontroller.R;

public final class BrandItemDelegate implements ItemBinder {

    public final BrandListAdapter brandAdapter;
    /**
     * Receives BrandListAdapter's mode, so the list mode is also the device type sent to the
     * remote screen.
     */
    public final int dtype;
    public final int spId;
    public final int areaId;
    public final int requestCode;

    @Override
    public final void bindView(ViewGroup parent,
                               View view,
                               Object item,
                               BaseViewHolder holder,
                               int position) {

        IndexedValue<?> indexed = (IndexedValue<?>) item;
        BrandListAdapter.BrandViewHolder vh =
                (BrandListAdapter.BrandViewHolder) holder;

        BrandList.Brand brand =
                (BrandList.Brand) indexed.value;

        int type = indexed.count;
        // -100 can never equal an adapter position or the -1 that findPositionByInitial returns,
        // so a brand with no initial never shows a section title.
        int headerPosition = -100;

        switch (type) {

            case 0:
                String initial = brand.initial;

                if (initial != null && initial.length() > 0) {
                    // Both this line and findPositionByInitial upper-case the first character, so
                    // brands starting "s" and "S" share one section. The title shows the stored
                    // initial text unchanged.
                    char letter = Character.toUpperCase(brand.initial.charAt(0));
                    headerPosition =
                            brandAdapter.findPositionByInitial(letter);
                }

                // Visibility is set in both branches because holders are recycled: a row that once
                // headed a section must hide its title again when rebound.
                if (position == headerPosition) {
                    vh.titleView.setVisibility(View.VISIBLE);
                    vh.middleButton.setVisibility(View.VISIBLE);
                    vh.titleView.setText(brand.initial);
                } else {
                    vh.middleButton.setVisibility(View.GONE);
                    vh.titleView.setVisibility(View.GONE);
                }
                break;

            case 1:
                vh.titleView.setVisibility(View.GONE);
                vh.middleButton.setVisibility(View.GONE);
                break;
        }

        // When both names exist, each fills its own view; otherwise the one present goes into
        // deviceView. deviceEnameView is cleared first; with neither name deviceView is not set, so
        // a recycled row may keep old text there.
        vh.deviceEnameView.setText("");
        if (brand.cname != null && brand.ename != null) {

            vh.deviceView.setText(brand.cname);
            vh.deviceEnameView.setText(brand.ename);

        } else if (brand.cname == null) {

            if (brand.ename != null) {
                vh.deviceView.setText(brand.ename);
            }

        } else {
            vh.deviceView.setText(brand.cname);
        }

        // A new listener is created on every bind, so it always carries the item now shown in this
        // recycled view.
        vh.itemView.setOnClickListener(
                new BrandClickListener(this, indexed, brand)
        );
    }

    @Override
    public final BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_choosetvbrand, parent, false);

        return new BrandListAdapter.BrandViewHolder(view);
    }

    public BrandItemDelegate(BrandListAdapter adapter,
                             int dtype,
                             int spId,
                             int areaId) {

        this.brandAdapter = adapter;
        this.dtype = dtype;
        this.spId = spId;
        this.areaId = areaId;
        // Fixed at 123 for every instance; BrandClickListener passes it to startForResult.
        this.requestCode = 123;
    }
}
