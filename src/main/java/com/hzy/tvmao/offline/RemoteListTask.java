/*
 * Fetches one page of remotes through RemoteListServlet, filtered by brand, type, source type and
 * keyword, using the session's data source. call delegates to fetch.
 */
package com.hzy.tvmao.offline;

import com.seldeno.app.data.RemoteList;
import com.seldeno.app.service.RemoteListServlet;

class RemoteListTask implements ApiSession.ApiTask<RemoteList> {
    final int brandId;
    final String keyword;
    final ApiSession session;
    final int sourceType;
    final int typeId;
    final int pageNo;

    public RemoteListTask(ApiSession session, int brandId, int typeId, int sourceType, int pageNo, String keyword) {
        this.session = session;
        this.brandId = brandId;
        this.typeId = typeId;
        this.sourceType = sourceType;
        this.pageNo = pageNo;
        this.keyword = keyword;
    }

    public RemoteList fetch() {
        // Arguments go in the order brand, type, source type, page, keyword; the constructor takes
        // them in that same order, so the two should change together.
        return new RemoteListServlet().serviceImpl(session.getDataSource(), brandId, typeId, sourceType, pageNo, keyword);
    }

    @Override
    public RemoteList call() {
        return fetch();
    }
}
