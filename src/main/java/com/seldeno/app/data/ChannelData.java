package com.seldeno.app.data;

import java.util.List;

/**
 * Channels whose name matches a search keyword.
 */
public class ChannelData {
    public List<Chn> chn;

    public static class Chn {
        public int id;
        public String ctyId;
        public String name;
        public String logo;
        public short fee;
        public short type;
    }
}
