/*
 * Forwards remote-list and IR-data requests to the SDK switcher's current session. An IrDataParam
 * is unpacked into its ackey, remote ids and key-group values, and every answer goes to the given
 * result.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RemoteList;

/**
 * Remote ids and IR data of the code library.
 */
public class RemoteFacade {
    public void getRemoteList(int brandId, int typeId, int sourceType, int pageNo, String keyword, IRequestResult<RemoteList> result) {
        KookongSDK.getSdkSwitcher().getSession().getRemoteList(brandId, typeId, sourceType, pageNo, keyword, result);
    }

    /** ackey asks for the repeat codes; keyGroup for the key layout as well. */
    public void getIrData(IrDataParam param, IRequestResult<IrDataList> result) {
        // The session takes these in a different order from the parameter object: ackey first,
        // then the ids, then keyGroup.
        KookongSDK.getSdkSwitcher().getSession().getIrDataList(param.isAckey(), param.getRemoteids(), param.isKeyGroup(), result);
    }
}
