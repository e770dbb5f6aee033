/*
 * Holds channel entries with no logic; pgs has no initializer, so it stays null until something
 * assigns it.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * What is on now on each channel asked for.
 */
public class PlayingProgramData {
    public List<PairPlayingProgram> pgs;

    public static class PairPlayingProgram {
        public int cid;
        public short ishd;
        public String ctry;
        public String sn;
        public int epi;
    }
}
