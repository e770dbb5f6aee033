/*
 * Returns a Kookong IR-data request to the LazyLoader. On success, the listener gets the index
 * list the loader asked for together with the IrData list that came back. On failure, errorLive on
 * the RemoteTestViewModel is set to 2 and the message is dropped.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import ui.LazyLoader;
import ui.LoadResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 红外码加载结果
 */
public final class IrDataCallback implements IRequestResult {
    public final RemoteTestViewModel owner;
    public final LoadResultListener callback;
    public final List indexList;

    public IrDataCallback(RemoteTestViewModel owner, LoadResultListener callback, ArrayList indexList) {
        this.owner = owner;
        this.callback = callback;
        this.indexList = indexList;
    }

    @Override
    public final void onFail(Integer hzy_rid, String msg) {
        // setValue must be called on the main thread, which is a LiveData rule.
        owner.errorLive.setValue(2);
    }

    @Override
    public final void onSuccess(String hzy_rid, Object data) {
        IrDataList dataList = (IrDataList) data;
        List<IrData> irDataList = dataList.getIrDataList();
        ((LoadResultListener) callback).onResult(indexList, irDataList);
    }

}
