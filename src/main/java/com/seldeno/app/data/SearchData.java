/*
 * Holds search hits with no logic, reusing PlayingTimeData.EPGData; epgs starts null.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * Programmes whose name matches a search keyword.
 */
public class SearchData {
    public List<PlayingTimeData.EPGData> epgs;
}
