/*
 * Handles the first IR-data response. It publishes the whole list to the view model and seeds the
 * pager's cache so that keys 0, 1, 2 and onward map to the received items in order. A failure
 * publishes only the error title.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

import java.util.List;

import ui.LazyLoader;

public final class IrDataLoadCallback implements IRequestResult {

    public final IrDataViewModel viewModel;
    public IrDataLoadCallback(IrDataViewModel vm) {
        viewModel = vm;
    }

    @Override
    public void onFail(Integer errorCode, String errorTitle) {
        viewModel.errorMessage.setValue(errorTitle);
    }

    @Override
    public void onSuccess(String requestParams, Object result) {
        IrDataList irDataResult = (IrDataList) result;
        viewModel.irDataList.setValue(irDataResult);

        List<IrData> list = irDataResult.getIrDataList();
        LazyLoader<IrData> loader = viewModel.irDataPager;
        // Keys start at 0 because this response covers the leading ids; a list of 3 items fills
        // keys 0, 1 and 2.
        int i = 0;
        for(IrData data : list){
            loader.cache.put(i++, data);
        }
    }
}
