/*
 * Receives the remote ids from the SDK and starts IR-data loading with the page size given at
 * construction and a fixed offset of 2. The first two ids are fetched at once, and the rest are
 * published for later paging.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.RemoteList;

import java.util.List;

public final class RemoteIdResultCallback implements IRequestResult {

    public final IrDataViewModel viewModel;
    public final int pageSize;
    public final int offset;
    public RemoteIdResultCallback(IrDataViewModel vm, int pageS) {
        viewModel = vm;
        pageSize = pageS;
        offset = 2;
    }

    @Override
    public void onFail(Integer errorCode, String errorTitle) {
        viewModel.errorMessage.setValue(errorTitle);
    }

    @Override
    public void onSuccess(String requestParams, Object result) {
        RemoteList remoteList = (RemoteList) result;
        List<Integer> rids = remoteList.rids;
        viewModel.loadIrData(pageSize, offset, rids);
    }
}
