/*
 * Holds one day's guide with no logic; epgList has no initializer, so it is null until assigned.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * One channel's guide for one day; time is "HH:mm".
 */
public class ChannelEpg {
    public String date;
    public List<PG> epgList;

    public static class PG {
        public String time;
        public String name;
        public short typeId;
        public String resId;
        public String edate;
        public String etime;
    }
}
