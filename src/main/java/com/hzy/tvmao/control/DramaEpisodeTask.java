/*
 * Control task that fetches the data for one drama episode through LegacyApi.getDramaEpisodeData,
 * and wraps the typed DramaEpisodeData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.DramaEpisodeData;

class DramaEpisodeTask extends BaseService.ControlTask {
    final DataService client;
    final String dramaId;
    final int episode;

    public DramaEpisodeTask(DataService client, BaseService.RequestCallback callback, String key, String dramaId, int episode) {
        super(callback, key);
        this.client = client;
        this.dramaId = dramaId;
        this.episode = episode;
    }

    @Override
    public ApiResponse execute() {
        // Both the drama id and the episode number are forwarded unchanged, with no range check
        // here on the episode.
        final ApiResult<DramaEpisodeData> response = LegacyApi.getDramaEpisodeData(dramaId, episode);
        return new ApiResponse(response);
    }
}
