/*
 * Passes area, IPTV set-top-box and operator look-ups to the SDK switcher's current session, which
 * answers through the given result. The methods keep no state of their own.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;

/**
 * Area, operator and IPTV look-ups of the code library.
 */
public class ServiceOwner {
    public void getAreaId(String country, String province, String city, IRequestResult<Integer> result) {
        // country, province and city go through in this order.
        KookongSDK.getSdkSwitcher().getSession().getAreaId(country, province, city, result);
    }

    public void getIptvList(int provinceId, IRequestResult<StbList> result) {
        KookongSDK.getSdkSwitcher().getSession().getStbList(result);
    }

    public void getSpList(int areaId, IRequestResult<SpList> result) {
        KookongSDK.getSdkSwitcher().getSession().getSpList(areaId, result);
    }
}
