/*
 * Control task that fetches section data for one id through LegacyApi.getTvcsectionData, and wraps
 * the typed TvcsectionData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.TvcsectionData;

class TvSectionTask extends BaseService.ControlTask {
    final DataService client;
    final String sectionId;

    public TvSectionTask(DataService client, BaseService.RequestCallback callback, String key, String sectionId) {
        super(callback, key);
        this.client = client;
        this.sectionId = sectionId;
    }

    @Override
    public ApiResponse execute() {
        // The second argument is always null, so the call depends only on sectionId.
        final ApiResult<TvcsectionData> response = LegacyApi.getTvcsectionData(sectionId, null);
        return new ApiResponse(response);
    }
}
