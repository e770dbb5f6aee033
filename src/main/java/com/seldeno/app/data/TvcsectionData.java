package com.seldeno.app.data;

import java.util.List;
import java.util.Map;

/**
 * One issue of a TV show: title, text, numbers, air date and the guests by role.
 */
public class TvcsectionData {
    public String secTitle;
    public String secDesc;
    public int ssnum;
    public int stnum;
    public String secPlayDate;
    public List<Object> topResults;
    public List<String> cfgRoleNames;
    public List<Map<String, String>> roleMapList;
    public Map<String, String> resultCfgMap;
}
