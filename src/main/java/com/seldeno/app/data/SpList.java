/*
 * Holds operators with no logic; spList starts as an empty list, and type is a short holding the 0
 * or 1 described.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Operators of an area. Sp.type 0 is a cable operator, 1 an IPTV operator.
 */
public class SpList {
    public List<Sp> spList = new ArrayList<>();

    public static class Sp {
        public int spId;
        public String spName;
        public short type;
    }
}
