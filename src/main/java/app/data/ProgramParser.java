/*
 * Copies each EPGData airing's channel fields, programme fields and times into a new ProgramData2
 * and appends it to the given group, whose list the adapters then show.
 */
package app.data;

import com.seldeno.app.data.PlayingTimeData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Turns a programme's airings into the guide's entries, date "yyyy-MM-dd" and time "HH:mm" as
 * the air-time list groups and shows them.
 */
public final class ProgramParser {
    /**
     * Adds one entry per airing to group.programs, in the order given; with onlyComing, airings
     * that have already ended are left out.
     */
    public static void parse(List<PlayingTimeData.EPGData> airings, ChannelGroup group, boolean onlyComing) {
        // A null list returns at once and leaves the group unchanged, as an empty list also does.
        if (airings == null) return;
        // Fresh formatters are made on each call because SimpleDateFormat is not thread-safe; they
        // use the default time zone and locale.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        // One now is taken for the whole loop, so every airing is compared with the same instant.
        Date now = new Date();
        for (PlayingTimeData.EPGData epg : airings) {
            // An airing with no end time is always kept. Because before is strict, an airing
            // ending at exactly now is kept too.
            if (onlyComing && epg.et != null && epg.et.before(now)) continue;
            ChannelGroup.ProgramData2 program = new ChannelGroup.ProgramData2();
            program.cid = epg.cid;
            program.ctry = epg.ctry;
            program.ishd = epg.ishd;
            program.fee = epg.fee;
            program.channelName = epg.cname;
            program.typeId = epg.tid;
            program.resId = epg.rid;
            program.name = epg.name;
            // sn gets the same name, so ProgramAdapter, which prefers sn, shows epg.name.
            program.sn = epg.name;
            program.epi = epg.epi;
            program.startTime = epg.st;
            program.endTime = epg.et;
            program.date = epg.st == null ? "" : day.format(epg.st);
            program.time = epg.st == null ? "" : time.format(epg.st);
            group.programs.add(program);
        }
    }
}
