/*
 * Builds the channel text one channel at a time, and toString returns what has been added so far.
 */
package com.hzy.tvmao.control.param;

/**
 * The channels asked for in a "what is on now" request, sent as its text "cid,ishd,ctry;...".
 */
public class SearchPlayingParam {
    private final StringBuilder channels = new StringBuilder();

    public void addChannel(int cid, short ishd, String ctry) {
        // The separator goes only between entries: channels (5,1,"cn") then (7,0,"cn") give
        // "5,1,cn;7,0,cn", with no trailing ';'.
        if (channels.length() > 0) channels.append(';');
        channels.append(cid).append(',').append(ishd).append(',').append(ctry);
    }

    @Override
    public String toString() {
        return channels.toString();
    }
}
