/*
 * Holds one description string with no logic; desc starts null.
 */
package com.seldeno.app.data;

/**
 * A sports programme's description.
 */
public class CompetitionDetailData {
    public String desc;
}
