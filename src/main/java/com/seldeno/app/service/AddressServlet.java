/*
 * Finds one area row by exact match on its three name columns and returns its area_id. The
 * arguments shift one level against the columns: country goes to province, province to city and
 * city to district.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Area id of a place given by three names, province, city and district (the SDK calls them
 * country, province and city). A place that is not in the library throws.
 */
public class AddressServlet {
    public Integer serviceImpl(SQLiteDatabase ds, String country, String province, String city) {
        try (Cursor c = ds.rawQuery("SELECT area_id FROM area WHERE province = ? AND city = ? AND district = ?",
                new String[]{country, province, city})) {
            // An unmatched place throws instead of returning null; the try still closes the
            // cursor. With duplicate rows the first is used.
            if (!c.moveToFirst()) {
                throw new IllegalArgumentException("unknown area " + country + "/" + province + "/" + city);
            }
            return c.getInt(0);
        }
    }
}
