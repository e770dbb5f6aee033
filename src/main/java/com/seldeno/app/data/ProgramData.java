/*
 * Serves only as the namespace for PairProgram; the outer class holds nothing. The three Date
 * fields start null and are mutable objects, so a shallow copy of a PairProgram shares them with
 * the original.
 */
package com.seldeno.app.data;

import java.util.Date;

public class ProgramData {
    /**
     * A programme on the wall: its channel (cid, ishd, ctry), the programme (typeId, resId, sn
     * name, nn, epi episode, thumb) and its start, end and next times.
     */
    public static class PairProgram {
        public int cid;
        public short ishd;
        public String ctry;
        public short typeId;
        public String resId;
        public String sn;
        public String thumb;
        public String nn;
        public int epi;
        public int weight;
        public Date cdate;
        public Date cedate;
        public Date ndate;
    }
}
