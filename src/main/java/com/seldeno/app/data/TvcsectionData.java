/*
 * Holds one issue's data with no logic: every reference field starts null, and ssnum and stnum
 * start at zero. topResults and roleMapList both map a name to lists of the same SimpleRole type,
 * so one guest shape serves both the results and the role lists.
 */
package com.seldeno.app.data;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One issue of a TV show: title, text, numbers, air date, the top results by group and the
 * guests by role (resultCfgMap names each result level).
 */
public class TvcsectionData {
    public String secTitle;
    public String secDesc;
    public int ssnum;
    public int stnum;
    public Date secPlayDate;
    public Map<String, List<SimpleRole>> topResults;
    public List<String> cfgRoleNames;
    public Map<String, List<SimpleRole>> roleMapList;
    public Map<Integer, String> resultCfgMap;

    /**
     * A guest: name, picture, place in the order and result level (0 none).
     */
    public static class SimpleRole {
        public String name;
        public String thumb;
        public int orderId;
        public boolean isShowOrder;
        public int result;
    }
}
