/*
 * Fetches a brand list for one category, optionally narrowed by a keyword, from BrandListServlet
 * using the session's data source. call delegates to fetch, so the work happens on whichever
 * thread runs the task.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.service.BrandListServlet;

class BrandListTask implements ApiSession.ApiTask<BrandList> {
    final int categoryId;
    final String keyword;
    final ApiSession session;

    public BrandListTask(ApiSession session, int categoryId, String keyword) {
        this.session = session;
        this.categoryId = categoryId;
        this.keyword = keyword;
    }

    public BrandList fetch() {
        // The language code is read from the global KookongSDK config when the task runs, not when
        // it is built, so a config change in between is picked up.
        return new BrandListServlet().serviceImpl(session.getDataSource(), categoryId, keyword, KookongSDK.getConfig().getLanguageCode());
    }

    @Override
    public BrandList call() {
        return fetch();
    }
}
