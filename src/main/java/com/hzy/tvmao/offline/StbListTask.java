/*
 * Fetches the IPTV set-top-box list through IPTVListServlet using only the session's data source;
 * call delegates to fetch.
 */
package com.hzy.tvmao.offline;

import com.seldeno.app.data.StbList;
import com.seldeno.app.service.IPTVListServlet;

class StbListTask implements ApiSession.ApiTask<StbList> {
    final ApiSession session;

    public StbListTask(ApiSession session) {
        this.session = session;
    }

    public StbList fetch() {
        return new IPTVListServlet().serviceImpl(this.session.getDataSource());
    }

    @Override
    public StbList call() {
        return fetch();
    }
}
