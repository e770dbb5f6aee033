/*
 * Both queries go through query, which binds every argument as a string and collects column 0 of
 * each row as an int rid, in row order. serviceImpl builds its filter from sourceType and pages
 * with LIMIT and OFFSET. byFunctionKey joins ir_key to keep only the remotes that hold a given
 * fid.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.app.data.RemoteList;

/**
 * Remote ids in the order to try them (priority, then rid). sourceType says what brandId holds:
 * SOURCE_BRAND a brand, SOURCE_SP an operator (its cable set-top boxes); SOURCE_DVBS lists the
 * satellite receivers. pageNo 0 gives all, n > 0 the n-th page of PAGE_SIZE. A keyword keeps the
 * models containing it. Nothing found throws.
 */
public class RemoteListServlet {
    public static final int SOURCE_BRAND = 0;
    public static final int SOURCE_SP = 1;
    public static final int SOURCE_DVBS = 2;
    static final int PAGE_SIZE = 20;

    public RemoteList serviceImpl(SQLiteDatabase ds, int brandId, int typeId, int sourceType, int pageNo, String keyword) {
        // Any sourceType other than SOURCE_SP or SOURCE_DVBS filters on brand_id.
        String column = sourceType == SOURCE_SP ? "sp_id" : sourceType == SOURCE_DVBS ? "dvbs" : "brand_id";
        // For satellite receivers brandId is ignored and the dvbs column is compared with 1.
        String id = String.valueOf(sourceType == SOURCE_DVBS ? 1 : brandId);
        // A null or blank keyword becomes "%%", which matches every non-null model.
        String like = "%" + (keyword == null ? "" : keyword.trim()) + "%";
        String sql = "SELECT rid FROM remote WHERE " + column + " = ? AND dtype = ? AND model LIKE ? ORDER BY priority, rid"
                + " LIMIT ? OFFSET ?";
        // SQLite reads LIMIT -1 as no limit, so a pageNo of 0 or below returns every row. Page 3
        // gives LIMIT 20 OFFSET 40.
        RemoteList list = query(ds, sql, id, String.valueOf(typeId), like, String.valueOf(pageNo > 0 ? PAGE_SIZE : -1),
                String.valueOf(pageNo > 0 ? (pageNo - 1) * PAGE_SIZE : 0));
        // A page past the last one is also empty, and it throws just like an unknown brand.
        if (list.rids.isEmpty()) {
            throw new IllegalArgumentException("no remote for " + column + " " + id + ", type " + typeId);
        }
        return list;
    }

    /** The other remotes of the brand and type that have the key fid: candidates to repair it. */
    public RemoteList byFunctionKey(SQLiteDatabase ds, int typeId, int rid, int fid, int brandId) {
        // Unlike serviceImpl, this method has no paging and returns an empty result instead of
        // throwing.
        return query(ds, "SELECT r.rid FROM remote r JOIN ir_key k ON k.rid = r.rid WHERE r.brand_id = ?"
                        + " AND r.dtype = ? AND r.rid <> ? AND k.fid = ? ORDER BY r.priority, r.rid",
                String.valueOf(brandId), String.valueOf(typeId), String.valueOf(rid), String.valueOf(fid));
    }

    private static RemoteList query(SQLiteDatabase ds, String sql, String... args) {
        RemoteList list = new RemoteList();
        try (Cursor c = ds.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.rids.add(c.getInt(0));
            }
        }
        return list;
    }
}
