package state;

import android.content.Context;

import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.RemoteSaveTask;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.model.entity.RemoteKey;
import com.seldeno.app.utils.IrUtil;

/**
 * What the running app shares between screens: saveTask holds the remote that is open (set when
 * its panel binds it) and writes it back; channelIndex the programmes of the guide's last wall,
 * by channel; instance the lineup the guide shows.
 */
public final class AppState {
    public static final RemoteSaveTask saveTask = new RemoteSaveTask();
    public static final ChannelIndex channelIndex = new ChannelIndex();
    public static final AppState instance = new AppState();

    public LineupData lineup;

    public void cacheLineup(LineupData lineup) {
        this.lineup = lineup;
    }

    /**
     * Tunes the set-top box of the open remote to channel number num: the remote's digit keys
     * are sent one after the other. A digit the remote lacks is skipped.
     */
    public static void openRemote(Context context, String num) {
        RemoteEntity remote = saveTask.remote;
        if (remote == null || remote.keys == null) return;
        for (char digit : num.toCharArray()) {
            for (Object item : remote.keys) {
                RemoteKey key = (RemoteKey) item;
                if (String.valueOf(digit).equals(key.fkey)) {
                    IrUtil.instance.sendIr(key.fre, context, key.pulse);
                    break;
                }
            }
        }
    }
}
