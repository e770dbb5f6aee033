/*
 * Handles the operator list for an area. It appends one local entry, named from a string resource,
 * to the list the SDK returned and publishes the result; failures publish a message built from the
 * code and title. It reaches the view model through the AreaResultCallback that made the request.
 */
package app.remote.test;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.SpList;
import com.zte.remotecontroller.R;

public final class OperatorsResultCallback implements IRequestResult {
    public final AreaResultCallback viewModel;
    public OperatorsResultCallback(AreaResultCallback vm) {
        viewModel = vm;
    }

    @Override
    public void onFail(Integer errorCode, String errorTitle) {
        viewModel.viewModel.errorMessage.setValue("code:"+errorCode+","+errorTitle);
    }

    @Override
    public void onSuccess(String requestParams, Object result) {
        SpList spList = (SpList) result;
        // add local
        SpList.Sp ds = new SpList.Sp();
        // A fixed id and type identify this added local entry within the list.
        ds.spId = 123456;
        ds.spName = MyApp.instance.getString(R.string.op_dvbrsname);
        ds.type = 654;
        spList.spList.add( ds );
        viewModel.viewModel.operatorsLiveData.setValue(spList);
    }
}
