/*
 * Base screen for a remote control: it takes a device entity, raw IR data or a program id from its
 * arguments, binds the keys to panel view binders through keyListAdapter, and routes key presses
 * according to mode. Entities reach the panels through viewModel.currentProgram, which
 * RemoteDataObserver watches and passes to loadRemote; raw IR data is converted here and passed to
 * loadRemote directly. loadRemote also fills keyGroupData, which setMode, the pad buttons and the
 * dialogs read. mode is shared by the click handler, the options menu, the dialogs and setMode: 0
 * and 1 send IR, 2 picks a key position to replace and 3 picks a key to repair. Repair results
 * come back through repairLauncher and patch the current device's key list in place.
 */
package app.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.activity.ChooseReplaceKeyActivity;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.activity.badkey.TestReplaceBrokenKeyActivity;
import com.seldeno.app.data.IrData;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.ReplaceControl;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.uikit.BinderFactoryHolder;
import com.seldeno.app.uikit.PanelController;
import com.seldeno.app.uikit.PanelViewBinder;
import com.seldeno.app.uikit.RemoteKeyFactory;
import com.seldeno.app.utils.IrUtil;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import com.seldeno.app.uikit.PanelCallback;
import base.BaseActivity;
import app.util.callback.PostUiCallback;
import app.dialog3.ExtPadDialog;
import app.remote.keymap.IconLabelBinder;
import app.remote.keymap.KeyIconStore;
import app.remote.keymap.RemoteInfo;
import app.remote.keymap.RemoteKeyManager;
import app.remote.keymap.SaveMode;
import app.callback.StateListener;
import converter.IrDataConverter;
import app.registry.TypedRegistry;
import app.menu.OptionMenuHelper;
import app.menu.OuterDeviceHelpClickListener;
import app.menu.RemoteMenuPopulator;
import com.seldeno.app.uikit.PanelItem;
import com.seldeno.app.uikit.RemoteKey2;
import com.seldeno.app.uikit.ViewBinder;
import replace.ReplaceKey;
import com.seldeno.app.uikit.StyleAttrs;
import util.Logger;
import util.ToastUtil;
import app.remote.test.ForwardingObserver;
import app.remote.test.IrDataViewModel;
import app.remote.test.LifecycleHolder;
import app.remote.test.LoadProgramTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Subclasses supply getLayoutId and may override onBindViews, onBindRemote and getKeyGroupName;
 * every panel press arrives through onKeyEvent and is handled in onKeyClicked.
 */
public abstract class RemoteControlFragment extends LayoutFragment implements PanelCallback<RemoteKey2> {
    /**
     * Set in onAttach only when the host context implements StateListener; otherwise it is left
     * unchanged.
     */
    public StateListener host;
    public final LifecycleHolder viewBinderHelper = new LifecycleHolder(RemoteControlFragment.this);
    public View extpadButton;
    public KeyIconStore keyAdapter;
    public View numpadButton;
    /**
     * One of 0 to 3. setMode changes it together with the title, buttons and panels, while
     * inflateRoot writes 1 directly when raw IR data is loaded.
     */
    public int mode;

