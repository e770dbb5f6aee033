/*
 * Handles the area-id lookup result. On success it publishes the id to the view model and chains
 * an operator request for that area. On failure it publishes a message built from the error code
 * and title.
 */
package app.remote.test;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;

public final class AreaResultCallback implements IRequestResult {
    public final LocationViewModel viewModel;
    public AreaResultCallback(LocationViewModel vm) {
        viewModel = vm;
    }

    @Override
    public void onFail(Integer errorCode, String errorTitle) {
        viewModel.errorMessage.setValue("code:"+errorCode+","+errorTitle);
    }

    @Override
    public void onSuccess(String requestParams, Object result) {
        Integer areaId = (Integer) result;
        viewModel.areaIdLiveData.setValue(areaId);
        // The operator callback keeps this object so it can reach the same LocationViewModel, and
        // both results land in one place.
        KookongSDK.getOperaters(areaId,new OperatorsResultCallback(this));
    }
}
