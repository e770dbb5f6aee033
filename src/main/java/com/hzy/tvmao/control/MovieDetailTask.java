/*
 * Control task that fetches one movie's detail by id through LegacyApi.getMovieDetail when
 * executed, and wraps the typed MovieDetailData result whole in an ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.seldeno.app.data.MovieDetailData;

class MovieDetailTask extends BaseService.ControlTask {
    final DataService client;
    final String movieId;

    public MovieDetailTask(DataService client, BaseService.RequestCallback callback, String key, String movieId) {
        super(callback, key);
        this.client = client;
        this.movieId = movieId;
    }

    @Override
    public ApiResponse execute() {
        // The movieId is sent exactly as it was given to the constructor.
        final ApiResult<MovieDetailData> response = LegacyApi.getMovieDetail(movieId);
        return new ApiResponse(response);
    }
}
