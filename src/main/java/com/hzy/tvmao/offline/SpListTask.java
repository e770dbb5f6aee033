/*
 * Fetches the service-provider list for one country id through SpListServlet using the session's
 * data source; call delegates to fetch.
 */
package com.hzy.tvmao.offline;

import com.seldeno.app.data.SpList;
import com.seldeno.app.service.SpListServlet;

class SpListTask implements ApiSession.ApiTask<SpList> {
    final int countryId;
    final ApiSession session;

    public SpListTask(ApiSession session, int countryId) {
        this.session = session;
        this.countryId = countryId;
    }

    public SpList fetch() {
        return new SpListServlet().serviceImpl(session.getDataSource(), countryId);
    }

    @Override
    public SpList call() {
        return fetch();
    }
}
