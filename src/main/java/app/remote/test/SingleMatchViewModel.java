/*
 * Drives single-key matching through KKSingleMatchManager. A start method sends the remote id and
 * the joined rids, and the manager answers through the ISingleMatchResult callbacks. Each key
 * group it returns replaces keyList and resets keyPos to 0. The user steps within the group and
 * reports a working key through nextProgress; stepping past the last key reports the whole group
 * as not working. Results reach the screen through matchedIrLive, notMatchLive and errorLive, with
 * the first two exposed as the contract's message and done LiveData.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hzy.tvmao.KKSingleMatchManager;
import com.hzy.tvmao.interf.ISingleMatchResult;
import com.seldeno.app.data.RcTestRemoteKeyV3;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;
import util.ToastUtil;
import util.IdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单键匹配
 */
public final class SingleMatchViewModel extends ViewModel implements ISingleMatchResult, RemoteTestContract {
    /**
     * Set from spa_name_id in setRemoteList and passed as the first argument to getMatchKey.
     */
    public int remoteId;
    public RemoteList remoteList;  //遥控器全部ID
    public List<RcTestRemoteKeyV3> keyList = new ArrayList<>();

    public final MutableLiveData<RemoteTestContract.KeyProgress> progressLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> loadStateLive = new MutableLiveData<>();
    public final MutableLiveData<String> matchedIrLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> notMatchLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorLive = new MutableLiveData<>();
    public final MutableLiveData<RemoteEntity> irLive = new MutableLiveData<>();

    /**
     * Stays -1 until a start method sets 1 for quick or 0 for full; only isMatchActive reads it.
     */
    public int keyIndex = -1;
    public int keyPos = 0;
    public final KKSingleMatchManager matcher = new KKSingleMatchManager();

    @Override
    public final void setRemoteList(int spa_name_id, int deviceType, List rids) {
        RemoteList remoteList = new RemoteList(); {
            // The list is kept as given, not copied, and nothing is requested until a start method
            // runs.
            remoteList.rids = rids;
            this.remoteId = spa_name_id;
            //加载状态
            loadStateLive.setValue(1);//"正在加载"
            this.remoteList = remoteList;
        }
    }

    /**
     * Returns null before the first group arrives, or when keyPos is past the list.
     */
    @Override
    public final RemoteTestContract.IrKeyInfo currentKey() {
        RcTestRemoteKeyV3 current = null;
        if (keyPos < keyList.size()) {
            current = keyList.get(keyPos);
        }
        if (current == null) return null;
        return new RemoteTestContract.IrKeyInfo(current.frequency, current.functionId, current.pulseData, current.remoteIds);
    }

    @Override
    public final void matchRemote(String remoteType, int brandId, final String v3ModelId, int remoteId, String remoteName, int ridKey, int modelPriority, final RemoteEntity oldRemote) {
        ControlHelper control = new ControlHelper(brandId);
        KKTask.executeInBackground(new IrDataFetchTask(remoteId, ridKey, modelPriority, control, oldRemote, this, v3ModelId, remoteType, remoteName));
    }

    /**
     * Posts progress only while keyPos is inside keyList: key 2 of a five-key group posts index 2,
     * total 5.
     */
    public final void notifyProgress() {
        RcTestRemoteKeyV3 current = null;
        if (keyPos < keyList.size()) {
            current = keyList.get(keyPos);
        }
        if (current != null) {
            RemoteTestContract.KeyProgress p = new RemoteTestContract.KeyProgress(keyPos, current.displayName, keyList.size(), current.functionId, current.remoteIds);
            progressLive.setValue(p);
        }
    }

    @Override
    public final MutableLiveData<Integer> getLoadState() {
        return this.loadStateLive;
    }

    @Override
    public final MutableLiveData<RemoteTestContract.KeyProgress> getProgressLive() {
        return this.progressLive;
    }

    @Override
    public final MutableLiveData<Integer> getDoneLive() {
        return this.notMatchLive;
    }

    @Override
    public final void nextKey() {
        moveKey(1);
    }

    @Override
    public final MutableLiveData<RemoteEntity> getIrLive() {
        return this.irLive;
    }

    @Override
    public final boolean isMatchActive() {
        return this.keyIndex != -1;
    }

    /**
     * Reports the current key as working; unlike currentKey it does not check keyPos, so keyList
     * must not be empty.
     */
    @Override
    public final void nextProgress() {
        RcTestRemoteKeyV3 current = this.keyList.get(this.keyPos);
        matcher.keyIsWorking(current, this);
    }

    /**
     * Steps to the next key; on the last key of the group, the whole group is reported to the
     * manager as not working.
     */
    @Override
    public final void nextIr() {
        boolean hasNext = moveKey(1);
        if (!hasNext) {
            matcher.groupKeyNotWork(this.keyList, this);
        }
    }

    @Override
    public final void lastKey() {
        moveKey(-1);
    }

    @Override
    public final void startQuickMatch() {
        this.keyIndex = 1;
        int remoteId = this.remoteId;
        // Both start methods send the same ids; the flag is false for quick and true for full.
        String rids = IdUtil.joinIds(remoteList.rids);
        matcher.getMatchKey(remoteId, rids, false, this);
    }

    @Override
    public final MutableLiveData<String> getMessageLive() {
        return this.matchedIrLive;
    }

    //全部匹配
    @Override
    public final void startFullMatch() {
        this.keyIndex = 0;
        int remoteId = this.remoteId;
        String rids = IdUtil.joinIds(remoteList.rids);
        matcher.getMatchKey(remoteId, rids, true, this);
    }

    /**
     * setValue requires this callback to arrive on the main thread.
     */
    @Override
    public final void onError() {
        ToastUtil.show(R.string.tips_match_eror);
        errorLive.setValue(1);
    }

    @Override
    public final void onMatchedIR(String data) {
        matchedIrLive.setValue(data);
    }

    @Override
    public final void onNextGroupKey(final List<RcTestRemoteKeyV3> newKeyList) {
        this.keyList = newKeyList;
        this.keyPos = 0;
        notifyProgress();
    }

    @Override
    public final void onNotMatchIR() {
        this.notMatchLive.setValue(1);
    }


    /**
     * Moves keyPos one step in the offset's direction within keyList and posts progress. It
     * returns true on a move, false at either end, and true without posting for an offset of 0.
     * With three keys and keyPos 2, moveKey(1) returns false.
     */
    public final boolean moveKey(int offset) {
        boolean moved = false;
        if (offset > 0 && this.keyPos < keyList.size() - 1) {
            this.keyPos++;
            moved = true;
        } else if (offset < 0 && this.keyPos > 0) {
            this.keyPos--;
            moved = true;
        }
        if (moved) {
            notifyProgress();
            return true;
        }
        return offset == 0;
    }
}
