/*
 * Holds film details with no logic; chars uses DramaDetailData.Role, so films and dramas share one
 * role shape, and every list starts null.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * A film's directors, writers, actors, origin, year, synopsis and roles.
 */
public class MovieDetailData {
    public List<String> dirs;
    public List<String> sws;
    public List<String> acts;
    public String country;
    public String language;
    public String year;
    public String desc;
    public List<DramaDetailData.Role> chars;
}
