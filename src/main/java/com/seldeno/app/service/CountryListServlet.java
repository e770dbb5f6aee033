/*
 * Copies every country row in code order, taking each name from cname or ename according to the
 * language.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.app.data.CountryList;

/**
 * All countries, named in Chinese for the language "zh" and in English otherwise.
 */
public class CountryListServlet {
    public CountryList serviceImpl(SQLiteDatabase ds, String lang) {
        CountryList list = new CountryList();
        try (Cursor c = ds.rawQuery("SELECT code, cname, ename FROM country ORDER BY code", null)) {
            while (c.moveToNext()) {
                CountryList.Country country = new CountryList.Country();
                country.countryCode = c.getString(0);
                // Only the exact string "zh" picks cname; "zh-CN", "ZH" or null all give ename.
                country.countryName = c.getString("zh".equals(lang) ? 1 : 2);
                list.countryList.add(country);
            }
        }
        return list;
    }
}
