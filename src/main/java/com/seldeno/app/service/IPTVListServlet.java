/*
 * Copies every iptv_stb row into an StbList in bid order with one query.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.app.data.StbList;

/**
 * The IPTV set-top-box brands; bid is a set-top-box brand of the brand table.
 */
public class IPTVListServlet {
    public StbList serviceImpl(SQLiteDatabase ds) {
        StbList list = new StbList();
        // An empty table gives an empty list, never null; the cursor closes when the block ends,
        // even on error.
        try (Cursor c = ds.rawQuery("SELECT bid, bname FROM iptv_stb ORDER BY bid", null)) {
            while (c.moveToNext()) {
                StbList.Stb stb = new StbList.Stb();
                stb.bid = c.getInt(0);
                stb.bname = c.getString(1);
                list.stbList.add(stb);
            }
        }
        return list;
    }
}
