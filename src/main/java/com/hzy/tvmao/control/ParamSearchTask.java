/*
 * Control task that runs LegacyApi.paramSearch with a page index, page size, keyword and region,
 * and returns an ApiResponse built from the result's status, message and data.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Paged parameter search whose outcome mirrors the API result.
 */
class ParamSearchTask extends BaseService.ControlTask {
    final PagedApiClient owner;
    final int pageIndex;
    final int pageSize;
    final String keyword;
    final String region;

    public ParamSearchTask(PagedApiClient owner, BaseService.RequestCallback callback, String key, int pageIndex, int pageSize, String keyword, String region) {
        super(callback, key);
        this.owner = owner;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.region = region;
    }

    @Override
    public ApiResponse execute() {
        // Paging values are forwarded unchanged; nothing here checks for a zero or negative page
        // size or index.
        final ApiResult response = LegacyApi.paramSearch(pageIndex, pageSize, keyword, region);
        // The untyped result is unpacked field by field instead of passed whole.
        return new ApiResponse(response.status, response.message, response.data);
    }
}
