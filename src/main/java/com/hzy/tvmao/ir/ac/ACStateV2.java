/*
 * Holds one air conditioner's full state and turns it into text and back. fromString and toString
 * mirror each other's layout, so a state can be stored as a string and rebuilt. expand is a
 * TreeMap, so the fid:state pairs are always written in ascending fid order.
 */
package com.hzy.tvmao.ir.ac;

import java.util.Map;
import java.util.TreeMap;

/**
 * The whole state of an air conditioner, sent in full with each press. It reads and writes itself
 * as one line: power,mode,temperature,windSpeed,udDirect,timerMinutes,timerEnd[,fid:state...],
 * for example "0,0,26,1,0,60,0,22:1".
 */
public final class ACStateV2 {

    /** The two up-down wind keys: cycle the fixed positions, or turn swing on and off. */
    public enum UDWindDirectKey {
        UDDIRECT_KEY_FIX, UDDIRECT_KEY_SWING
    }

    /** What a remote can do with the up-down flap: fixed positions and swing, or swing alone. */
    public enum UDWindDirectType {
        UDDIRECT_FULL, UDDIRECT_ONLY_SWING
    }

    /** 0 on, 1 off. */
    public int power = 1;
    /** 0 cool, 1 heat, 2 auto, 3 fan, 4 dry. */
    public int mode;
    /**
     * Starts at 26.
     */
    public int temperature = 26;
    /** 0 auto, then 1 up to the remote's levels. */
    public int windSpeed;
    /** 0 swing, then 1 up to the remote's fixed positions. */
    public int udDirect;
    /**
     * Starts at 60.
     */
    public int timerMinutes = 60;
    /** Wall-clock end of the timer in ms, 0 when no timer is set. */
    public long timerEnd;
    /** Expand key fid to its state, 0 off. */
    public final Map<Integer, Integer> expand = new TreeMap<>();

    public static ACStateV2 fromString(String text) {
        ACStateV2 state = new ACStateV2();
        // Null or empty text gives the defaults: power 1 (off), mode 0, 26 degrees, wind 0,
        // udDirect 0, a 60-minute timer and no timer end.
        if (text == null || text.isEmpty()) {
            return state;
        }
        // Needs at least seven fields: fewer throw ArrayIndexOutOfBoundsException, and a
        // non-number throws NumberFormatException.
        String[] parts = text.split(",");
        // Tracing "0,0,26,1,0,60,0,22:1": power on, cool, 26 degrees, wind 1, swing, 60 minutes,
        // no timer end, and expand {22=1}.
        state.power = Integer.parseInt(parts[0]);
        state.mode = Integer.parseInt(parts[1]);
        state.temperature = Integer.parseInt(parts[2]);
        state.windSpeed = Integer.parseInt(parts[3]);
        state.udDirect = Integer.parseInt(parts[4]);
        state.timerMinutes = Integer.parseInt(parts[5]);
        state.timerEnd = Long.parseLong(parts[6]);
        // Every field from the eighth on is a fid:state pair.
        for (int i = 7; i < parts.length; i++) {
            String[] pair = parts[i].split(":");
            // A repeated fid keeps its last state.
            state.expand.put(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
        }
        return state;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(power).append(',').append(mode).append(',').append(temperature).append(',')
                .append(windSpeed).append(',').append(udDirect).append(',').append(timerMinutes)
                .append(',').append(timerEnd);
        // Pairs come out in ascending fid order, so a map holding 22→1 and 5→0 writes ",5:0,22:1".
        for (Map.Entry<Integer, Integer> e : expand.entrySet()) {
            sb.append(',').append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.toString();
    }
}
