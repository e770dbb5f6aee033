/*
 * Steps through a list of remote ids one at a time, loading each remote's IR data through a
 * LazyLoader and offering a fixed set of functions to test. setRemoteList replaces the list and
 * loads position 0; each load clears the AC manager, stores the IrData and shows the first
 * function. nextProgress moves through the functions until none are left, and then the remote id
 * goes to messageLive; nextKey, nextIr and lastKey move to a neighbouring remote. currentKey turns
 * the current remote and function into a code to send, either a stored pulse or a pattern from the
 * AC state.
 */
package app.remote.test;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hzy.tvmao.BaseACManager;
import com.hzy.tvmao.KKACManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.entity.RemoteEntity;
import com.seldeno.app.utils.IrUtil;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.Logger;
import ui.LazyLoader;
import ui.LoadResultListener;
import util.IdUtil;

/**
 * 逐个遥控器测试按键红外码
 */
public final class RemoteTestViewModel extends ViewModel implements RemoteTestContract {

    public RemoteList remoteList;
    /**
     * The functions offered for each remote, in order, indexed by index; 4 (temperature down) is
     * not among them.
     */
    public final List<Integer> functionIds = Arrays.asList(1, 2, 3, 5);
    /**
     * Built lazily for AC remotes in currentKey and cleared for each new remote, so the AC state
     * starts over with each remote.
     */
    public KKACManagerV2 acManager;    //空调
    public IrData irData;

    public int index;
    public final MutableLiveData<RemoteTestContract.KeyProgress> progressLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> loadStateLive = new MutableLiveData<>();
    public final MutableLiveData<String> messageLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> doneLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorLive = new MutableLiveData<>();
    public final MutableLiveData<RemoteEntity> irLive = new MutableLiveData<>();

    public int keyIndex = -1;
    /**
     * Maps each requested position to its rid, joins the rids and asks for all their IR data in
     * one request; IrDataCallback returns the results with the same positions.
     */
    public final LazyLoader<IrData> lazyLoader = new LazyLoader<>(new LazyLoader.Loader<IrData>() {
        //加载
        @Override
        public final void loadItems(ArrayList loadingItems, ArrayList indexList, LoadResultListener callback) {
            ArrayList<Integer> list = new ArrayList<>();
            for (Integer index : (ArrayList<Integer>) indexList) {
                //索引列表
                list.add((Integer) remoteList.rids.get(index.intValue()));
            }
            String rids = IdUtil.joinIds(list);
            Log.d("LazyLoader", "onLoad IndexList: " + indexList);
            Log.d("LazyLoader", "onLoad: " + rids);
            KookongSDK.getIRDataById(rids, 5, new IrDataCallback(RemoteTestViewModel.this, callback, indexList));
        }
    });

    public RemoteTestViewModel() {
        //批量
        lazyLoader.preloadBefore = 5;
    }


    @Override
    public final void setRemoteList(int spa_name_id, int deviceType, List rids) {
        // Copies rids, so later changes to the caller's list do not shift the positions being
        // tested.
        RemoteList remoteList = new RemoteList(); {
            remoteList.rids = new ArrayList<>(rids);
            //加载状态
            loadStateLive.setValue(1);//"正在加载"
            this.remoteList = remoteList;
        }
        int size = remoteList.rids.size();
        // Set before loadIr(0), so the loader knows the new list length on the first request.
        lazyLoader.size = size;

        loadIr(0);//加载红外
    }

    /**
     * Builds the code for functionIds[index] on the loaded remote, and irData must already be set.
     * Type 1 returns the first key whose fid matches, or null if none matches; type 2 steps the AC
     * manager; any other type returns null.
     */
    @Override
    public final RemoteTestContract.IrKeyInfo currentKey() {
        int functionId = functionIds.get(index);
        IrData data = irData;
        switch (data.type) {
            case 1: { //普通
                IrUtil util = IrUtil.instance;
                IrData.IrKey irKey = null;
                for (int i = 0; i < data.keys.size(); i++) {
                    if (data.keys.get(i).fid == functionId) {
                        irKey = data.keys.get(i);
                        break;
                    }
                }
                if (irKey != null) {
                    return new RemoteTestContract.IrKeyInfo(data.fre, functionId, irKey.pulse, "" + data.rid);
                }
                break;
            }
            case 2: { // 空调
                // Created once per remote and then reused, so repeated presses build on one AC
                // state: pressing function 3 twice raises the temperature twice.
                if (acManager == null) {
                    KKACManagerV2 baseACManager = acManager = new KKACManagerV2(); {
                        baseACManager.initIRData(data.rid, data.exts, data.keys);
                        baseACManager.setACStateV2FromString("");
                    }
                }
                BaseACManager baseACManager = acManager; {
                    switch (functionId) {
                        case 1:
                            baseACManager.changePowerState(); //电源开关
                            break;

                        case 2:
                            baseACManager.changeACModel(); //模式
                            break;

                        case 3:
                            baseACManager.increaseTmp(); //温度加
                            break;

                        case 4:
                            baseACManager.decreaseTmp();//温度减
                            break;

                        case 5:
                            baseACManager.changeWindSpeed();//风速
                            break;

                        case 5907:
                            baseACManager.changePowerState(0);
                            break;

                        case 5912:
                            baseACManager.changePowerState(1);
                            break;

                        default:
                            break;
                    }
                }

                String pattern = acManager.getACIRPattern();
                return new RemoteTestContract.IrKeyInfo(data.fre, functionId, pattern, "" + data.rid);
            }
        }
        return null;
    }

