/*
 * Holds a lineup with no logic. The outer class and Chnnum are both Serializable, so a whole
 * lineup with its channels serializes together. list has no initializer and is null until
 * assigned, and the outer type is a separate value from each Chnnum.type.
 */
package com.seldeno.app.data.api;

import java.io.Serializable;
import java.util.List;

/**
 * One lineup of an operator in an area: its channels and their numbers.
 */
public class LineupData implements Serializable {
    public int lid;
    public int areaId;
    public int fre;
    public String mson;
    public int tvrid;
    public int tvsId;
    public int stbrid;
    public short type;
    public List<Chnnum> list;

    /**
     * A channel of the lineup; type 1-4 is the channel type of the channel tabs.
     */
    public static class Chnnum implements Serializable {
        public int cid;
        public int num;
        public String name;
        public String ctrid;
        public short hd;
        public short fee;
        public short type;
        public int hidden;
        public String logo;
    }
}
