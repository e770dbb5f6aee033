/*
 * Runs a now-playing query through a ControlTask started on a background thread. Its response
 * reaches the callback on the main thread, tagged with playingProgramKey.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

/**
 * Asks the server what is on now on the given channels.
 */
public class PlayingProgramApi extends BaseService {
    /**
     * Set as the task key on every response of this query, so a shared callback can tell these
     * responses apart.
     */
    public static String playingProgramKey = "getChannelPlayingProgram";

    public void getPlayingProgram(final String channels, final String stbId, RequestCallback callback) {
        new ControlTask(callback, playingProgramKey) {
            @Override
            public ApiResponse execute() {
                return new ApiResponse(LegacyApi.getPlayingProgram(channels, stbId));
            }
        }.start();
    }
}
