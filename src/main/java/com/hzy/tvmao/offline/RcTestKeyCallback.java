/*
 * Adapts an IRequestResult for test-key lists to a BaseService.RequestCallback. Success wraps the
 * key list in an ApiResponse with code 1 and an empty message, failure sends ApiResponse(0) and
 * drops the failure code and message. Each onSuccess or onFail call produces exactly one
 * onResponse on the listener.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.RcTestRemoteKeyListV3;

class RcTestKeyCallback implements IRequestResult<RcTestRemoteKeyListV3> {
    final ApiSession session;
    final BaseService.RequestCallback listener;

    public RcTestKeyCallback(ApiSession session, BaseService.RequestCallback listener) {
        this.session = session;
        this.listener = listener;
    }

    /**
     * The incoming message is not forwarded; the response always carries an empty message.
     */
    public void deliverSuccess(String message, RcTestRemoteKeyListV3 backVal) {
        ApiResponse iResp = new ApiResponse(1, "", backVal);
        this.listener.onResponse(iResp);
    }

    @Override
    public void onFail(Integer code, String message) {
        // Only the 0 code reaches the listener, so callers cannot tell one failure cause from
        // another.
        ApiResponse iResp = new ApiResponse(0);
        this.listener.onResponse(iResp);
    }

    @Override
    public void onSuccess(String message, RcTestRemoteKeyListV3 remote) {
        this.deliverSuccess(message, remote);
    }
}
