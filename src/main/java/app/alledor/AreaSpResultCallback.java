/*
 * Passes the operator list found for an area on to the lookup's match callback. A non-empty list
 * goes to onMultipleSps. An empty list becomes onSpSelected with the stored area id, no operator
 * and code -1. A failure becomes onError with the message.
 */
package app.alledor;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.SpList;

public final class AreaSpResultCallback implements IRequestResult {
    public final StbSpControl.SpLookupCallback lookup;

    public AreaSpResultCallback(StbSpControl.SpLookupCallback callback) {
        this.lookup = callback;
    }

    @Override
    public final void onSuccess(String msg, Object result) {
        // The result must be a SpList; any other type throws ClassCastException here.
        SpList spList = (SpList)result;
        if (spList.spList.size() > 0) {
            lookup.callback.onMultipleSps(spList);
        } else {
            StbSpControl.MatchCallback callback2 = lookup.callback;
            int areaId = lookup.control.areaId;
            callback2.onSpSelected(areaId, null, -1);
        }
    }

    @Override
    public final void onFail(Integer code, String msg) {
        lookup.callback.onError(msg);
    }
}
