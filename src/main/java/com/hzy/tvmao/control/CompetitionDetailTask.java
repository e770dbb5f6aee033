/*
 * Control task that fetches one competition's detail through LegacyApi.getCompetitionDetail when
 * executed, and wraps the typed CompetitionDetailData result in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.CompetitionDetailData;

class CompetitionDetailTask extends BaseService.ControlTask {
    final DataService client;
    final String competitionId;

    public CompetitionDetailTask(DataService client, BaseService.RequestCallback callback, String key, String competitionId) {
        super(callback, key);
        this.client = client;
        this.competitionId = competitionId;
    }

    @Override
    public ApiResponse execute() {
        // The whole typed result goes to the ApiResponse constructor, so status, message and data
        // are not copied here one by one.
        final ApiResult<CompetitionDetailData> response = LegacyApi.getCompetitionDetail(competitionId);
        return new ApiResponse(response);
    }
}
