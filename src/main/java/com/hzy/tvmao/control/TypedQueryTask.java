/*
 * Control task that runs LegacyApi.typedQuery with a type, a key and a page number, and copies
 * status, message and data from the untyped result into an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class TypedQueryTask extends BaseService.ControlTask {
    final PagedApiClient owner;
    final int type;
    /**
     * Holds the constructor's key1 argument, the query key; the key passed to super is a separate
     * value.
     */
    final String key;
    final int page;

    public TypedQueryTask(PagedApiClient owner, BaseService.RequestCallback callback, String key, int type, String key1, int page) {
        // The task's own key goes to the base class, while the field set below is named key but
        // stores key1.
        super(callback, key);
        this.owner = owner;
        this.type = type;
        this.key = key1;
        this.page = page;
    }

    @Override
    public ApiResponse execute() {
        final ApiResult response = LegacyApi.typedQuery(type, key, page);
        // The untyped result is unpacked field by field.
        return new ApiResponse(response.status, response.message, response.data);
    }
}
