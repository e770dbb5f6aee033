/*
 * Hands a brand look-up by category and keyword straight to the SDK switcher's current session,
 * which answers through the given result.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.BrandList;

/**
 * Brand look-ups of the code library.
 */
public class BrandFacade {
    public void getBrandList(int categoryId, String keyword, IRequestResult<BrandList> result) {
        KookongSDK.getSdkSwitcher().getSession().getBrandList(categoryId, keyword, result);
    }
}
