/*
 * Control task that fetches playing-time data for an object through LegacyApi.getPlayingTime, by
 * type and id, and wraps the typed PlayingTimeDataV2 result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.PlayingTimeDataV2;

class PlayingTimeTask extends BaseService.ControlTask {
    final PagedApiClient owner;
    final short type;
    final String objectId;

    public PlayingTimeTask(PagedApiClient owner, BaseService.RequestCallback callback, String key, short type, String objectId) {
        super(callback, key);
        this.owner = owner;
        this.type = type;
        this.objectId = objectId;
    }

    @Override
    public ApiResponse execute() {
        // Type comes before objectId, which matches the constructor's order.
        final ApiResult<PlayingTimeDataV2> response = LegacyApi.getPlayingTime(type, objectId);
        return new ApiResponse(response);
    }
}
