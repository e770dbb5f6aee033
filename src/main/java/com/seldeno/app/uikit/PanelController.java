/*
 * Connects a tree of PanelItem views to a RemoteKeyManager built from remote data. bindChildren
 * walks the view tree and registers each PanelItem with its binder index, a PanelListener and the
 * icon store. bindData then builds the key collection, either from IR data through KKACManagerV2
 * when the data type is 2 or from a JSON list of key groups, and feeds keys to every registered
 * binder. The two calls work in either order: binders registered before bindData are filled there,
 * and binders registered afterwards get their keys in bindChildren once keyCollection exists.
 */
package com.seldeno.app.uikit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.remote.keymap.KeyIconStore;

import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.IrData;
import com.seldeno.app.model.entity.RemoteData;

import app.remote.keymap.PanelGroup;
import app.remote.keymap.RemoteKeyManager;

import com.seldeno.app.uikit.BinderFactory;
import com.seldeno.app.uikit.KeyHolder;
import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.RemoteKey2;
import com.seldeno.app.uikit.ViewBinder;

import com.seldeno.app.uikit.PanelCallback;

import app.registry.TypedRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.seldeno.app.uikit.StyleAttrs;

public final class PanelController<T extends RemoteKey2, K extends KeyHolder<T>> {

    public KKACManagerV2 acManager;
    public RemoteKeyManager<T, K> keyCollection;
    public KeyIconStore iconStore;
    /**
     * Every PanelItem found by bindChildren, in depth-first order; each binder's index is its
     * position here.
     */
    public ArrayList binders;
    public PanelCallback<? super T> callback;
    public final BinderFactory<T> binderFactory;
    /**
     * Key groups parsed from irList in the non-type-2 path, which bindViewKey searches.
     */
    public List<PanelGroup> groups;

    public PanelController(BinderFactoryHolder binderFactory) {
        this.binderFactory = (BinderFactory<T>) (BinderFactory) binderFactory;
    }

    public final void bindData(K keyHolder, String irList, String acState) {
        // The key holder must be a RemoteData at run time, or this cast throws.
        RemoteData data = (RemoteData) keyHolder;
        if (data.type == 2) {
            IrData irData = new IrData();
            irData.fre = data.fre;
            irData.type = (short) data.type;
            irData.rid = data.rid;
            irData.exts = data.exts;
            irData.extJSON = data.extJSON;
            irData.keys = new ArrayList<IrData.IrKey>();
            List<T> fkeys = (List<T>) data.keys;
            // A null key still adds an empty IrKey, so irData.keys keeps the same length and order
            // as data.keys.
            for (int i = 0; i < fkeys.size(); i++) {
                IrData.IrKey k1 = new IrData.IrKey();
                T remoteKey = fkeys.get(i);
                if (remoteKey != null) {
                    k1.fname = remoteKey.getDisplayName();

                    k1.fkey = remoteKey.getName();
                    k1.fid = remoteKey.getRemoteId();
                    k1.pulse = remoteKey.getModel();
                    k1.dcode = remoteKey.getBrand();
                    k1.scode = remoteKey.getIrCode();
                    k1.format = remoteKey.getDeviceTypeId();
                    k1.exts = remoteKey.getFunctionMap();
                }
                irData.keys.add(k1);
            }

            acManager = new KKACManagerV2();
            acManager.initIRData(irData.rid, irData.exts, irData.keys);

            // Null and empty states both become "" before being handed to the manager.
            if (TextUtils.isEmpty(acState)) {
                acState = "";
            }
            acManager.setACStateV2FromString(acState);

            keyCollection = new RemoteKeyManager<T, K>(irData.fre, acManager, binderFactory);
            keyCollection.setMainKeys(null);

            // Every binder first gets its group key as a single entry in group 0 and only then is
            // attached, so attachCollection sees the new entries when it sets enabled states,
            // selection and icon.
            if (binders != null) {
                for (Object binder : binders) {
                    PanelItem panelItem = (PanelItem) binder;
                    String groupKey = panelItem.getGroupKey();
                    if (groupKey != null) {
                        PanelViewBinder viewBinder = (PanelViewBinder) panelItem.getViewBinder();
                        viewBinder.addItem(0, null, groupKey);
                    }
                }
                for (Object binder : binders) {
                    ((PanelViewBinder) ((PanelItem) binder).getViewBinder()).attachCollection(keyCollection);
                }
            }

        } else {
            keyCollection = new RemoteKeyManager<T, K>(keyHolder, binderFactory);
            groups = (List) KookongSDK.getJsonProxy().fromJsonByType(irList, new PanelGroupListType());

            ArrayList arrayList = new ArrayList();
            if (binders != null) {
                for (PanelItem item : (ArrayList<PanelItem>) binders) {
                    TypedRegistry<T, K> keyMap = keyCollection.keyMap;
                    bindViewKey(item);
                    ((PanelViewBinder) item.getViewBinder()).attachCollection(keyCollection);
                    // The binder must be attached before getFkeys is read, because
                    // attachCollection computes the valid group that getFkeys draws from; the main
                    // keys are the binders' keys in binder order, duplicates included.
                    arrayList.addAll(item.getViewBinder().getFkeys());
                }
            }
            keyCollection.setMainKeys(arrayList);
        }
    }

