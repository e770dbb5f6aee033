/*
 * Control task that fetches one drama's detail by id through LegacyApi.getDramaDetail when
 * executed, and wraps the typed DramaDetailData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.DramaDetailData;

class DramaDetailTask extends BaseService.ControlTask {
    final DataService client;
    final String dramaId;

    public DramaDetailTask(DataService client, BaseService.RequestCallback callback, String key, String dramaId) {
        super(callback, key);
        this.client = client;
        this.dramaId = dramaId;
    }

    @Override
    public ApiResponse execute() {
        // The dramaId reaches the API exactly as it was given to the constructor.
        final ApiResult<DramaDetailData> response = LegacyApi.getDramaDetail(dramaId);
        return new ApiResponse(response);
    }
}
