/*
 * Control task that fetches one TV column's detail by id through LegacyApi.getTvcolumnDetail when
 * executed, and wraps the typed TvcolumnDetailData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.TvcolumnDetailData;

class TvColumnDetailTask extends BaseService.ControlTask {
    final DataService client;
    final String columnId;

    public TvColumnDetailTask(DataService client, BaseService.RequestCallback callback, String key, String columnId) {
        super(callback, key);
        this.client = client;
        this.columnId = columnId;
    }

    @Override
    public ApiResponse execute() {
        // The columnId is sent unchanged, exactly as the constructor stored it.
        final ApiResult<TvcolumnDetailData> response = LegacyApi.getTvcolumnDetail(columnId);
        return new ApiResponse(response);
    }
}
