/*
 * Looks up an area id for a country, province and city by passing them with the session's data
 * source to AddressServlet. call only delegates to fetch, so running the task and calling fetch
 * directly give the same Integer.
 */
package com.hzy.tvmao.offline;

import com.seldeno.app.service.AddressServlet;

class AddressIdTask implements ApiSession.ApiTask<Integer> {
    final String city;
    final String country;
    final String province;
    final ApiSession session;

    public AddressIdTask(ApiSession session, String country, String province, String city) {
        this.session = session;
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public Integer fetch() {
        return new AddressServlet().serviceImpl(session.getDataSource(), country, province, city);
    }

    @Override
    public Integer call() {
        return fetch();
    }
}
