/*
 * Wraps one LegacyApi.search call as a control task. It forwards the id and the detail flag, then
 * copies status, message and data from the raw result into an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Search task whose outcome mirrors the API result.
 */
class BooleanQueryTask extends BaseService.ControlTask {
    final DataService client;
    final String id;
    final boolean withDetails;

    public BooleanQueryTask(DataService client, BaseService.RequestCallback callback, String key, String id, boolean withDetails) {
        super(callback, key);
        this.client = client;
        this.id = id;
        this.withDetails = withDetails;
    }

    @Override
    public ApiResponse execute() {
        final ApiResult response = LegacyApi.search(id, withDetails);
        // The untyped ApiResult is unpacked field by field instead of being passed whole to the
        // ApiResponse constructor, as the typed tasks such as ChannelSearchTask do.
        return new ApiResponse(response.status, response.message, response.data);
    }
}
