/*
 * serviceImpl and byFunctionKey both go through load, which reads the remote row with REMOTE and
 * then its key rows with the key query it is given. load passes only the first argument, the rid,
 * to REMOTE and all arguments to the key query, so callers must put the rid first. parseExts turns
 * the exts column into a map with integer keys.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * IR data of remotes given as comma-separated rids, in that order, with their keys by fid.
 * withDetail adds the key layout (keyGroups) of the first one. The library holds one form of each
 * code, so the format asked for does not change the answer. Unknown rids are left out; when none
 * is known it throws.
 */
public class IRListServlet {
    /**
     * Takes the rid as its only argument.
     */
    static final String REMOTE = "SELECT rid, fre, type, exts, ext_json FROM remote WHERE rid = ?";
    /**
     * Takes the rid first; callers append either ORDER BY fid or an extra fid condition.
     */
    static final String KEYS = "SELECT fid, fkey, fname, format, scode, dcode, pulse FROM ir_key WHERE rid = ?";

    public IrDataList serviceImpl(SQLiteDatabase ds, String remoteIds, int format, boolean withDetail, String lang) {
        IrDataList list = new IrDataList();
        // Each piece is trimmed, so "12, 7" works; split drops trailing empty pieces, and a blank
        // piece finds no remote and is skipped. A null remoteIds throws NullPointerException.
        for (String rid : remoteIds.split(",")) {
            IrData data = load(ds, KEYS + " ORDER BY fid", rid.trim());
            if (data == null) {
                continue;
            }
            // The list is empty only until the first known remote is added, so keyGroups comes
            // from the first id that exists: for "99,12,7" with 99 unknown, it is 12's layout.
            if (list.irDataList.isEmpty() && withDetail) {
                list.keyGroups = DatabaseUtils.stringForQuery(ds, "SELECT key_groups FROM remote WHERE rid = ?",
                        new String[]{rid.trim()});
            }
            list.irDataList.add(data);
        }
        // Throws only when no id matched; single misses are dropped without notice.
        if (list.irDataList.isEmpty()) {
            throw new IllegalArgumentException("unknown remote " + remoteIds);
        }
        return list;
    }

    /** The remote's IR data with only the key fid; an unknown remote or key throws. */
    public IrData byFunctionKey(SQLiteDatabase ds, int rid, int fid) {
        // Arguments go rid then fid, matching REMOTE and the key query. A known remote without
        // that key still loads with empty keys, which is what the check below catches.
        IrData data = load(ds, KEYS + " AND fid = ?", String.valueOf(rid), String.valueOf(fid));
        if (data == null || data.keys.isEmpty()) {
            throw new IllegalArgumentException("remote " + rid + " has no key " + fid);
        }
        return data;
    }

    /**
     * Returns null only when the remote row is missing; a remote with no matching key rows gives a
     * non-null, empty keys list.
     */
    private static IrData load(SQLiteDatabase ds, String keySql, String... keyArgs) {
        IrData data = new IrData();
        try (Cursor c = ds.rawQuery(REMOTE, new String[]{keyArgs[0]})) {
            if (!c.moveToFirst()) {
                return null;
            }
            data.rid = c.getInt(0);
            data.fre = c.getInt(1);
            data.type = c.getShort(2);
            data.exts = parseExts(c.getString(3));
            data.extJSON = c.getString(4);
        }
        data.keys = new ArrayList<>();
        try (Cursor c = ds.rawQuery(keySql, keyArgs)) {
            while (c.moveToNext()) {
                IrData.IrKey key = new IrData.IrKey();
                key.fid = c.getInt(0);
                key.fkey = c.getString(1);
                key.fname = c.getString(2);
                key.format = c.getInt(3);
                key.scode = c.getString(4);
                key.dcode = c.getString(5);
                key.pulse = c.getString(6);
                data.keys.add(key);
            }
        }
        return data;
    }

    /**
     * A null column gives null, not an empty map. Keys must be integer text: {"3":"x"} gives
     * {3:"x"}, while a key like "a" throws NumberFormatException, which is not wrapped. getString
     * returns non-string values as their text. Malformed JSON throws IllegalStateException
     * carrying the text.
     */
    static HashMap<Integer, String> parseExts(String json) {
        if (json == null) {
            return null;
        }
        HashMap<Integer, String> exts = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                exts.put(Integer.valueOf(key), object.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad exts " + json, e);
        }
        return exts;
    }
}
