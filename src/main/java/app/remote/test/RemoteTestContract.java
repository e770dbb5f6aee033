/*
 * Common interface for the two ways of testing IR codes, stepping through remotes one at a time or
 * single-key matching, so a screen can drive either one through the same calls and LiveData.
 * setRemoteList supplies the remote ids, currentKey gives the code to send, and the step methods
 * move between keys, functions or remotes. IrKeyInfo carries one code that can be sent, and
 * KeyProgress carries what the screen shows for the current step.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;

import com.seldeno.app.model.entity.RemoteEntity;

import java.util.List;

public interface RemoteTestContract {

    public abstract MutableLiveData<Integer> getLoadState();
    public abstract IrKeyInfo currentKey();

    public abstract MutableLiveData<KeyProgress> getProgressLive();

    public abstract MutableLiveData<Integer> getDoneLive();

    public abstract void nextKey();

    public abstract MutableLiveData<RemoteEntity> getIrLive();

    public abstract boolean isMatchActive();

    public abstract void setRemoteList(int spa_name_id, int deviceType, List rids);

    public abstract void nextProgress();

    public abstract void nextIr();

    public abstract void lastKey();

    public abstract void matchRemote(String remoteType, int brandId, String v3ModelId, int remoteId, String remoteName, int ridKey, int modelPriority, RemoteEntity oldRemote);

    public abstract void startFullMatch();

    public abstract MutableLiveData<String> getMessageLive();

    public abstract void startQuickMatch();

    //遥控器按键红外码
    public static final class IrKeyInfo {
        public final int frequency;
        /**
         * Either a key's stored pulse data or a pattern string built by the AC manager, sent at
         * frequency.
         */
        public final String pulseData;
        public final int functionId;

        public final String remoteIds;

        public IrKeyInfo(int frequency, int functionId, String pulseData, String remoteIds) {
            this.frequency = frequency;
            this.pulseData = pulseData;
            this.functionId = functionId;
            this.remoteIds = remoteIds;
        }
    }

    //进度
    public static final class KeyProgress {
        /**
         * The remote's position in RemoteTestViewModel, or the key's position in its group in
         * SingleMatchViewModel; total is the matching count.
         */
        public final int index;
        public final String title;
        public final int total;
        public final int functionId;
        public final String remoteIds;

        public KeyProgress(int index, String title, int total, int functionId, String remoteIds) {
            this.index = index;
            this.title = title;
            this.total = total;
            this.functionId = functionId;
            this.remoteIds = remoteIds;
        }
    }
}
