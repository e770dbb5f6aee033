/*
 * Holds one description string with no logic; desc starts null.
 */
package com.seldeno.app.data;

/**
 * A TV show's description.
 */
public class TvcolumnDetailData {
    public String desc;
}
