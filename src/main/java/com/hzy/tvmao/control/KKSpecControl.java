/*
 * Static entry points for detail, search, counter, stills and playing-program requests. Each call
 * builds a fresh DataService or PlayingProgramApi and adapts the caller's IRequestResult through
 * ResultAdapter.adapt before handing it over. Nothing is shared between calls except the URL
 * constants and the channel value. The replaceParams overloads stamp the fixed "s" and "channel"
 * values onto outgoing parameters.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.param.SearchPlayingParam;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.RequestParams;
import com.seldeno.app.data.ChannelData;
import com.seldeno.app.data.CompetitionDetailData;
import com.seldeno.app.data.DramaDetailData;
import com.seldeno.app.data.DramaEpisodeData;
import com.seldeno.app.data.MovieDetailData;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.ObjectHeadData;
import com.seldeno.app.data.PlayingProgramData;
import com.seldeno.app.data.SearchData;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.data.TvcolumnDetailData;
import com.seldeno.app.data.TvcsectionData;
import com.seldeno.config.SDKConfig;

import java.util.HashMap;

public class KKSpecControl {

    /**
     * Api 专用 URL 地址
     */
    private static final String URL_WEB_SITE_WITH_SCHEMA = SDKConfig.getKKSpecHOST();

    public static final String URL_API_OBJECT_PICURL = URL_WEB_SITE_WITH_SCHEMA + "/m/picurl";   // 获取图片地址
    public static final String URL_API_GET_OBJECT_HEADDATA = URL_WEB_SITE_WITH_SCHEMA + "/m/objectheaddata";  // 获取详情头部数据
    public static final String URL_API_GET_MOVIE_DETAIL = URL_WEB_SITE_WITH_SCHEMA + "/m/moviedetail"; // 获取电影详情-主要是电影方面的
    public static final String URL_API_GET_DRAMA_DETAIL = URL_WEB_SITE_WITH_SCHEMA + "/m/dramadetail"; // 获取电视剧详情-主要是电视来方面的
    public static final String URL_API_GET_SPORT_DETAIL = URL_WEB_SITE_WITH_SCHEMA + "/m/compdetail"; // 获取体育赛况详情-主要是体育赛况方面的
    public static final String URL_API_GET_TVCOLUMN_SUMAMARY = URL_WEB_SITE_WITH_SCHEMA + "/m/tvcolumndetail"; // 获取节目基本信息-主要是节目基本信息
    public static final String URL_API_GET_TVCOLUMN_PERIODS = URL_WEB_SITE_WITH_SCHEMA + "/m/tvcsectiondata"; // 获取节目每期信息-主要是节目每期信息
    public static final String URL_API_DRAMA_EPI = URL_WEB_SITE_WITH_SCHEMA + "/m/dramaepidata"; // 获取电视剧分集信息
    public static final String URL_API_SEARCH_CHANNEL = URL_WEB_SITE_WITH_SCHEMA + "/m/searchchannel"; // 搜索频道
    public static final String URL_API_SEARCH_ALL = URL_WEB_SITE_WITH_SCHEMA + "/m/search"; // 获取搜索结果  - 搜节目的时候用的这个接口
    public static final String URL_API_PLAYINGPROGRAM = URL_WEB_SITE_WITH_SCHEMA + "/m/playingprogram";
    public static final String URL_API_GET_OBJECT_COUNTER = URL_WEB_SITE_WITH_SCHEMA + "/m/objcounter";  // 获取节目人气和点评数
    public static final String URL_API_GET_STILLS_LIST = URL_WEB_SITE_WITH_SCHEMA + "/m/stillslist";  // 获取 图集

    /**
     * Public and not final, so it is read again on each replaceParams call; reassigning it changes
     * the channel sent by later calls.
     */
    public static String CHANNEL_FOR_APP = "seldeno";

    /**
     * 替换请求参数：请求类型、s 与 channel
     */
    public static RequestParams replaceParams(RequestParams param) {
        // Mutates the given object and returns that same instance, so callers may chain the call
        // or ignore the return value.
        param.setParamType(RequestParams.ParamType.http);
        // put replaces any "s" or "channel" already set by the caller.
        param.put("s", "android-seldeno");
        param.put("channel", CHANNEL_FOR_APP);
        return param;
    }

    /**
     * Map variant: it sets the same two keys in place and returns the same map, but it has no
     * param type to set.
     */
    public static HashMap<String, String> replaceParams(HashMap<String, String> param) {
        param.put("s", "android-seldeno");
        param.put("channel", CHANNEL_FOR_APP);
        return param;
    }

    /**
     * 不做任何处理的请求参数监听器。
     */
    public static class NoOpListener implements ApiClient.ApiParamListener {
        @Override
        public void onPrepare(RequestParams param) {
        }
    }

    public static void getDetailHeadData(String objectId, short objecttype, int pageNo,
                                         final IRequestResult<ObjectHeadData> callback) {
        // A new DataService is created on every call, so no client state carries over from one
        // request to the next.
        new DataService().getDetailHead(objectId, objecttype, pageNo, ResultAdapter.adapt(callback));
    }

    public static void getStillsData(short type, String objectId,
                                     final IRequestResult<StillsData> callback) {
        // The argument order is swapped here, with objectId first and type second, to match
        // DataService.getStills.
        new DataService().getStills(objectId, type, ResultAdapter.adapt(callback));
    }

    public static void getObjectPicUrl(String mModelType, String mModelNumber,
                                       String mObjectName, final IRequestResult<String> callback) {
        new DataService().getObjectPicUrl(mModelType, mModelNumber, mObjectName, ResultAdapter.adapt(callback));
    }

    public static void searchAllProgram(String searchStr, boolean isDetailType,
                                        final IRequestResult<SearchData> callback) {
        // Routed to getDataWithFlag, with isDetailType as the flag.
        new DataService().getDataWithFlag(searchStr, isDetailType, ResultAdapter.adapt(callback));
    }

    public static void getMovieBaseData(String objectId,
                                        final IRequestResult<MovieDetailData> callback) {
        new DataService().getMovieBase(objectId, ResultAdapter.adapt(callback));
    }

    public static void getSportsBaseData(String objectId,
                                         final IRequestResult<CompetitionDetailData> callback) {
        new DataService().getSportsBase(objectId, ResultAdapter.adapt(callback));
    }

    public static void getChannelPlayingProgram(SearchPlayingParam playParams, String stbid,
                                                final IRequestResult<PlayingProgramData> callback) {
        // Only this method goes through PlayingProgramApi. The search parameters are sent as their
        // toString() text, so a null playParams throws before any request is made.
        new PlayingProgramApi().getPlayingProgram(playParams.toString(), stbid, ResultAdapter.adapt(callback));
    }

    public static void getTVShowBaseData(String objectId,
                                         final IRequestResult<TvcolumnDetailData> callback) {
        new DataService().getTvShowBase(objectId, ResultAdapter.adapt(callback));
    }

    public static void getTVShowSectionData(String objectId,
                                            final IRequestResult<TvcsectionData> callback) {
        new DataService().getTvShowSection(objectId, ResultAdapter.adapt(callback));
    }

    public static void getDramaBaseData(String objectId,
                                        final IRequestResult<DramaDetailData> callback) {
        new DataService().getDramaBase(objectId, ResultAdapter.adapt(callback));
    }

    public static void getDramaEpiData(String objectId,int no,
                                       final IRequestResult<DramaEpisodeData> callback) {
        new DataService().getDramaEpi(objectId,no, ResultAdapter.adapt(callback));
    }

    public static void getCountData(short type, String objectId,
                                    final IRequestResult<ObjectCounter> callback) {
        // As with stills, objectId and type are passed in the reverse of this method's own order.
        new DataService().getCount(objectId,type, ResultAdapter.adapt(callback));
    }

    public static void getSearchChannelDataFromNet(String pcode,
                                                   final IRequestResult<ChannelData> callback) {
        new DataService().getSearchChannel(pcode, ResultAdapter.adapt(callback));
    }

}