    /**
     * Parameters pass by position into IrDataFetchTask: remoteId, ridKey and modelPriority fill
     * typeId, brandId and remoteTypeId; v3ModelId becomes irDataIds, remoteType becomes remoteId
     * and remoteName becomes remoteCode.
     */
    @Override
    public final void matchRemote(String remoteType, int brandId, String v3ModelId, int remoteId, String remoteName, int ridKey, int modelPriority, final RemoteEntity oldRemote) {
        ControlHelper control = new ControlHelper(brandId);
        KKTask.executeInBackground(new IrDataFetchTask(remoteId, ridKey, modelPriority, control, oldRemote, this, v3ModelId, remoteType, remoteName));
    }

    /**
     * Past the last function, the rid goes to messageLive and index stays unchanged; with four
     * functions, showKey(4) does this. Otherwise index is stored and progress is posted.
     */
    public final void showKey(int index) {
        if (index >= functionIds.size()) {
            messageLive.setValue("" + irData.rid);
            return;
        }
        this.index = index;
        int functionId2 = functionIds.get(index);
        //功能    1开关, 2模式, 3温度"+", 4温度"-", 5风速
        int res = 0;
        switch (functionId2) {
            case 1:
                res = R.string.ac_commands_power; //开关
                break;

            case 2:
                res = R.string.ac_commands_model;//模式
                break;

            case 3:
                res = R.string.ac_commands_temperature_add;//温度"+"
                break;

            case 4:
                res = R.string.ac_commands_temperature_minus;//温度"-"
                break;

            case 5:
                res = R.string.ac_commands_wind_sppd;//风速
                break;

        }
        String keyName = MyApp.instance.getResources().getString(res);
        // Progress carries keyIndex and rids.size(), which is the remote's place in the list and
        // not the function's; the third of ten remotes gives index 2, total 10.
        RemoteTestContract.KeyProgress p = new RemoteTestContract.KeyProgress(keyIndex, keyName, remoteList.rids.size(), functionId2, "" + irData.rid);
        progressLive.setValue(p);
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
        return this.doneLive;
    }


    /**
     * Stays -1 until a start method sets 1 for quick or 0 for full; isMatchActive only checks that
     * it has been set.
     */
    public int matchMode = -1;

    /**
     * nextKey and nextIr both load the next remote; past the last one, loadIr logs and returns
     * with nothing changed.
     */
    @Override
    public final void nextKey() {
        loadIr(keyIndex + 1);//加载红外
    }

    @Override
    public final MutableLiveData<RemoteEntity> getIrLive() {
        return this.irLive;
    }

    @Override
    public final boolean isMatchActive() {
        return this.matchMode != -1;
    }

    @Override
    public final void nextProgress() {
        showKey(index + 1);
    }

    @Override
    public final void nextIr() {
        loadIr(keyIndex + 1);//加载红外
    }

    /**
     * On the first remote, keyIndex - 1 is -1, and loadIr returns without loading.
     */
    @Override
    public final void lastKey() {
        loadIr(keyIndex - 1);//加载红外
    }

    //快速匹配
    @Override
    public final void startQuickMatch() {
        matchMode = 1;
    }

    @Override
    public final MutableLiveData<String> getMessageLive() {
        return this.messageLive;
    }

    //全部匹配
    @Override
    public final void startFullMatch() {
        matchMode = 0;
    }

    //加载
    public final void loadIr(int index) {
        // 越界检查，防止 keyIndex 为负数或超出范围
        if (index >= remoteList.rids.size() || index < 0) {
            Logger.log("switchTestIrData: 越界:" + keyIndex);
            return;
        }
        // keyIndex changes when the request is made, before the data arrives, so further steps
        // count from the requested remote.
        this.keyIndex = index;
        LazyLoader.Callback callback = new LazyLoader.Callback() {
            @Override
            public final void onLoaded(LazyLoader loader, int position, Object data) {
                IrData d = (IrData) data;
                // Clearing acManager makes currentKey build a fresh AC state from the new remote's
                // data.
                RemoteTestViewModel.this.acManager = null;
                RemoteTestViewModel.this.irData = d;
                showKey(0);
            }
        };
        lazyLoader.load(index, callback);
    }
}
