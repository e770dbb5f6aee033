/*
 * Holds airings with no logic; SearchData reuses EPGData for its hits, so a field change here
 * reaches both. st and et are mutable java.util.Date objects, so a shallow copy shares them.
 */
package com.seldeno.app.data;

import java.util.Date;
import java.util.List;

/**
 * The airings of a programme.
 */
public class PlayingTimeData {
    public List<EPGData> tvs;

    /**
     * One airing: channel (cid, ctry, ishd, fee, cname), programme (tid type, rid id, name, epi)
     * and its start st and end et.
     */
    public static class EPGData {
        public int cid;
        public String ctry;
        public short ishd;
        public short fee;
        public String cname;
        public short tid;
        public String rid;
        public String name;
        public int epi;
        public Date st;
        public Date et;
    }
}
