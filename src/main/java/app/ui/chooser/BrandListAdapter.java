/*
 * Holds the brand list shown by the chooser and builds its rows. updateBrands wraps each brand in
 * an IndexedValue. Unless mode is 1, it sorts them by initial, prepends one row per hot brand and
 * a header row, then refreshes the view. Each row's view type is its IndexedValue index.
 * findPositionByInitial, called by BrandItemDelegate while binding, scans the sorted part for
 * where each letter starts. BrandViewHolder serves both header and brand rows.
 */
package app.ui.chooser;

import android.view.View;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.adapter.GroupedAdapter;
import app.device.list.IndexedValue;

import com.seldeno.app.data.BrandList;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BrandListAdapter
        extends GroupedAdapter<IndexedValue<BrandList.Brand>, BrandListAdapter.BrandViewHolder> {

    public final int mode;
    public BrandList brands;
    /**
     * The view type given to brand rows. The constructor sets it to the number of delegates added
     * before BrandItemDelegate: 0 in mode 1, 1 otherwise.
     */
    public int sectionType = 1;
    public int hotOffset = 1;
    public int hotCount;
    public boolean searching = false;

    public List<IndexedValue<BrandList.Brand>> allItems;

    public BrandListAdapter(int mode, int spId, int areaId) {
        this.mode = mode;
        // Gives 0 when mode is 1 and 1 otherwise, which is the number of header rows placed before
        // the hot block.
        hotOffset = (mode == 1 ? 1 : 0) ^ 1;

        if (!(mode == 1)) {
            addDelegate(new BrandHeaderAdapter());
        } else {
            sectionType = 0;
        }

        addDelegate(new BrandItemDelegate(this, mode, spId, areaId));
    }

    public final void updateBrands(BrandList brandList) {
        this.hotCount = brandList.hotCount;
        this.brands = brandList;

        ArrayList<IndexedValue<BrandList.Brand>> items = new ArrayList<>();

        for (BrandList.Brand brand : brandList.brandList) {
            items.add(new IndexedValue<>(sectionType, brand, 0));
        }

        if (!(mode == 1)) {
            Collections.sort(items, new InitialComparator());

            // Hot brands are the first hotCount entries of the unsorted source list. Inserting
            // them in reverse at index 0 keeps their source order, and they still appear again in
            // the sorted part. Example: hotCount 2 with source [A, B, ...] gives [header, A, B,
            // sorted...]. hotCount must not exceed the list size.
            for (int i = hotCount - 1; i >= 0; i--) {
                BrandList.Brand hot = brandList.brandList.get(i);
                items.add(0,
                        new IndexedValue<>(sectionType, hot, 1)
                );
            }

            items.add(0, new IndexedValue<>(0, null, 0));
        }

        // The list is replaced as a whole, and notifyDataSetChanged rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(int position) {
        return ((IndexedValue<?>) getItem(position)).index;
    }

    public final int findPositionByInitial(int initial) {
        // Scanning starts after the header and hot rows, so hot rows never become section heads.
        // Example: hotCount 3 with hotOffset 1 starts the scan at position 4.
        int start = hotCount + hotOffset;
        int end = getItemCount();

        for (int i = start; i < end; i++) {
            IndexedValue<?> item = (IndexedValue<?>) getItem(i);
            if (item == null || item.value == null) continue;

            BrandList.Brand brand = (BrandList.Brand) item.value;
            if (brand.initial == null || brand.initial.isEmpty()) continue;

            char c = brand.initial.toUpperCase().charAt(0);
            int index = getItemViewType(i);

            // Requiring the view type to equal sectionType keeps non-brand rows out. The method
            // returns -1 when no brand has that initial.
            if (c == initial && index == sectionType) {
                return i;
            }
        }

        return -1;
    }

    // ---------------------------------------------------------------------
    // BrandViewHolder
    // ---------------------------------------------------------------------

    public static final class BrandViewHolder extends BaseViewHolder {

        public final TextView titleView;
        public final TextView deviceView;
        public final TextView deviceEnameView;
        public final View middleButton;

        public BrandViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            deviceView = view.findViewById(R.id.device);
            deviceEnameView = view.findViewById(R.id.device_e);
            middleButton = view.findViewById(R.id.button_middle);
        }
    }
}
