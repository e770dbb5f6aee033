package com.seldeno.app.activity.seltevex;

import app.stills.LineupEditCallback;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.model.control.LineupControl;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.task.KKTask;

/**
 * Handles the result of restoring the default lineup on LineupEditActivity.
 */
public final class LineupDownloadCallback implements IRequestResult<LineupData> {
    public final LineupEditActivity owner;

    public LineupDownloadCallback(LineupEditActivity activity) {
        owner = activity;
    }

    /**
     * The edit state is reset, a TV wall refresh is registered, and the downloaded lineup is
     * stored for the remote before the list is reloaded through LineupControl.
     */
    @Override public final void onSuccess(String mUniqueId, final LineupData lineupData) {
        owner.editState = LineupEditActivity.DEFAULT_MODE;

        EventManager.addListener(EventManager.EventType.REFRESH_SELTEVEX);
        KKTask<LineupData> task = new KKTask<>(owner);
        task.producer = () -> {
            LineupControl.saveLineup(owner.deviceId, lineupData);
            return LineupControl.buildLineup(owner.deviceId);
        };
        task.consumer = new LineupEditCallback(owner);
        task.startTask();
    }

    /**
     * On failure the edit screen is left unchanged.
     */
    @Override public final void onFail(Integer channelNo, String mUniqueId) {

    }
}
