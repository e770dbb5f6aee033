package com.hzy.tvmao.model.legacy.api;

import com.hzy.tvmao.control.KKSpecControl;
import com.hzy.tvmao.model.legacy.api.data.UIProgramData;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.app.data.CompetitionDetailData;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.app.data.DramaEpisodeData;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ObjectHeadData;
import com.seldeno.app.data.PlayingProgramData;
import com.seldeno.app.data.PlayingTimeData;
import com.seldeno.app.data.SearchData;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.data.TvcolumnDetailData;
import com.seldeno.app.data.TvcsectionData;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.config.SDKConfig;

import org.json.JSONArray;

/**
 * The guide server's requests. Each one posts its parameters (with s and channel added by
 * KKSpecControl.replaceParams) and returns the answer; a request that fails before the server
 * answers gives status 0 with the error as message, never null.
 */
public class LegacyApi {
    /**
     * The guide's own paths, on the same host as KKSpecControl's.
     */
    private static final String HOST = SDKConfig.getKKSpecHOST();
    private static final String URL_LINEUPS = HOST + "/m/lineups";
    private static final String URL_LINEUP_DATA = HOST + "/m/lineupdata";
    private static final String URL_TV_WALL = HOST + "/m/tvwall";
    private static final String URL_EPG = HOST + "/m/epg";
    private static final String URL_PLAY_TIMES = HOST + "/m/playtimes";

    /**
     * keyValues alternate name and value; a null value is left out.
     */
    private static <T> ApiResult<T> post(String url, Class<T> type, Object... keyValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        KKSpecControl.replaceParams(params);
        try {
            return new ApiResult<>(Refreshable.request(url, params, type));
        } catch (Exception e) {
            ApiResponse<T> failed = ApiResponse.empty();
            failed.respMsg = String.valueOf(e.getMessage());
            return new ApiResult<>(failed);
        }
    }

    public static ApiResult<LineupList> getLineups(int areaId, int spId) {
        return post(URL_LINEUPS, LineupList.class, "areaId", areaId, "spId", spId);
    }

    public static ApiResult<LineupData> getLineupData(int lid, int stbRemote) {
        return post(URL_LINEUP_DATA, LineupData.class, "lid", lid, "stbRemote", stbRemote);
    }

    /**
     * time "yyyyMMddHHmmss", or null for now.
     */
    public static ApiResult<UIProgramData> getTvWall(int lid, String time) {
        return post(URL_TV_WALL, UIProgramData.class, "lid", lid, "time", time);
    }

    /**
     * day 1 (Monday) to 7 of this week, 8 and later the next week's.
     */
    public static ApiResult<ChannelEpg> getChannelEpg(int cid, String ctry, int day) {
        return post(URL_EPG, ChannelEpg.class, "cid", cid, "ctry", ctry, "day", day);
    }

    public static ApiResult<PlayingProgramData> getPlayingProgram(String channels, String stbId) {
        return post(KKSpecControl.URL_API_PLAYINGPROGRAM, PlayingProgramData.class, "channels", channels, "stbId", stbId);
    }

    public static ApiResult<PlayingTimeData> getPlayTimes(String resId, int typeId) {
        return post(URL_PLAY_TIMES, PlayingTimeData.class, "resId", resId, "typeId", typeId);
    }

    public static ApiResult<SearchData> search(String keyword, boolean withDetails) {
        return post(KKSpecControl.URL_API_SEARCH_ALL, SearchData.class, "keyword", keyword, "flag", withDetails ? 1 : 0);
    }

    public static ApiResult<ChannelData> searchChannel(String keyword) {
        return post(KKSpecControl.URL_API_SEARCH_CHANNEL, ChannelData.class, "keyword", keyword);
    }

    public static ApiResult<MovieDetailData> getMovieDetail(String resId) {
        return post(KKSpecControl.URL_API_GET_MOVIE_DETAIL, MovieDetailData.class, "resId", resId);
    }

    public static ApiResult<DramaDetailData> getDramaDetail(String resId) {
        return post(KKSpecControl.URL_API_GET_DRAMA_DETAIL, DramaDetailData.class, "resId", resId);
    }

    public static ApiResult<CompetitionDetailData> getCompetitionDetail(String resId) {
        return post(KKSpecControl.URL_API_GET_SPORT_DETAIL, CompetitionDetailData.class, "resId", resId);
    }

    public static ApiResult<TvcolumnDetailData> getTvcolumnDetail(String resId) {
        return post(KKSpecControl.URL_API_GET_TVCOLUMN_SUMAMARY, TvcolumnDetailData.class, "resId", resId);
    }

    public static ApiResult<TvcsectionData> getTvcsectionData(String resId, String sectionId) {
        return post(KKSpecControl.URL_API_GET_TVCOLUMN_PERIODS, TvcsectionData.class, "resId", resId, "sectionId", sectionId);
    }

    public static ApiResult<DramaEpisodeData> getDramaEpisodeData(String resId, int episode) {
        return post(KKSpecControl.URL_API_DRAMA_EPI, DramaEpisodeData.class, "resId", resId, "epi", episode);
    }

    public static ApiResult<StillsData> getStillsList(short type, String resId, int page, int size) {
        return post(KKSpecControl.URL_API_GET_STILLS_LIST, StillsData.class, "type", type, "resId", resId, "page", page, "size", size);
    }

    public static ApiResult<ObjectCounter> getObjectCounter(String resId, short type) {
        return post(KKSpecControl.URL_API_GET_OBJECT_COUNTER, ObjectCounter.class, "resId", resId, "type", type);
    }

    public static ApiResult<ObjectHeadData> getObjectHeadData(String resId, short type, int page) {
        return post(KKSpecControl.URL_API_GET_OBJECT_HEADDATA, ObjectHeadData.class, "resId", resId, "type", type, "page", page);
    }

    /**
     * The raw answer [code, msg, url], or null when the request fails.
     */
    public static JSONArray getObjectPicUrl(String resId, String channelCode, String size) {
        RequestParams params = new RequestParams();
        params.put("resId", resId);
        params.put("cid", channelCode);
        params.put("size", size);
        try {
            return new JSONArray(Refreshable.post(KKSpecControl.URL_API_OBJECT_PICURL, KKSpecControl.replaceParams(params)));
        } catch (Exception e) {
            return null;
        }
    }
}
