/*
 * MenuAdapter subclass whose row text for each StbList.Stb item is its bname.
 */
package com.seldeno.app.activity;

import app.device.list.MenuAdapter;

import com.seldeno.app.data.StbList;

public final class StbNameAdapter extends MenuAdapter {
    public StbNameAdapter() {
        super(0);
    }

    @Override
    public final String getItemText(Object item) {
        return ((StbList.Stb) item).bname;
    }
}
