/*
 * Plain record of one sendable key: gid and fkey are fixed, while binder and pinned stay mutable,
 * and pinned starts false.
 */
package app.remote.keymap;

/**
 * One key a panel item can send: its group id, fkey and the icon or label shown for it. pinned
 * records that the icon store was already asked for it.
 */
public final class RemoteInfo {
    public final int gid;
    public IconLabelBinder binder;
    public final String fkey;
    public boolean pinned;

    public RemoteInfo(int gid, IconLabelBinder binder, String fkey) {
        this.gid = gid;
        this.binder = binder;
        this.fkey = fkey;
    }

    @Override
    public String toString() {
        // Renders as gid and fkey joined by a colon, e.g. gid 2 with power gives 2:power.
        return gid + ":" + fkey;
    }
}
