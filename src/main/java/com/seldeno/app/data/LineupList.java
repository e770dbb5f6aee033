/*
 * Holds lineups with no logic; lineupList has no initializer, so it is null until assigned.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * The lineups of an operator in an area.
 */
public class LineupList {
    public List<Lineup> lineupList;

    public static class Lineup {
        public int lid;
        public String lname;
    }
}
