/*
 * Holds the state for browsing IR data: the remote being shown, the growing IR list, the total
 * count, errors and the ids not yet fetched. loadIrData requests the leading block directly, and
 * the lazy pager fetches further positions in batches. Those batches come back through
 * IrDataResultCallback.
 */
package app.remote.test;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.model.entity.RemoteEntity;

import java.util.ArrayList;
import java.util.List;

import ui.LazyLoader;
import ui.LoadResultListener;
import util.IdUtil;

public final class IrDataViewModel extends ViewModel {
    public final MutableLiveData<RemoteEntity> currentProgram = new MutableLiveData<RemoteEntity>();
    public final MutableLiveData<IrDataList> irDataList = new MutableLiveData<IrDataList>();
    public final MutableLiveData<Integer> irDataCount = new MutableLiveData<Integer>();

    public final MutableLiveData<String> errorMessage = new MutableLiveData<String>();
    public final MutableLiveData<List<Integer>> indexList = new MutableLiveData<List<Integer>>();
    /**
     * The pager calls loadItems with the ids and positions to fetch; a null id list means there is
     * nothing to request.
     */
    public final LazyLoader<IrData> irDataPager = new LazyLoader(new LazyLoader.Loader<IrData>() {
        @Override
        public void loadItems(ArrayList ids, ArrayList indexes, LoadResultListener listener) {
            if (ids == null) {
                return;
            }
            // The ids are joined into one request string, and 5 fills the same parameter that
            // loadIrData fills with countPerPage.
            KookongSDK.getIRDataById(IdUtil.joinIds(ids), 5, new IrDataResultCallback(IrDataViewModel.this, listener, indexes));
        }
    });

    public IrDataViewModel() {
        irDataPager.preloadBefore = 5;
        irDataPager.preloadAfter = 1;
    }

    /**
     * rids is the full id list and must be non-null, because its size is read without a check. Ids
     * from offset onward go to indexList, and the pager gets the whole list and its size. Only the
     * first min(size, offset) ids are requested now: 7 ids with offset 2 request ids 0 and 1 and
     * leave ids 2 to 6 in indexList.
     */
    public void loadIrData(int countPerPage, int offset, List rids) {
        if (rids != null && offset < rids.size()) {
            indexList.setValue(new ArrayList<Integer>(rids.subList(offset, rids.size())));
        }
        irDataPager.data = rids;
        irDataPager.size = rids.size();
        irDataCount.setValue(rids.size());
        int end = Math.min(rids.size(), offset);
        KookongSDK.getIRDataById(IdUtil.joinIds(rids.subList(0, end)), countPerPage, new IrDataLoadCallback(this));

    }
}