    /**
     * Items without a group key are skipped with a log entry. When no group of the list holds the
     * group key, it becomes the item's single entry in group 0.
     */
    public final void bindViewKey(PanelItem item) {
        ViewBinder viewBinder = item.getViewBinder();
        String groupKey = item.getGroupKey();
        if (groupKey == null) {
            Log.d("KKPanelKit", "bindViewKey: groupKey is null");
            return;
        }
        List<PanelGroup> panelGroups = this.groups;
        if (panelGroups != null) {
            for (PanelGroup group : panelGroups) {
                // Example: with groups [["vol+","vol-"],["mute"]] and group key "mute", the binder
                // gets vol+ and vol- with gid 0 and mute with gid 1; the first group that contains
                // the key wins.
                if (group.contains(groupKey)) {
                    // The item takes every key of the group holding its own, each list as its gid.
                    for (int gid = 0; gid < group.keys.size(); gid++) {
                        for (String fkey : group.keys.get(gid)) {
                            ((PanelViewBinder) viewBinder).addItem(gid, null, fkey);
                        }
                    }
                    return;
                }
            }
        }
        Log.d("KKPanelKit", "bindViewKey: toSingle ->" + groupKey);
        ((PanelViewBinder) viewBinder).addItem(0, null, groupKey);
    }

    /**
     * Recurses into ViewGroups until it meets a PanelItem; a PanelItem's own children are not
     * scanned, and views that are neither are ignored. styleAttrs is only passed down the
     * recursion.
     */
    public final void bindChildren(View view, StyleAttrs styleAttrs) {
        if ((view instanceof PanelItem ? (PanelItem) view : null) != null) {
            PanelItem panelItem = view instanceof PanelItem ? (PanelItem) view : null;
            if (binders == null) {
                binders = new ArrayList();
            }
            binders.add(panelItem);
            if (panelItem.getViewBinder() != null) {
                ViewBinder viewBinder = panelItem.getViewBinder();
                int index = binders.size() - 1;
                ((PanelViewBinder) viewBinder).index = index;
                ((PanelViewBinder) panelItem.getViewBinder()).callback = new PanelListener(this);
            }
            // The icon store is applied only when one was set earlier; otherwise the binder keeps
            // none.
            if (iconStore != null) {
                ((PanelViewBinder) panelItem.getViewBinder()).setIconStore(iconStore);
            }
            // When keys are already loaded, the new item is bound right away: with an acManager it
            // gets only its group key, otherwise it is matched against groups, and then it is
            // attached.
            if (keyCollection != null) {
                if (acManager != null) {
                    String groupKey = panelItem.getGroupKey();
                    if (groupKey != null) {
                        ((PanelViewBinder) panelItem.getViewBinder()).addItem(0, null, groupKey);
                    }
                } else {
                    bindViewKey(panelItem);
                }
                ((PanelViewBinder) (((PanelItem) (view instanceof PanelItem ? (PanelItem) view : null)).getViewBinder())).attachCollection(keyCollection);
                return;
            }
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                bindChildren(viewGroup.getChildAt(i), styleAttrs);
            }
        }
    }
}
