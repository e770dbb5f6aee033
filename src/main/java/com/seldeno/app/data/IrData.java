/*
 * Built by IRListServlet.load from one remote row and its key rows. It and IrKey are Serializable,
 * and its HashMap and ArrayList field types are serializable too, so a whole remote with its keys
 * can be serialized in one piece.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.ArrayList;

/**
 * The codes of one remote. type 1 is a normal remote whose keys each carry a pulse; type 2 is an
 * air conditioner whose codes are built from exts (see the header of assets/irdata.sql).
 */
public class IrData implements Serializable {
    public int rid;
    public int fre;
    public short type;
    /**
     * Filled by IRListServlet.parseExts from the exts column; null when that column is null,
     * otherwise keyed by the JSON's integer keys.
     */
    public HashMap<Integer, String> exts;
    public String extJSON;
    public ArrayList<IrKey> keys;

    public static class IrKey implements Serializable {
        public int fid;
        public String fkey;
        public String fname;
        public int format;
        public String scode;
        public String dcode;
        /** Comma-separated on/off durations in microseconds; "A&B" alternates two codes. */
        public String pulse;
        public HashMap<Integer, String> exts;
    }
}
