/*
 * Runs when the lazy pager reports a loaded item. It gathers the run of consecutive cached items
 * starting at that index and appends them to the live IR list. This happens only when the index
 * equals the list's current length, so items join in order without gaps.
 */
package app.remote.test;

import androidx.lifecycle.LiveData;

import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;

import java.util.ArrayList;

import ui.LazyLoader;

public final class IrDataPageListener implements LazyLoader.Callback {
    public final IrDataViewModel viewModel;
    public IrDataPageListener(IrDataViewModel vm) {
        viewModel = vm;
    }


    @Override
    public void onLoaded(LazyLoader pager,int index, Object item) {
        IrData irs = (IrData) item;
        // collect the consecutive cached items starting at index
        ArrayList list = new ArrayList<>();
        // The scan stops at the first missing key; with cached keys 4, 5 and 6 and index 4, it
        // collects three items.
        int pos = index;
        while (true) {
            Object loaded = pager.cache.get(pos);
            if (loaded == null) {
                break;
            }
            list.add(loaded);
            pos++;
        }
        LiveData<IrDataList> liveData = viewModel.irDataList;
        // If the index is 6 while the list holds 4 items, nothing is appended; those items stay
        // cached and are picked up later by the call for index 4, whose scan runs through them.
        if (liveData != null && liveData.getValue() != null &&
                viewModel.irDataList.getValue().getIrDataList().size() == index) {
            list.size();
            IrDataList result = viewModel.irDataList.getValue();
            result.getIrDataList().addAll(list);
            viewModel.irDataList.setValue(result);
        }
    }
}
