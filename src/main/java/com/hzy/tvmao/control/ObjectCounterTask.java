/*
 * Control task that fetches an object's counter data through LegacyApi.getObjectCounter, and wraps
 * the typed ObjectCounter result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.ObjectCounter;

class ObjectCounterTask extends BaseService.ControlTask {
    final DataService client;
    final String objectId;
    final short counterType;

    public ObjectCounterTask(DataService client, BaseService.RequestCallback callback, String key, String objectId, short counterType) {
        super(callback, key);
        this.client = client;
        this.objectId = objectId;
        this.counterType = counterType;
    }

    @Override
    public ApiResponse execute() {
        // The API takes objectId first and counterType second, which is the constructor's order
        // and the reverse of KKSpecControl.getCountData's parameters.
        final ApiResult<ObjectCounter> response = LegacyApi.getObjectCounter(objectId, counterType);
        return new ApiResponse(response);
    }
}
