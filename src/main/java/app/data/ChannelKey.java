/*
 * Value key for channels: two keys are equal when cid, ishd and ctry match, with ctry compared
 * null-safely. hashCode uses the same three fields, so equal keys land in the same bucket of a
 * hash map or set.
 */
package app.data;

import java.util.Objects;

/**
 * Finds a channel by its id, HD flag and country code.
 */
public class ChannelKey {
    public final int cid;
    public final short ishd;
    public final String ctry;

    public ChannelKey(int cid, short ishd, String ctry) {
        this.cid = cid;
        this.ishd = ishd;
        this.ctry = ctry;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelKey)) return false;
        ChannelKey k = (ChannelKey) o;
        return cid == k.cid && ishd == k.ishd && Objects.equals(ctry, k.ctry);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cid, ishd, ctry);
    }
}
