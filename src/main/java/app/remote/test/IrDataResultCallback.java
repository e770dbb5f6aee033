/*
 * Handles a page request from the lazy pager. It hands the loaded items and their requested
 * positions back to the pager's result listener. It then appends to the live list each item whose
 * position equals the list's current length, and republishes the list.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

import java.util.ArrayList;
import java.util.List;

import ui.LoadResultListener;

public final class IrDataResultCallback implements IRequestResult {
    public final IrDataViewModel viewModel;
    public final LoadResultListener callback;
    /**
     * These are the positions the pager requested, in the same order as the returned items; the
     * item at a is taken as the one for indexes.get(a).
     */
    public final List indexes;

    public IrDataResultCallback(IrDataViewModel vm, LoadResultListener cb, ArrayList ids) {
        viewModel = vm;
        callback = cb;
        indexes = ids;
    }

    @Override
    public void onFail(Integer errorCode, String errorTitle) {
        viewModel.errorMessage.setValue(errorTitle);
    }

    @Override
    public void onSuccess(String requestParams, Object result) {
        IrDataList irDataResult = (IrDataList) result;
        List<IrData> resList = irDataResult.getIrDataList();
        callback.onResult(indexes, resList);
        // Assumes the first load has already set irDataList; with no value set, the size check
        // below would throw.
        IrDataList liveResult = viewModel.irDataList.getValue();
        for (int a = 0; a < indexes.size(); a++) {
            // Positions chain only in ascending order: with 10 items held and positions 10 and 11,
            // the first append makes the size 11, so the second position also matches.
            if ((int) indexes.get(a) == liveResult.getIrDataList().size()) {
                liveResult.getIrDataList().add(irDataResult.getIrDataList().get(a));
            }
        }
        viewModel.irDataList.setValue(liveResult);
    }
}
