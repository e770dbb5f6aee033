/*
 * Background job that fetches IR data for the given ids synchronously. From the first IrData it
 * either builds a new RemoteEntity, using the key groups, or updates the existing entity, and then
 * posts the result to the view's irLive. On failure it only shows a toast with the message and
 * error code. Both view models start it from matchRemote through KKTask.executeInBackground.
 */
package app.remote.test;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.ISyncRequest;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.model.control.ControlHelper;
import com.seldeno.app.model.control.RemoteControl;
import com.seldeno.app.model.entity.RemoteEntity;
import util.ToastUtil;

public final class IrDataFetchTask implements Runnable {
    public final String irDataIds;
    public final ControlHelper control;
    public final RemoteEntity existing;
    public final int typeId;
    public final int brandId;
    public final int remoteTypeId;
    public final RemoteTestContract view;
    public final String remoteId;
    public final String remoteCode;

    public IrDataFetchTask(int typeId, int brandId, int remoteTypeId, ControlHelper control, RemoteEntity existing, RemoteTestContract view, String irDataIds, String remoteId, String remoteCode) {
        this.irDataIds = irDataIds;
        this.control = control;
        this.existing = existing;
        this.remoteId = remoteId;
        this.typeId = typeId;
        this.brandId = brandId;
        this.remoteTypeId = remoteTypeId;
        this.remoteCode = remoteCode;
        this.view = view;
    }

    @Override
    public final void run() {
        int type = control.type;
        ISyncRequest sync = new ISyncRequest<>();
        // The call blocks until sync holds the result, so the success check below sees the
        // finished request.
        KookongSDK.getIRDataById(irDataIds, type, sync);
        //成功
        if (sync.isSuccess()) {
            IrDataList irDataList = (IrDataList) sync.getData();
            // Only the first IrData is used; an empty list would throw here.
            IrData data = (IrData) irDataList.getIrDataList().get(0);
            RemoteEntity entity = this.existing;
            // With no existing entity, a new one is created from remoteId, the three type and
            // brand ids and remoteCode; otherwise the existing entity is updated in place and
            // posted again.
            if (entity == null) {
                IrDataList list = (IrDataList) sync.getData();
                entity = RemoteControl.createRemote(this.remoteId, control, data, list.keyGroups, this.typeId, this.brandId, this.remoteTypeId, this.remoteCode, null);
            } else {
                RemoteControl.updateRemote(entity, data);
            }

            view.getIrLive().postValue(entity);
        } else {
            // Nothing is posted on failure, so irLive observers see no change.
            ToastUtil.show(0, "获取码失败：" + sync.getMsg() + ",code:" + sync.getErrCode());
        }

    }
}
