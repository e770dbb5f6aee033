/*
 * Holds stills with no logic; both this class and Stills are Serializable, so a programme's whole
 * still list serializes together. list starts null.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.List;

/**
 * A programme's stills: small and big picture address and their tag.
 */
public class StillsData implements Serializable {
    public List<Stills> list;

    public static class Stills implements Serializable {
        public String url;
        public String burl;
        public String tag;
        public int tagId;
    }
}
