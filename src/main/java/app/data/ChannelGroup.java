/*
 * Holds the programme wall's data: a named group with a mutable list of ProgramData2 entries.
 * ProgramParser appends to that list, and the channel and programme adapters display its entries.
 */
package app.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One tab of the programme wall: a category (or the favourites) and its programmes.
 */
public class ChannelGroup {
    public String name;
    /**
     * Starts as an empty list, never null, so callers may add to it at once, as ProgramParser
     * does.
     */
    public ArrayList<ProgramData2> programs = new ArrayList<>();

    /**
     * A programme on a channel: the channel (cid, ishd, ctry, its name, number and logo), the
     * programme (typeId, resId, sn name, epi episode, thumb, nn next name) and its times.
     */
    public static class ProgramData2 implements Serializable {
        public int cid;
        public short ishd;
        public String ctry;
        public short fee;
        public short channelType;
        public short typeId;
        public String resId;
        public String sn;
        public String name;
        public String thumb;
        public String nn;
        public int epi;
        public int weight;
        public Date cdate;
        public Date cedate;
        public Date ndate;
        public Date startTime;
        public Date endTime;
        /**
         * Text forms of startTime as ProgramParser sets them: date as yyyy-MM-dd and time as
         * HH:mm, both "" when startTime is null.
         */
        public String date;
        public String time;
        public String logoUrl;
        public int hidden;
        public boolean favorite;
        public String channelName;
        public int channelNum;
        public String programName;
        public int episode;
        /**
         * Stays null until assigned; nothing in this class creates the list.
         */
        public ArrayList<ProgramData2> sameNamePrograms;
    }
}
