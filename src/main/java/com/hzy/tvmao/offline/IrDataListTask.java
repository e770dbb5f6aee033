/*
 * Fetches IR data for one brand through IRListServlet, choosing a mode number from the global
 * repeat-code setting and the per-task flag. It passes that number on with the detail flag and the
 * configured language code, and call delegates to fetch.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.KookongSDK;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.service.IRListServlet;

class IrDataListTask implements ApiSession.ApiTask<IrDataList> {
    final boolean includeRepeatCode;
    final String brandId;
    final ApiSession session;
    final boolean withDetail;

    public IrDataListTask(ApiSession session, boolean includeRepeatCode, String brandId, boolean withDetail) {
        this.session = session;
        this.includeRepeatCode = includeRepeatCode;
        this.brandId = brandId;
        this.withDetail = withDetail;
    }

    public IrDataList fetch() {
        // The configured repeat-code format takes precedence over the per-request flag
        int t = 0;
        // Worked cases: with repeat-code format configured t is 3 whatever includeRepeatCode says;
        // otherwise includeRepeatCode true gives 1 and false leaves 0.
        if (KookongSDK.getConfig().isRepeatCodeFormat()) {
            t = 3;
        } else if (this.includeRepeatCode) {
            t = 1;
        }

        // The language code is read at fetch time, so it reflects the config when the task runs
        // rather than when it was constructed.
        return new IRListServlet().serviceImpl(this.session.getDataSource(),
                this.brandId, t, this.withDetail,
                KookongSDK.getConfig().getLanguageCode());
    }

    @Override
    public IrDataList call() {
        return this.fetch();
    }
}