    public IrDataViewModel viewModel;
    /**
     * Null until the first loadRemote, which copies it from keyListAdapter.keyCollection; setMode
     * does nothing while it is null.
     */
    public RemoteKeyManager<RemoteKey, RemoteData> keyGroupData;
    public final PanelController<RemoteKey, RemoteData> keyListAdapter = new PanelController<>(new BinderFactoryHolder(new RemoteKeyFactory()));
    public int deviceType;
    /**
     * Declared before repairLauncher, so it is already constructed when the next field initializer
     * passes it to registerForActivityResult.
     */
    public final ReplaceResultLauncher resultLauncher = new ReplaceResultLauncher(this);
    /**
     * Registered at construction, before the fragment is created, as the Activity Result API
     * requires. It is launched only from onKeyClicked in mode 3.
     */
    public final ActivityResultLauncher<Intent> repairLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultLauncher);
    public String currentKeyName;
    public final OptionMenuHelper menuHelper = new OptionMenuHelper(this);
    /**
     * Each dialog is created the first time it opens and kept afterwards, so later opens reuse the
     * key list it was built with.
     */
    public ExtPadDialog numpadDialog;
    public ExtPadDialog extpadDialog;
    /**
     * Counts IR sends in mode 1 so that tips appear on every second send; see the end of
     * onKeyClicked.
     */
    public int pendingReturns;

    public static final class ReplaceResultLauncher implements ActivityResultCallback<ActivityResult> {
        public final RemoteControlFragment fragment;

        public ReplaceResultLauncher(RemoteControlFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onActivityResult(ActivityResult result) {
            // If the result carries no data intent, or the intent has no "rkid" extra, rkid stays
            // -1, and the task is still started with that value.
            Intent intent = result.getData();
            int rkid = -1;
            if (intent != null) {
                rkid = intent.getIntExtra("rkid", -1);
            }
            KeyReplaceCallback callback = new KeyReplaceCallback(this, rkid);
            // ControlHelper is the producer for rkid. The task hands the result to
            // KeyReplaceCallback, whose onPostUI casts it to RemoteKey.
            KKTask task = new KKTask<>(fragment);
            task.producer = new ControlHelper(rkid);
            task.consumer = callback;
            task.startTask();
        }

        public static final class KeyReplaceCallback implements PostUiCallback {
            public final ReplaceResultLauncher launcher;
            public final int rkid;

            @Override
            public final void onPostUI(Object o) {
                RemoteKey key = (RemoteKey) o;
                // Does nothing when no device entity is currently loaded.
                RemoteEntity remoteEntity = launcher.fragment.getDevice();
                if (remoteEntity != null) {
                    handleEntityUpdate(key, remoteEntity);
                }
            }

            /**
             * Replaces the first key whose rkid equals rkid. rkid was sent as the key's
             * rkid when the repair screen was opened. If none matches, nothing changes and
             * no toast is shown. The key is also written into both lookup maps, so later lookups
             * by name or fkey return the new key.
             */
            private void handleEntityUpdate(RemoteKey key, RemoteEntity remoteEntity) {
                // Linear search for the position of the matching key. Example: for keys with rkid
                // 5, 9 and 12, an rkid of 9 stops the loop at index 1, while an rkid of 7 exhausts
                // the iterator and sets index to -1.
                Iterator<RemoteKey> iterator = remoteEntity.keys.iterator();
                int index = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (iterator.next().rkid == rkid) {
                        break;
                    }
                    index++;
                }
                if (index >= 0) {
                    // Overwrites the entry at the found index, so the list keeps its size and
                    // order.
                    remoteEntity.keys.set(index, key);
                    // The lookup maps are updated only once keyGroupData exists; any map that is
                    // null is skipped.
                    RemoteKeyManager manager = launcher.fragment.keyGroupData;
                    if (manager != null) {
                        TypedRegistry keyIndex = manager.keyMap;
                        if (key != null) {
                            HashMap byKeyName = keyIndex.primaryMap;
                            if (byKeyName != null) {
                                byKeyName.put(key.fname, key);
                            }
                            HashMap byFkey = keyIndex.secondaryMap;
                            if (byFkey != null) {
                                byFkey.put(key.fkey, key);
                            }
                        }
                    }
                    // The toast text is the key's fname followed by a fixed message.
                    ToastUtil.show(0, key.fname + "已修复");
                }
            }

            public KeyReplaceCallback(ReplaceResultLauncher launcher, int rkid) {
                this.launcher = launcher;
                this.rkid = rkid;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // In mode 0 the menu is built by RemoteMenuPopulator on the toolbar of the host activity;
        // the cast requires that the activity of helper.host is a BaseActivity.
        OptionMenuHelper helper = menuHelper;
        if (mode == 0) {
            int targetDeviceType = deviceType;
            RemoteEntity remoteEntity = getDevice();
            RemoteMenuPopulator result = new RemoteMenuPopulator(helper, inflater, targetDeviceType, remoteEntity);
            OptionMenuHelper.buildMenu(((BaseActivity) helper.host.getActivity()).toolbarHolder.toolbar, menu, result);
        } else {
            int deviceType = this.deviceType;
            RemoteEntity remoteEntity = getDevice();
            // In any mode other than 0 the menu starts empty, and items come back only when
            // helper.host reports repair mode.
            menu.clear();
            if (helper.host.isRepairMode()) {
                inflater.inflate(R.menu.menu_test_remote, menu);
                MenuItem item = menu.findItem(R.id.menu_item_help);
                item.setIcon(R.drawable.head_help);
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the help item in the toolbar
                // instead of the overflow menu.
                item.setShowAsAction(2);
                item.setOnMenuItemClickListener(new OuterDeviceHelpClickListener(helper, deviceType));
            }
        }
    }

    @Override
    public final View inflateRoot(LayoutInflater inflater, int layoutId, ViewGroup container) {
        View rootView = super.inflateRoot(inflater, layoutId, container);
        Context context = rootView.getContext();
        
        // Setup numpad button
        numpadButton = rootView.findViewById(R.id.tv_numpad);
        // Both pad buttons start hidden; loadRemote and setMode show them only when keyGroupData
        // has numeric keys or expand keys.
        if (numpadButton != null) {
            View btn = numpadButton;
            Logger.setVisible(btn, false);
            btn.setOnClickListener(new NumpadClickListener(this));
        }
        
        // Setup extpad button  
        extpadButton = rootView.findViewById(R.id.tv_extpad);
        if (extpadButton != null) {
            View btn = extpadButton;
            Logger.setVisible(btn, false);
            btn.setOnClickListener(new ExtpadClickListener(this));
        }

        // The observer is registered before the arguments are read, so the entity set further down
        // is delivered to RemoteDataObserver, which passes it on to loadRemote.
        RemoteDataObserver remoteDataObserver = new RemoteDataObserver(this);

        // Observe remote data from view model
        MutableLiveData<RemoteEntity> liveData = viewModel.currentProgram;
        ForwardingObserver forwardingObserver = new ForwardingObserver(viewBinderHelper, remoteDataObserver, liveData);
        liveData.observe(viewBinderHelper.lifecycle, forwardingObserver);

        // With no arguments, panels are never bound and deviceType and keyAdapter stay unset.
        Bundle args = getArguments();
        if (args != null) {
            RemoteEntity remoteEntity = (RemoteEntity) args.getParcelable("device");
            IrData irData = (IrData) args.getSerializable("irdata");
            String keyGroups = args.getString("keygroups");
            int programId = args.getInt("did", -1);

            // The device type comes from the entity when one is passed; otherwise it comes from
            // "dtype", which defaults to -1.
            int resolvedDeviceType;
            if (remoteEntity != null) {
                resolvedDeviceType = remoteEntity.deviceType;
            } else {
                resolvedDeviceType = args.getInt("dtype", -1);
            }
            deviceType = resolvedDeviceType;
            keyAdapter = new KeyIconStore(resolvedDeviceType);

            PanelController<RemoteKey, RemoteData> controller = keyListAdapter;
            // Clears binders left from any earlier view before bindChildren collects them from the
            // new root. onBindViews then gives a subclass its turn.
            if (controller.binders != null) {
                controller.binders.clear();
            }
            controller.bindChildren(rootView, new StyleAttrs());
            onBindViews(rootView, controller);

            // Routes panel presses back to this fragment and gives every collected binder the same
            // KeyIconStore, built for deviceType.
            controller.callback = this;
            KeyIconStore adapter = controller.iconStore = keyAdapter;
            if (controller.binders != null) {
                for (PanelItem item : (ArrayList<PanelItem>) controller.binders) {
                    ViewBinder panelViewBinder = item.getViewBinder();
                    ((PanelViewBinder) panelViewBinder).setIconStore(adapter);
                }
            }

            // Sources are tried in order: a device entity, then raw IR data, then a program id. If
            // none is present, nothing is loaded.
            if (remoteEntity != null) {
                MutableLiveData<RemoteEntity> program = viewModel.currentProgram;
                program.setValue(remoteEntity);
            } else if (irData != null) {
                // Raw IR data switches to mode 1 and is turned into a RemoteData here, so this
                // branch never sets currentProgram.
                mode = 1;
                RemoteData remoteData = new RemoteData();
                remoteData.extJSON = irData.extJSON;
                remoteData.rid = irData.rid;
                remoteData.exts = irData.exts;
                remoteData.fre = irData.fre;
                remoteData.type = irData.type;

                List<IrData.IrKey> irKeys = irData.keys;
                // When irData.keys is null, remoteData.keys is left unset.
                if (irKeys != null) {
                    ArrayList keyList = new ArrayList();
                    remoteData.keys = keyList;
                    
                    List<IrData.IrKey> resolvedIrKeys = irKeys;
                    // Each IR key becomes a new RemoteKey, filled by IrDataConverter from the
                    // remote's rid, fre and type. If reflection throws, the stack trace is printed
                    // and the converter receives null.
                    for (IrData.IrKey irKey : resolvedIrKeys) {
                        List<RemoteKey> targetKeys = remoteData.keys;
                        int tid = remoteData.rid;
                        int rname = remoteData.fre;
                        int keyType = remoteData.type;
                        RemoteKey newKey = null;
                        try {
                            newKey = (RemoteKey) RemoteKey.class.newInstance();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (java.lang.InstantiationException e) {
                            e.printStackTrace();
                        }
                        IrDataConverter.toRemoteKey(tid, rname, keyType, irKey, newKey);
                        targetKeys.add(newKey);
                    }
                }
                loadRemote(remoteData, keyGroups);
            } else if (programId != -1) {
                IrDataViewModel irDataViewModel = viewModel;
                KKTask.executeInBackground(new LoadProgramTask(irDataViewModel, programId));
            }
        }
        return rootView;
    }

    /**
     * Reapplies the device's saved key replacements to panel binders, matched by binder position.
     * A non-null targetKey also resets a binder that holds targetKey but not the binding's
     * fromKey. Nothing happens in mode 1, when no device is loaded, or when there are no saved
     * bindings.
     */
    public final void refreshBoundKeys(String targetKey) {
        if (isRepairMode()) {
            return;
        }
        List<ReplaceKey> positionBindings = null;
        if (getDevice() != null) {
            positionBindings = ReplaceControl.loadReplaceKeys(getDevice().deviceId);
        }
        Objects.toString(positionBindings);
        if (positionBindings == null) {
            return;
        }
        for (ReplaceKey binding : positionBindings) {
            // Bindings whose position lies outside 0 to binders.size()-1 are skipped.
            if (binding.position >= 0 && keyListAdapter.binders.size() > binding.position) {
                PanelViewBinder targetBinder = (PanelViewBinder) ((PanelItem) keyListAdapter.binders.get(binding.position)).getViewBinder();
                String sourceKey = binding.fromKey;

                // Example: a binding with position 2, fromKey "vol_up" and toKey "ch_up" clears
                // binder 2 when it holds "vol_up" and leaves it with only "ch_up". It then
                // reattaches the binder's key collection, or updates the selection when there is
                // none.
                if (targetBinder.itemsByKey.containsKey(sourceKey)) {
                    String replacementKey = binding.toKey;
                    targetBinder.currentItem = null;
                    targetBinder.validGroup = -1;
                    targetBinder.itemsByKey.clear();
                    targetBinder.groups.clear();
                    targetBinder.addItem(0, null, replacementKey);
                    RemoteKeyManager<RemoteKey, RemoteData> remoteKeyManager = targetBinder.keyCollection;
                    if (remoteKeyManager == null) {
                        targetBinder.updateSelection(false);
                    } else {
                        targetBinder.attachCollection(remoteKeyManager);
                    }
                } else if (targetKey == null || !targetBinder.itemsByKey.containsKey(targetKey)) {
                    continue;
                } else {
                    String replacementKey = binding.toKey;
                    targetBinder.currentItem = null;
                    targetBinder.validGroup = -1;
                    targetBinder.itemsByKey.clear();
                    targetBinder.groups.clear();
                    targetBinder.addItem(0, null, replacementKey);
                    RemoteKeyManager<RemoteKey, RemoteData> remoteKeyManager2 = targetBinder.keyCollection;
                    if (remoteKeyManager2 == null) {
                        targetBinder.updateSelection(false);
                    } else {
                        targetBinder.attachCollection(remoteKeyManager2);
                    }
                }
                // Reached only after a reset, to redraw the icon for the binder's new key.
                targetBinder.updateIcon();
            }
        }
    }

    /**
     * Hook called from inflateRoot after the panel binders are collected and before the
     * controller's callback and icon store are set; the default does nothing.
     */
    public void onBindViews(View rootView, PanelController<RemoteKey, RemoteData> controller) {
        
    }

    /**
     * Handles a press according to mode: 2 opens the key chooser for this panel's position, 3
     * opens the repair screen for this key, and any other mode sends the key's IR pulse. After
     * launching, modes 2 and 3 both go back to mode 0.
     */
    public void onKeyClicked(ViewBinder item, String keyName, RemoteKey key) {
        currentKeyName = keyName;
        int currentMode = mode;

        if (currentMode == 2) {
            PanelViewBinder panelBinder = (PanelViewBinder) item;
            FragmentActivity componentActivityRef = getActivity();
            int position = panelBinder.index;
            ArrayList mainKeys = keyGroupData.mainKeys;
            Intent intent = new Intent(componentActivityRef, ChooseReplaceKeyActivity.class);
            intent.putExtra("did", "");
            intent.putExtra("position", position);
            // Passes the fkey of each main key to the chooser as "mainfkeys".
            ArrayList fkeys = new ArrayList<>();
            for (RemoteKey mainKey : (ArrayList<RemoteKey>) mainKeys) {
                fkeys.add(mainKey.fkey);
            }
            intent.putExtra("mainfkeys", fkeys);
            // Started through the activity with request code 2, so this result goes to the
            // activity and not to repairLauncher.
            componentActivityRef.startActivityForResult(intent, 2);
            setMode(0);
        } else if (currentMode == 3) {
            // A press with no key bound does nothing, here and in the IR branch.
            if (key == null) {
                return;
            }
            RemoteInfo remoteInfo = null;
            if (item != null) {
                remoteInfo = (RemoteInfo) ((PanelViewBinder) item).itemsByKey.get(keyName);
            }
    
            FragmentActivity activity = getActivity();
            int typeId = keyGroupData.rid;
            String displayName = key.fname;

            IconLabelBinder targetBinder = null;
            if (remoteInfo != null) {
                targetBinder = remoteInfo.binder;
            }
            // The icon resource stays 0 when the binder has no entry for keyName or the entry has
            // no binder.
            int iconRes = 0;
            if (targetBinder != null) {
                iconRes = targetBinder.iconRes;
            }
            int protocolId = key.rkid;
            
            Intent intent = new Intent(activity, TestReplaceBrokenKeyActivity.class);
            intent.putExtra("key_rid", typeId);
            intent.putExtra("key_name", displayName);
            intent.putExtra("key_res_id", iconRes);
            // handleEntityUpdate matches this value against rkid when the result comes back.
            intent.putExtra("rkid", protocolId);
            intent.putExtra("key_key", keyName);

            repairLauncher.launch(intent);
            setMode(0);
        } else {
            if (key == null) {
                return;
            }
            // Sends key.pulse for keyGroupData.remoteId. In mode 1, the first send moves
            // pendingReturns from 0 to 1; the second send sees 1, shows tips when the activity is
            // a RemoteActivity, and resets the counter to 0.
            int remoteId = keyGroupData.remoteId;
            IrUtil irUtil = IrUtil.instance;
            String key2Name = key.pulse;
            irUtil.sendIr(remoteId, getActivity(), key2Name);
            if (!isRepairMode()) {
                return;
            }
            int pending = pendingReturns;
            if (pending >= 1) {
                boolean isActive = getActivity() instanceof RemoteActivity;
                if (isActive) {
                    ((RemoteActivity) getActivity()).showOrHideTips(true);
                }
                pendingReturns = 0;
            } else {
                pendingReturns = pending + 1;
            }
        }
    }

    // bindDataToPanel
    public final void loadRemote(RemoteData remoteData, String keyGroups) {
        // Saved replacements are applied before the new data is bound.
        refreshBoundKeys(null);
        String keyGroupName = getKeyGroupName();

        PanelController controller = keyListAdapter;
        // onBindRemote and keyGroupData both read controller state that is set after bindData.
        controller.bindData(remoteData, keyGroups, keyGroupName);
        
        onBindRemote(controller.acManager);

        Object keyCollection = keyListAdapter.keyCollection;
        // From here on keyGroupData is non-null, which lets setMode and the pad dialogs work.
        keyGroupData = (RemoteKeyManager<RemoteKey, RemoteData>) keyCollection;
        if (numpadButton != null) {
            boolean hasNumeric = false;
            ArrayList numericList = keyGroupData.numericKeys;
            // The numpad button shows only when there is at least one numeric key; the extpad
            // button follows hasExpandKeys.
            if (numericList != null && numericList.size() > 0) {
                hasNumeric = true;
            }

            View view = numpadButton;
            boolean visible = hasNumeric;
            Logger.setVisible(view, visible);
        }
        if (extpadButton != null) {
            View view = extpadButton;
            boolean visible = keyGroupData.hasExpandKeys;
            Logger.setVisible(view, visible);
        }
    }

    /**
     * Hook that receives the controller's acManager after each bind; the default does nothing.
     */
    public void onBindRemote(KKACManagerV2 manager) {
    
    }

    /**
     * Key group name passed to bindData; null by default.
     */
    public String getKeyGroupName() {
        return null;
    }

    /**
     * The dialog is built from otherKeys with flag 0 on the first call. Each open sets its
     * selected index to mode, and it is shown only when not already added.
     */
    public void showExtpad() {
        if (extpadDialog == null) {
            extpadDialog = ExtPadDialog.newInstance(keyGroupData.otherKeys, 0);
        }
        extpadDialog.setSelectedIndex(mode);
        if (!extpadDialog.isAdded()) {
            extpadDialog.show(getChildFragmentManager(), "extpad");
        }
    }

    public final void setMode(int mode) {
        // Does nothing until loadRemote has set keyGroupData.
        if (keyGroupData == null) {
            return;
        }

        Activity activity = getActivity();

        // The title depends on mode: 0 shows the device name, or an empty string when there is no
        // device; 2 and 3 show fixed titles; 1 keeps the current title.
        if (activity != null) {
            if (mode != 0) {
                if (mode != 2) {
                    if (mode == 3) {
                        int i2 = R.string.title_choose_repair;
                        activity.setTitle(i2);
                    }
                } else {
                    int i3 = R.string.title_choose_replace;
                    activity.setTitle(i3);
                }
            } else {
                RemoteEntity remoteEntity = getDevice();
                String title = "";
                if (remoteEntity != null) {
                    title = remoteEntity.name;
                }
                activity.setTitle(title);
            }
        }

        this.mode = mode;

        View extpadBtn = extpadButton;
        if (extpadBtn != null) {
            // Both pad buttons hide in mode 2; in other modes they follow the same rules as in
            // loadRemote.
            boolean showExtLaunch = mode != 2 && keyGroupData.hasExpandKeys;
            Logger.setVisible(extpadBtn, showExtLaunch);
        }

        if (numpadButton != null) {
            boolean visibility = mode != 2;
            if (visibility) {
                ArrayList numericKeys = keyGroupData.numericKeys;
                visibility = numericKeys != null && numericKeys.size() > 0;
            }
            Logger.setVisible(numpadButton, visibility);
        }

        ArrayList binders = keyListAdapter.binders;

        // Maps mode to SaveMode: 2 becomes Replace, 3 becomes Repair, and any other value becomes
        // Normal.
        for (PanelItem panelItem : (ArrayList<PanelItem>) binders) {
            SaveMode effectiveMode;
            
            if (mode != 2) {
                if (mode != 3) {
                    effectiveMode = SaveMode.Normal;
                } else {
                    effectiveMode = SaveMode.Repair;
                }
            } else {
                effectiveMode = SaveMode.Replace;
            }
            
            ViewBinder binder = panelItem.getViewBinder();
            PanelViewBinder typedBinder = (PanelViewBinder) binder;
            PanelItem view = typedBinder.view;
            // Binders without a view are skipped.
            if (view == null) continue;
            
            // Normal disables item selection and reattaches the binder's own key collection.
            if (effectiveMode == SaveMode.Normal) {
                typedBinder.state = effectiveMode;
                view.setItemEnabled(null, false);
                typedBinder.attachCollection(typedBinder.keyCollection);
            } else if (effectiveMode == SaveMode.Replace) {
                // In Replace, a panel is selectable only if it can handle Replace and holds no
                // "power" key, so a panel holding "power" stays disabled. The binder's state
                // changes only when its view is active.
                if (view.canHandle(effectiveMode) && !typedBinder.itemsByKey.containsKey("power")) {
                    view.setItemEnabled(null, true);
                } else {
                    view.setItemEnabled(null, false);
                }
                
                if (view.isActive()) {
                    typedBinder.state = effectiveMode;
                }
            } else if (effectiveMode == SaveMode.Repair && view.isActive()) {
                typedBinder.state = effectiveMode;
            }
            
            view.postInvalidate();
        }

        // Rebuilds the options menu, because onCreateOptionsMenu chooses its items by mode.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * True only for mode 1, which is set when raw IR data is loaded; mode 3 does not count.
     */
    public final boolean isRepairMode() {
        return mode == 1;
    }

    /**
     * Returns null before onCreateView has created viewModel, or while no entity has been set.
     */
    public final RemoteEntity getDevice() {
        IrDataViewModel viewModel = this.viewModel;
        return viewModel == null ? null : (RemoteEntity) viewModel.currentProgram.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        // Must run before super.onCreateView, because it calls inflateRoot, which reads
        // viewModel.currentProgram.
        viewModel = new ViewModelProvider(this, factory).get(IrDataViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onKeyEvent(ViewBinder item, String keyName, RemoteKey2 key) {
        onKeyClicked(item, keyName, (RemoteKey) key);
        return false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StateListener) {
            host = (StateListener) context;
        }
    }

}
