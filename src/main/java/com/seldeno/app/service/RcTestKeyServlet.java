/*
 * Runs one SQL query over the ir_key rows of the candidate remotes and drops the fids already
 * tested. It groups the remaining rows by fid and then by pulse, so remotes that send an identical
 * code share one key. The first fid group that qualifies is copied into the result's keyList.
 * Nothing is kept between calls: the caller carries the test progress in keyCode and passes it
 * back each time.
 */
package com.seldeno.app.service;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.seldeno.app.data.RcTestRemoteKeyListV3;
import com.seldeno.app.data.RcTestRemoteKeyV3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The next key to test across candidate remotes (the comma-separated remoteIds, or all remotes of
 * brandId when none are given), one entry per distinct code with the rids that send it. keyCode
 * holds the comma-separated fids tested already: the first test is the lowest fid (power); later
 * ones take the lowest untested fid whose codes tell the candidates apart. A quick match (isFull
 * false) tests one key only. The list is empty when nothing is left to test.
 */
public class RcTestKeyServlet {
    public RcTestRemoteKeyListV3 serviceImplV3(SQLiteDatabase ds, int brandId, String remoteIds, String keyCode, String lang, boolean isFull) {
        // Tested fids are matched as strings against the fid column read as text, so the caller
        // must write them the way the database renders them. A null or empty keyCode means nothing
        // has been tested yet.
        List<String> tested = TextUtils.isEmpty(keyCode) ? new ArrayList<String>() : Arrays.asList(keyCode.split(","));
        RcTestRemoteKeyListV3 result = new RcTestRemoteKeyListV3();
        // A quick match ends after its first key: once anything is tested, the empty list comes
        // back without a query.
        if (!isFull && !tested.isEmpty()) {
            return result;
        }
        List<String> args = new ArrayList<>();
        String where;
        if (TextUtils.isEmpty(remoteIds)) {
            where = "r.brand_id = ?";
            args.add(String.valueOf(brandId));
        } else {
            // One placeholder per id keeps the values bound: remoteIds "3,7,9" gives "r.rid IN
            // (?,?,?)" with args 3, 7 and 9.
            args.addAll(Arrays.asList(remoteIds.split(",")));
            where = "r.rid IN (" + TextUtils.join(",", Collections.nCopies(args.size(), "?")) + ")";
        }
        // fid -> pulse -> key, in fid order
        Map<Integer, Map<String, RcTestRemoteKeyV3>> byFid = new LinkedHashMap<>();
        // Sorting by k.fid is what gives byFid its iteration order. Priority, then rid, decides
        // which remote's row first creates each key. Rows without a pulse never count as a code.
        try (Cursor c = ds.rawQuery("SELECT k.fid, k.fname, k.pulse, r.fre, r.rid FROM ir_key k JOIN remote r ON r.rid = k.rid"
                + " WHERE " + where + " AND k.pulse IS NOT NULL ORDER BY k.fid, r.priority, r.rid", args.toArray(new String[0]))) {
            while (c.moveToNext()) {
                if (tested.contains(c.getString(0))) {
                    continue;
                }
                Map<String, RcTestRemoteKeyV3> codes = byFid.get(c.getInt(0));
                if (codes == null) {
                    codes = new LinkedHashMap<>();
                    byFid.put(c.getInt(0), codes);
                }
                // Rows of one fid with the same pulse merge into one key. If rids 5 then 9 send
                // the same code, the key gets remoteIds "5,9" and the name and frequency of rid 5,
                // the first by priority.
                RcTestRemoteKeyV3 key = codes.get(c.getString(2));
                if (key == null) {
                    key = new RcTestRemoteKeyV3();
                    key.functionId = c.getInt(0);
                    key.displayName = c.getString(1);
                    key.pulseData = c.getString(2);
                    key.frequency = c.getInt(3);
                    key.remoteIds = c.getString(4);
                    codes.put(key.pulseData, key);
                } else {
                    key.remoteIds += "," + c.getString(4);
                }
            }
        }
        for (Map<String, RcTestRemoteKeyV3> codes : byFid.values()) {
            // With nothing tested, the first fid wins even if every candidate shares its code.
            // After that, a fid with a single code is skipped, since all candidates would answer
            // it alike. If no fid qualifies, keyList stays empty.
            if (tested.isEmpty() || codes.size() > 1) {
                result.keyList.addAll(codes.values());
                break;
            }
        }
        return result;
    }
}
