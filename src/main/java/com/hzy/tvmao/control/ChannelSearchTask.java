/*
 * Control task that, when executed, runs a channel keyword search through LegacyApi.searchChannel
 * and wraps the typed ChannelData result in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.ChannelData;

class ChannelSearchTask extends BaseService.ControlTask {
    final DataService client;
    final String keyword;

    public ChannelSearchTask(DataService client, BaseService.RequestCallback callback, String key, String keyword) {
        super(callback, key);
        this.client = client;
        this.keyword = keyword;
    }

    @Override
    public ApiResponse execute() {
        // The keyword is sent unchanged; the callback and key only reach the base task
        // constructor.
        final ApiResult<ChannelData> response = LegacyApi.searchChannel(keyword);
        return new ApiResponse(response);
    }
}
