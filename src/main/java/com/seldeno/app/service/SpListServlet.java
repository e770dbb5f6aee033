/*
 * Reads the sp table filtered by area_id into one SpList.Sp per row, in sp_id order. The cursor is
 * closed by try-with-resources before the empty check runs.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.app.data.SpList;

/**
 * Operators of an area; an area without any throws.
 */
public class SpListServlet {
    public SpList serviceImpl(SQLiteDatabase ds, int areaId) {
        SpList list = new SpList();
        try (Cursor c = ds.rawQuery("SELECT sp_id, name, type FROM sp WHERE area_id = ? ORDER BY sp_id",
                new String[]{String.valueOf(areaId)})) {
            while (c.moveToNext()) {
                SpList.Sp sp = new SpList.Sp();
                sp.spId = c.getInt(0);
                sp.spName = c.getString(1);
                sp.type = c.getShort(2);
                list.spList.add(sp);
            }
        }
        // The check comes after the loop, so an area with no rows is treated the same as an
        // unknown areaId.
        if (list.spList.isEmpty()) {
            throw new IllegalArgumentException("no operator in area " + areaId);
        }
        return list;
    }
}
