/*
 * Hands the country-list request to the SDK switcher's current session, which answers through the
 * given result.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.CountryList;

/**
 * Country look-ups of the code library.
 */
public class CountryFacade {
    public void getCountryList(IRequestResult<CountryList> result) {
        KookongSDK.getSdkSwitcher().getSession().getCountryList(result);
    }
}
