/*
 * Control task that fetches the head data for one object through LegacyApi.getObjectHeadData, by
 * id, type and page number, and wraps the typed ObjectHeadData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.ObjectHeadData;

class ObjectHeadTask extends BaseService.ControlTask {
    final DataService client;
    final String objectId;
    final short objectType;
    final int pageNo;

    public ObjectHeadTask(DataService client, BaseService.RequestCallback callback, String key, String objectId, short objectType, int pageNo) {
        super(callback, key);
        this.client = client;
        this.objectId = objectId;
        this.objectType = objectType;
        this.pageNo = pageNo;
    }

    @Override
    public ApiResponse execute() {
        // All three values are forwarded unchanged; pageNo is not checked or adjusted here.
        final ApiResult<ObjectHeadData> response = LegacyApi.getObjectHeadData(objectId, objectType, pageNo);
        return new ApiResponse(response);
    }
}
