package com.seldeno.app.activity.seltevex;

import app.stills.LineupEditCallback;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.utils.EventManager;

/**
 * Handles the result of restoring the default lineup on LineupEditActivity.
 */
public final class LineupDownloadCallback implements IRequestResult<LineupData> {
    public final LineupEditActivity owner;

    public LineupDownloadCallback(LineupEditActivity activity) {
        owner = activity;
    }

    /**
     * The downloaded data is not used here. The edit state is reset, a TV wall refresh is
     * registered, and the list is reloaded through LineupControl.
     */
    @Override public final void onSuccess(String mUniqueId, LineupData lineupData) {
        owner.editState = LineupEditActivity.DEFAULT_MODE;

        EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
        LineupControl.loadLineup(owner, owner.deviceId, new LineupEditCallback(owner));
    }

    /**
     * On failure the edit screen is left unchanged.
     */
    @Override public final void onFail(Integer channelNo, String mUniqueId) {

    }
}
