/*
 * Builds and indexes a remote's keys for a panel in one of two ways: from a stored remote's key
 * list, or, for an air conditioner, from the fixed AC tables through the binder factory.
 * setMainKeys then splits the indexed keys into the panel's keys and the rest. findKey returns the
 * key a press sends, and makes a fresh one for every AC press so that it can carry the current
 * state.
 */
package app.remote.keymap;

import com.hzy.tvmao.KKACManagerV2;
import com.seldeno.app.MyApp;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.uikit.BinderFactory;
import com.seldeno.app.uikit.BinderFactoryHolder;
import com.seldeno.app.uikit.KeyHolder;
import com.seldeno.app.uikit.RemoteKey2;
import com.zte.remotecontroller.R;

import app.registry.TypedRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The keys of the remote a panel shows. keyMap.secondaryMap finds a key by fkey (primaryMap by
 * display name). After setMainKeys: mainKeys are the keys the panel's items send, numericKeys the
 * digit keys (the numpad), otherKeys the rest (the extra pad). remoteId carries the carrier
 * frequency that sends use; rid is the remote's id in the IR code library.
 */
public final class RemoteKeyManager<T extends RemoteKey2, K extends KeyHolder<T>> {
    /** The keys an air conditioner's panel sends; its IR pattern comes from the AC state. */
    static final String[] AC_KEYS = {"power", "mode", "temperature_up", "temperature_down", "wind_speed",
            "ud_wind_mode_swing", "ud_wind_mode_fix", "sleep", "power on", "power off", "timing_on", "timing_off"};
    /** Their function ids, as the code library and the AC manager's expand keys number them. */
    static final int[] AC_FIDS = {1, 2, 3, 4, 5, 6, 7, 22, 5907, 5912, 9, 10};
    /** Their names on the panel, from the AC strings that the matching screens show too. */
    static final int[] AC_NAMES = {R.string.ac_commands_power, R.string.ac_commands_model,
            R.string.ac_commands_temperature_add, R.string.ac_commands_temperature_minus,
            R.string.ac_commands_wind_sppd, R.string.ac_commands_sweep_wind_on,
            R.string.ac_commands_sweep_wind_off, R.string.ac_spec_mode_sleep, R.string.ac_commands_power,
            R.string.ac_commands_power, R.string.ac_commands_timeing, R.string.ac_commands_timeing_cancel};

    public final TypedRegistry<T, K> keyMap = new TypedRegistry<>();
    public final ArrayList<T> mainKeys = new ArrayList<>();
    public final ArrayList<T> numericKeys = new ArrayList<>();
    public final ArrayList<T> otherKeys = new ArrayList<>();
    /** Keys a panel without a numpad button lists in its extra pad before the others. */
    public final ArrayList<T> extendedKeys = numericKeys;
    public boolean hasExpandKeys;
    public final int remoteId;
    public final int rid;
    public final KKACManagerV2 acManager;
    private final BinderFactory<T> factory;

    public RemoteKeyManager(K holder, BinderFactory<T> factory) {
        // The holder must be a RemoteData; any other KeyHolder fails this cast.
        RemoteData data = (RemoteData) holder;
        this.remoteId = data.fre;
        this.rid = data.rid;
        this.acManager = null;
        this.factory = factory;
        keyMap.primaryMap = new HashMap<>();
        keyMap.secondaryMap = new HashMap<>();
        // Keys with no name are skipped, so names are never null later. A later key with the same
        // name or display name replaces the earlier one in that map.
        if (data.keys != null) {
            for (T key : (List<T>) data.keys) {
                if (key != null && key.getName() != null) {
                    keyMap.secondaryMap.put(key.getName(), key);
                    keyMap.primaryMap.put(key.getDisplayName(), key);
                }
            }
        }
    }

    /** An air conditioner: its keys are made as they are pressed, to carry the AC state. */
    public RemoteKeyManager(int fre, KKACManagerV2 acManager, BinderFactory<T> factory) {
        this.remoteId = fre;
        this.rid = 0;
        this.acManager = acManager;
        this.factory = factory;
        keyMap.primaryMap = new HashMap<>();
        keyMap.secondaryMap = new HashMap<>();
        // Here both maps are keyed by fkey, not by display name.
        for (String fkey : AC_KEYS) {
            T key = newKey(fkey);
            keyMap.secondaryMap.put(fkey, key);
            keyMap.primaryMap.put(fkey, key);
        }
    }

    private T newKey(String fkey) {
        // The fkey's position in AC_KEYS picks its fid from AC_FIDS and its name from AC_NAMES;
        // e.g. sleep at index 7 gives fid 22. fkey must be one of AC_KEYS, or the index is -1 and
        // the array reads throw. The constructor and findKey only pass such fkeys.
        T key = (T) ((BinderFactoryHolder) (Object) factory).factory.create();
        int index = Arrays.asList(AC_KEYS).indexOf(fkey);
        key.setName(fkey);
        key.setDisplayName(MyApp.instance.getString(AC_NAMES[index]));
        // The key code holds the carrier frequency and the remote id holds the fid, which
        // setMainKeys passes to getExpandKeyState.
        key.setKeyCode(remoteId);
        key.setRemoteId(AC_FIDS[index]);
        return key;
    }

    /**
     * mainFkeys are the keys the panel shows (null: none). Digit keys not on the panel go to
     * numericKeys, the remaining keys to otherKeys.
     */
    public void setMainKeys(List<String> mainFkeys) {
        // All three lists are rebuilt from scratch, and extendedKeys, being the same list as
        // numericKeys, changes with them.
        mainKeys.clear();
        numericKeys.clear();
        otherKeys.clear();
        if (mainFkeys != null) {
            for (String fkey : mainFkeys) {
                T key = keyMap.secondaryMap.get(fkey);
                // Unknown fkeys are skipped and repeats are added once, in the order mainFkeys
                // gives them.
                if (key != null && !mainKeys.contains(key)) {
                    mainKeys.add(key);
                }
            }
        }
        if (acManager == null) {
            for (T key : keyMap.secondaryMap.values()) {
                if (mainKeys.contains(key)) {
                    continue;
                }
                (key.getName().matches("\\d") ? numericKeys : otherKeys).add(key);
            }
            // Sorting by name puts the digits 0 to 9 in order; otherKeys keeps the map's iteration
            // order, which a HashMap leaves unspecified.
            numericKeys.sort((a, b) -> a.getName().compareTo(b.getName()));
        } else {
            // An air conditioner's extra pad lists the expand keys its remote has.
            for (T key : keyMap.secondaryMap.values()) {
                // getExpandKeyState gives -1 for fids the remote lacks, so only its expand keys
                // pass. Main keys are not excluded here, and numericKeys stays empty.
                if (acManager.getExpandKeyState(key.getRemoteId()) >= 0) {
                    otherKeys.add(key);
                }
            }
        }
        // True whenever the extra pad has anything to list.
        hasExpandKeys = !otherKeys.isEmpty();
    }

    /** The key sent for fkey, or null when the remote lacks it. */
    public T findKey(String fkey, KeyIconStore iconStore) {
        if (fkey == null) {
            return null;
        }
        T key = keyMap.secondaryMap.get(fkey);
        if (key != null && acManager != null) {
            // Each AC press sends its own pattern, so the press gets a key of its own.
            key = newKey(fkey);
        }
        return key;
    }
}
