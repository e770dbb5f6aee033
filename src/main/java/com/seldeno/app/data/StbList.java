/*
 * Filled by IPTVListServlet in bid order; stbList starts as an empty list, never null.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * IPTV set-top-box brands.
 */
public class StbList {
    public List<Stb> stbList = new ArrayList<>();

    public static class Stb {
        public int bid;
        public String bname;
    }
}
