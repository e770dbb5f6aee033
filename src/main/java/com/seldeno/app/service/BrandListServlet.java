/*
 * Reads the brand table for one dtype in a single ordered query and counts hot rows while copying,
 * so hotCount always equals the number of hot brands at the head of the list. deviceTypes lists
 * the dtype values that occur.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.app.data.BrandList;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands of a device type: the hot ones first in hot order (hotCount of them), then the others by
 * initial. A keyword keeps the brands whose Chinese or English name contains it.
 */
public class BrandListServlet {
    public BrandList serviceImpl(SQLiteDatabase ds, int categoryId, String keyword, String lang) {
        // A null or blank keyword becomes %%, which matches any non-null name, so a brand with
        // both names null never appears. The keyword is not escaped, so % or _ inside it act as
        // wildcards.
        String like = "%" + (keyword == null ? "" : keyword.trim()) + "%";
        BrandList list = new BrandList();
        // hot = 0 is false (0) for hot brands, so they sort first by hot, then the rest by initial
        // and ename. For hot values 2, 0 and 1 the order is the 1 row, the 2 row, then the 0 row,
        // and hotCount ends at 2.
        try (Cursor c = ds.rawQuery("SELECT id, cname, ename, initial, hot FROM brand WHERE dtype = ?"
                        + " AND (cname LIKE ? OR ename LIKE ?) ORDER BY hot = 0, hot, initial, ename",
                new String[]{String.valueOf(categoryId), like, like})) {
            while (c.moveToNext()) {
                BrandList.Brand brand = new BrandList.Brand();
                brand.brandId = c.getInt(0);
                brand.cname = c.getString(1);
                brand.ename = c.getString(2);
                brand.initial = c.getString(3);
                if (c.getInt(4) > 0) {
                    list.hotCount++;
                }
                list.brandList.add(brand);
            }
        }
        return list;
    }

    /** The device types that have brands, in order. */
    public List<Integer> deviceTypes(SQLiteDatabase ds) {
        List<Integer> types = new ArrayList<>();
        // DISTINCT with ORDER BY gives each dtype once, in ascending order; an empty table gives
        // an empty list.
        try (Cursor c = ds.rawQuery("SELECT DISTINCT dtype FROM brand ORDER BY dtype", null)) {
            while (c.moveToNext()) {
                types.add(c.getInt(0));
            }
        }
        return types;
    }
}
