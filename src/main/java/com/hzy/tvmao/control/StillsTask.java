/*
 * Control task that fetches an object's stills list through LegacyApi.getStillsList, by type and
 * id, and wraps the typed StillsData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.StillsData;

class StillsTask extends BaseService.ControlTask {
    final DataService client;
    final short stillsType;
    final String objectId;

    public StillsTask(DataService client, BaseService.RequestCallback callback, String key, short stillsType, String objectId) {
        super(callback, key);
        this.client = client;
        this.stillsType = stillsType;
        this.objectId = objectId;
    }

    @Override
    public ApiResponse execute() {
        // The last two arguments are fixed at 0 on every call, so this task cannot pass any other
        // values for them.
        final ApiResult<StillsData> response = LegacyApi.getStillsList(stillsType, objectId, 0, 0);
        return new ApiResponse(response);
    }
}
