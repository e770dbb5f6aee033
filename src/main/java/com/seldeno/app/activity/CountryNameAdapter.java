/*
 * A menu adapter that labels each row with its CountryList.Country item's country name.
 */
package com.seldeno.app.activity;

import app.device.list.MenuAdapter;

import com.seldeno.app.data.CountryList;

public final class CountryNameAdapter extends MenuAdapter {
    @Override
    public final String getItemText(Object item) {
        return ((CountryList.Country) item).countryName;
    }

    public CountryNameAdapter() {
        super(0);
    }
}
