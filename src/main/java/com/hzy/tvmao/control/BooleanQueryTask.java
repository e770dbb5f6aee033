package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Search task that always reports success.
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
        // Status is fixed at 1 and the message at "", whatever the API returned. A null result
        // throws NullPointerException.
        return new ApiResponse(1, "", response.data);
    }
}
