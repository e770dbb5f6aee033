/*
 * Holds search results with no logic; chn has no initializer, so it stays null until something
 * assigns it.
 */
package com.seldeno.app.data;

import java.util.List;

/**
 * Channels whose name matches a search keyword.
 */
public class ChannelData {
    public List<Channel> chn;

    public static class Channel {
        public int id;
        public String ctyId;
        public String name;
        public String logo;
        public short fee;
        public short type;
    }
}
