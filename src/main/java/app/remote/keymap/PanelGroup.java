/*
 * Data holder filled from JSON, whose only logic is a membership test across all of its groups.
 */
package app.remote.keymap;

import java.util.List;

/**
 * One entry of a remote's keyGroups JSON: the keys one panel item can send, as lists by group id
 * (a list's index is its gid). An item takes the group that holds its own key.
 */
public final class PanelGroup {
    public List<List<String>> keys;

    public boolean contains(String fkey) {
        // Null keys or a null group count as not containing the fkey; the first matching group
        // ends the scan.
        if (keys != null) {
            for (List<String> group : keys) {
                if (group != null && group.contains(fkey)) {
                    return true;
                }
            }
        }
        return false;
    }
}
