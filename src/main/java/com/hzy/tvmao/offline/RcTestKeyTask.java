package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.RcTestRemoteKeyListV3;
import com.seldeno.app.service.RcTestKeyServlet;

class RcTestKeyTask implements ApiSession.ApiTask<RcTestRemoteKeyListV3> {
    final String brandId;
    final String keyCode;
    final ApiSession session;
    final boolean isFull;
    final String remoteId;

    public RcTestKeyTask(ApiSession session, String brandId, String remoteId, String keyCode, boolean isFull) {
        this.session = session;
        this.brandId = brandId;
        this.remoteId = remoteId;
        this.keyCode = keyCode;
        this.isFull = isFull;
    }

    /**
     * brandId is parsed only here; remoteId is the comma-separated candidate rids. A null or
     * non-numeric brandId throws NumberFormatException, which TaskResultWrapper turns into a
     * failed response.
     */
    public RcTestRemoteKeyListV3 fetch() {
        return new RcTestKeyServlet().serviceImplV3(this.session.getDataSource(), Integer.parseInt(this.brandId), this.remoteId, this.keyCode, KookongSDK.getConfig().getLanguageCode(), this.isFull);
    }

    @Override
    public RcTestRemoteKeyListV3 call() {
        return fetch();
    }
}
