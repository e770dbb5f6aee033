/*
 * Control task for a paged search. It forwards the type, object id, page number, keyword, page
 * parameters and flag to LegacyApi.pagedSearch, then copies status, message and data from the
 * untyped result into an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.param.PageParam;
import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class PagedSearchTask extends BaseService.ControlTask {
    final PagedApiClient owner;
    final short type;
    final String objectId;
    final int pageNo;
    final String keyword;
    final PageParam pageParam;
    final boolean flag;

    public PagedSearchTask(PagedApiClient owner, BaseService.RequestCallback callback, String key, short type, String objectId, int pageNo, String keyword, PageParam pageParam, boolean flag) {
        super(callback, key);
        this.owner = owner;
        this.type = type;
        this.objectId = objectId;
        this.pageNo = pageNo;
        this.keyword = keyword;
        this.pageParam = pageParam;
        this.flag = flag;
    }

    @Override
    public ApiResponse execute() {
        // The six arguments go out in the same order the constructor stored them, so adding a
        // parameter means changing the constructor, the fields and this call together.
        final ApiResult response = LegacyApi.pagedSearch(type, objectId, pageNo, keyword, pageParam, flag);
        // The untyped result is unpacked field by field.
        return new ApiResponse(response.status, response.message, response.data);
    }
}
