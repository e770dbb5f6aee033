/*
 * Keeps the keys shown by one PanelItem as RemoteInfo entries, grouped into lists by gid and also
 * indexed by key name, and tracks a valid group and a selected entry. addItem fills the groups.
 * attachCollection marks each key enabled when the manager's secondary map knows it, and
 * setIconStore fills in icons; both then recompute the selection and the icon the view shows.
 * moveSelection steps through the valid group and reports the key that was selected before the
 * move.
 */
package com.seldeno.app.uikit;

import app.remote.keymap.KeyIconStore;

import com.hzy.tvmao.utils.LogUtil;

import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.RemoteInfo;
import app.remote.keymap.RemoteKeyManager;
import app.remote.keymap.SaveMode;

import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.RemoteKey2;
import com.seldeno.app.uikit.ViewBinder;

import com.seldeno.app.uikit.PanelCallback;

import badge.Badge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PanelViewBinder implements ViewBinder {
    public int index;
    public final PanelItem view;
    /**
     * A later entry with the same key replaces the earlier one here, while every entry stays in
     * its group list.
     */
    public final HashMap itemsByKey = new HashMap();
    /**
     * One list per gid, created in the order gids first appear, so a list's position need not
     * equal its gid; the gid is read from the list's first entry.
     */
    public final ArrayList groups = new ArrayList();
    public RemoteKeyManager keyCollection;
    public PanelCallback callback;
    public KeyIconStore iconStore;
    public RemoteInfo currentItem;

    /**
     * An index into groups, not a gid; -1 means no group holds a key known to the collection.
     */
    public int validGroup;
    /**
     * When true, updateIcon leaves the view's icon untouched.
     */
    public boolean disallowReset;
    public SaveMode state;

    public PanelViewBinder(PanelItem item) {
        this.validGroup = -1;
        this.view = item;
    }

    public final RemoteInfo addItem(int gid, IconLabelBinder labelBinder, String fkey) {
        RemoteInfo bindModel = new RemoteInfo(gid, labelBinder, fkey);

        // The store is consulted at most once per entry: pinned is set even when the lookup finds
        // no icon, so a later store will not fill it.
        IconLabelBinder labelBinder2 = bindModel.binder;
        if (labelBinder2 == null) {
            KeyIconStore store = this.iconStore;
            if (store != null) {
                if (!bindModel.pinned) {
                    Map map = store.icons;
                    bindModel.binder = (IconLabelBinder) map.get(fkey);
                }
                bindModel.pinned = true;
            }
        }
        itemsByKey.put(fkey, bindModel);
        // A new gid opens a new list, and the selection is seeded only if unset, which keeps an
        // earlier choice. For example, adding a and b with gid 0 and then c with gid 1 gives [[a,
        // b], [c]] with a selected.
        List<RemoteInfo> group = findGroup(gid);
        if (group != null) {
            group.size();
            group.add(bindModel);
        } else {
            ArrayList list = new ArrayList();
            list.add(bindModel);
            groups.add(list);
            updateSelection(true);
        }
        PanelItem bindView = this.view;
        if (bindView != null) {
            RemoteKeyManager keyManager = this.keyCollection;
            if (keyManager != null) {
                HashMap map = keyManager.keyMap.secondaryMap;
                bindView.setItemEnabled(fkey, map != null && map.containsKey(fkey));
            }
        }
        return bindModel;
    }

    public final void attachCollection(RemoteKeyManager keyManager) {
        this.keyCollection = keyManager;
        for (Iterator iterator = this.groups.iterator(); iterator.hasNext(); ) {
            List list = (List) iterator.next();
            for (Object bindModelObj : list) {
                RemoteInfo bindModel = (RemoteInfo) bindModelObj;
                PanelItem bindView = this.view;
                if (bindView != null) {
                    RemoteKeyManager keyManager2 = this.keyCollection;
                    if (keyManager2 != null) {
                        String fkey = bindModel.fkey;
                        HashMap map = keyManager2.keyMap.secondaryMap;
                        bindView.setItemEnabled(fkey, map != null && map.containsKey(fkey));
                    }
                }
            }
        }
        updateSelection(false);
        updateIcon();
    }

    /**
     * groupIndex is matched as a gid through findGroup; returns null when no such group exists or
     * viewIndex is past its end.
     */
    public final String getKeyAt(int groupIndex, int viewIndex) {
        List<RemoteInfo> findGroup = findGroup(groupIndex);
        if (findGroup != null && findGroup.size() > viewIndex) {
            return ((RemoteInfo) findGroup.get(viewIndex)).fkey;
        }
        return null;
    }

    @Override
    public ArrayList getFkeys() {
        ArrayList<Object> fkeys = new ArrayList<>();
        int groupIndex = this.validGroup;
        HashMap items = this.itemsByKey;
        if (groupIndex != -1) {
            List group = (List) this.groups.get(groupIndex);
            ArrayList groupKeys = new ArrayList();
            for (Object item : group) {
                groupKeys.add(((RemoteInfo) item).fkey);
            }
            fkeys.addAll(groupKeys);
        } else {
            LogUtil.e("getFkeys no validGroup:" + items.keySet());
        }
        // Items outside any group (negative gid) are appended as well
        for (Map.Entry entry : (Set<Map.Entry>) items.entrySet()) {
            if (((RemoteInfo) entry.getValue()).gid < 0 && !fkeys.contains(((RemoteInfo) entry.getValue()).fkey)) {
                fkeys.add(((RemoteInfo) entry.getValue()).fkey);
            }
        }
        return fkeys;
    }

    public final List<RemoteInfo> findGroup(int gid) {
        for (Object item : this.groups) {
            List group = (List) item;
            if (group != null && group.size() > 0 && ((RemoteInfo) group.get(0)).gid == gid) {
                return group;
            }
        }
        return null;
    }

    public final boolean notifyCallback(String fkey) {
        PanelCallback unit = this.callback;
        if (unit != null) {
            RemoteKeyManager keyManager = this.keyCollection;
            if (keyManager != null) {
                // Returns the callback's answer, or false when there is no callback or no
                // collection yet.
                return unit.onKeyEvent(this, fkey, keyManager.findKey(fkey, this.iconStore));
            }
        }
        return false;
    }

    public final void moveSelection(int key) {
        RemoteInfo currentItem = this.currentItem;
        if (currentItem == null) {
            return;
        }
        // The callback receives the key that was selected when the move was requested, before the
        // selection changes.
        notifyCallback(currentItem.fkey);
        List group = (List) this.groups.get(this.validGroup == -1 ? 0 : this.validGroup);
        int position = group.indexOf(currentItem);
        // 0 and 3 cycle forward with wrap-around, 1 steps forward, 2 steps back
        if (key == 0 || key == 3) {
            // For example, in [a, b, c] key 0 from c wraps to a, key 1 from c stays on c, and key
            // 2 from a stays on a. Other key values leave the selection unchanged, and an entry
            // missing from the group (index -1) moves to the first.
            if (position < group.size() - 1) {
                this.currentItem = (RemoteInfo) group.get(position + 1);
            } else {
                this.currentItem = (RemoteInfo) group.get(0);
            }
        } else if (key == 1) {
            this.currentItem = (RemoteInfo) group.get(Math.min(group.size() - 1, position + 1));
        } else if (key == 2) {
            this.currentItem = (RemoteInfo) group.get(Math.max(0, position - 1));
        }
        RemoteInfo currentItem2 = this.currentItem;
        IconLabelBinder labelBinder = currentItem2 != null ? currentItem2.binder : null;
        if (labelBinder != null) {
            boolean showIcon = true;
            // The view icon changes only when the new entry already has an icon and the group has
            // more than one entry; unlike updateIcon, no badge is generated here.
            if (currentItem2 == null || currentItem2.binder == null || ((List) this.groups.get(this.validGroup == -1 ? 0 : this.validGroup)).size() <= 1) {
                showIcon = false;
            }
            if (!showIcon) {
                return;
            }
            PanelItem bindView = this.view;
            if (bindView != null) {
                RemoteInfo bindModel = this.currentItem;
                bindView.setTextIcon(bindModel != null ? bindModel.binder : null);
            }
        }
    }

    /**
     * Fills missing icons from the new store for entries not yet pinned, then recomputes the
     * selection from scratch, replacing an earlier moveSelection choice.
     */
    public final void setIconStore(KeyIconStore remoteIconStore) {
        this.iconStore = remoteIconStore;
        for (Iterator iterator = this.groups.iterator(); iterator.hasNext(); ) {
            List list = (List) iterator.next();
            for (Object bindModelObj : list) {
                RemoteInfo bindModel = (RemoteInfo) bindModelObj;
                if (bindModel.binder == null) {
                    KeyIconStore store = this.iconStore;
                    if (store != null) {
                        if (!bindModel.pinned) {
                            Map map = store.icons;
                            bindModel.binder = (IconLabelBinder) map.get(bindModel.fkey);
                        }
                        bindModel.pinned = true;
                    }
                }
            }
        }
        updateSelection(false);
        updateIcon();
    }

    public final void updateIcon() {
        if (this.disallowReset) {
            LogUtil.d("onUpdateIcon：disAllowReset");
            return;
        }
        RemoteInfo bindModel = this.currentItem;
        if (bindModel == null) {
            return;
        }
        IconLabelBinder labelBinder = bindModel.binder;
        // An entry without an icon gets a Badge built from the key's display name, or from null
        // when the collection lacks the key. The badge is stored on the entry so later calls reuse
        // it, and it needs an attached collection and a valid group.
        if (labelBinder == null) {
            RemoteKeyManager keyManager = this.keyCollection;
            if (keyManager == null || this.validGroup == -1) {
                return;
            }
            RemoteKey2 remoteKey = (RemoteKey2) keyManager.keyMap.secondaryMap.get(bindModel.fkey);
            String name = remoteKey != null ? remoteKey.getDisplayName() : null;
            Badge badge = new Badge(name);
            IconLabelBinder newBinder = new IconLabelBinder(badge);
            bindModel.binder = newBinder;
            labelBinder = newBinder;
        }
        PanelItem bindView = this.view;
        if (bindView != null) {
            bindView.setTextIcon(labelBinder);
        }
    }

    /**
     * With onlyIfUnset, this only seeds an empty selection with the first entry of the first list.
     * Otherwise it rescans for the valid group when a collection is attached, then selects that
     * group's first entry, or failing that the entry of the first single-entry list; if neither
     * exists, the selection stays as it was.
     */
    public final void updateSelection(boolean onlyIfUnset) {
        int i = 0;
        int found = 0;
        ArrayList unitGroup = this.groups;
        if (onlyIfUnset) {
            if (this.currentItem == null) {
                if (this.groups.size() > 0 && unitGroup.size() > 0) {
                    this.currentItem = (RemoteInfo) ((List) unitGroup.get(0)).get(0);
                    return;
                }
                this.currentItem = null;
                return;
            }
            return;
        }
        // The first group holding a known key with a non-negative gid becomes the valid group
        if (this.keyCollection != null) {
            // A scan that finds no group sets validGroup to -1.
            this.validGroup = -1;
            while (i < this.groups.size()) {
                for (RemoteInfo item : (List<RemoteInfo>) unitGroup.get(i)) {
                    RemoteKeyManager keyManager = this.keyCollection;
                    String fkey = item.fkey;
                    HashMap map = keyManager.keyMap.secondaryMap;
                    // Example: with [[a, b], [c]] and a collection that knows only c, validGroup
                    // becomes 1 and c is selected; an entry with a negative gid never makes its
                    // group valid.
                    if (map != null && map.containsKey(fkey) && item.gid >= 0) {
                        found = 1;
                        break;
                    }
                }
                if (found != 0) {
                    this.validGroup = i;
                    break;
                }
                ++i;
            }
        }
        int validIndex = this.validGroup;
        if (validIndex != -1) {
            this.currentItem = (RemoteInfo) ((List) unitGroup.get(validIndex)).get(0);
            String currentKey = this.currentItem.fkey;
        } else if (this.groups != null) {
            Iterator iterator = this.groups.iterator();
            while (iterator.hasNext()) {
                List list = (List) iterator.next();
                if (list.size() != 1) {
                    continue;
                }
                this.currentItem = (RemoteInfo) list.get(0);
                break;
            }
        }
    }

    @Override
    public final String toString() {
        return this.groups.toString();
    }

}
