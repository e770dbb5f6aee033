/*
 * toRemoteData copies the remote-level fields, then builds each key through toRemoteKey and stamps
 * it with did. The same key list goes into both the RemoteData and the returned pair.
 */
package converter;

import android.util.Pair;

import com.seldeno.app.data.IrData;
import com.seldeno.app.model.entity.RemoteData;
import com.seldeno.app.model.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns IR data from the code library into the app's rows.
 */
public final class IrDataConverter {

    /**
     * The RemoteData row and the keys of the saved remote did from irData; keyGroups is the
     * panel layout JSON that came with it.
     */
    public static Pair<RemoteData, List<RemoteKey>> toRemoteData(int did, IrData irData, String keyGroups) {
        RemoteData data = new RemoteData();
        data.did = did;
        data.rid = irData.rid;
        data.fre = irData.fre;
        data.type = irData.type;
        data.exts = irData.exts;
        data.extJSON = irData.extJSON;
        data.keyGroups = keyGroups;
        List<RemoteKey> keys = new ArrayList<>();
        // Null keys give an empty list, never null.
        if (irData.keys != null) {
            for (IrData.IrKey irKey : irData.keys) {
                RemoteKey key = new RemoteKey();
                // Every key takes rid, fre and type from the remote, not from its own IrKey.
                toRemoteKey(irData.rid, irData.fre, irData.type, irKey, key);
                // did is set here because toRemoteKey leaves it untouched.
                key.did = did;
                keys.add(key);
            }
        }
        data.keys = keys;
        // data.keys and the pair's second value are the same list object, so a change through
        // either shows in both.
        return new Pair<>(data, keys);
    }

    /** Fills key from irKey, a key of the remote rid sent at carrier frequency fre. */
    public static void toRemoteKey(int rid, int fre, int type, IrData.IrKey irKey, RemoteKey key) {
        // Fields not assigned below keep whatever value key already had.
        key.rid = rid;
        key.fre = fre;
        key.type = type;
        key.fid = irKey.fid;
        key.fkey = irKey.fkey;
        key.fname = irKey.fname;
        key.format = irKey.format;
        key.scode = irKey.scode;
        key.dcode = irKey.dcode;
        key.pulse = irKey.pulse;
        key.exts = irKey.exts;
    }
}
