/*
 * A plain data holder: the fields stay null and 0 until the caller fills them.
 */
package replace;

/**
 * A key swapped on a remote's panel: the item at position, which sent fromKey, sends toKey.
 */
public final class ReplaceKey {
    public String fromKey;
    public String toKey;
    public int position;
}
