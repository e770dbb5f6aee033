/*
 * Fetches the country list through CountryListServlet using the session's data source and the
 * language code configured in KookongSDK at fetch time; call just delegates to fetch.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.service.CountryListServlet;

class CountryListTask implements ApiSession.ApiTask<CountryList> {
    final ApiSession session;

    public CountryListTask(ApiSession session) {
        this.session = session;
    }

    public CountryList fetch() {
        return new CountryListServlet().serviceImpl(session.getDataSource(), KookongSDK.getConfig().getLanguageCode());
    }

    @Override
    public CountryList call() {
        return this.fetch();
    }
}
