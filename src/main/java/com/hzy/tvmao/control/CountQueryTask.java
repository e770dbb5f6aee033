/*
 * Control task that runs LegacyApi.countQuery with a number and a name/value pair, and copies
 * status, message and data from the untyped result into an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class CountQueryTask extends BaseService.ControlTask {
    final PagedApiClient owner;
    final int number;
    final String name;
    final String value;

    public CountQueryTask(PagedApiClient owner, BaseService.RequestCallback callback, String key, int number, String name, String value) {
        super(callback, key);
        this.owner = owner;
        this.number = number;
        this.name = name;
        this.value = value;
    }

    @Override
    public ApiResponse execute() {
        // The int is sent as its decimal string, so number 5 goes out as "5"; name and value pass
        // through as given.
        final ApiResult response = LegacyApi.countQuery(String.valueOf(number), name, value);
        // The untyped result is unpacked field by field.
        return new ApiResponse(response.status, response.message, response.data);
    }
}
