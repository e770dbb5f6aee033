/*
 * Request facade for program data: each public method builds one task object from this service,
 * the caller's callback, one of the static key strings and the query arguments, then starts it and
 * returns nothing. Results reach the caller only through the callback. The methods keep no state
 * of their own beyond the static keys, so they may be called in any order.
 */
package com.hzy.tvmao.control;

public class DataService extends BaseService {
	/**
	 * Each string is handed to a task as its key, one per request kind; the fields are public,
	 * static and not final, so reassigning one changes the key used by every later request.
	 */
	public static String dramaBaseKey = "getDramaBaseData";
	public static String sportsBaseKey = "getSportsBaseData";
	public static String movieBaseKey = "getMovieBaseData";
	public static String tvShowBaseKey = "getTvShowBaseData";
	public static String tvShowSectionKey = "getTvShowSectionData";
	public static String countKey = "getCountData";
	public static String stillsKey = "getStillsData";
	public static String detailHeadKey = "getDetailHeadData";
	public static String dramaEpiKey = "getDramaEpiData";
	public static String searchChannelKey = "getSearchChannelDataFromNet";
	public static String objectPicUrlKey = "TASKKEY_GETOBJECTPICURL";
	
	/**
	 * Fetches one episode of a drama, named by the drama id plus the episode number, filed under
	 * dramaEpiKey.
	 */
	public void getDramaEpi(String dramaId,int epiId,RequestCallback callback){
		new DramaEpisodeTask(this,callback,dramaEpiKey,dramaId,epiId).start();	
	}
	
	
	/**
	 * 获取剧的基本信息
	 * @param dramaId
	 * @param callback
	 */
	public void getDramaBase(String dramaId, RequestCallback callback) {
		new DramaDetailTask(this, callback, dramaBaseKey, dramaId).start();
	}

	public void getObjectPicUrl(String appId,String objectId,String appVersion,RequestCallback callback){
		// The three strings are passed on in the order they arrive, with the result filed under
		// objectPicUrlKey.
		new StringResultTask(this,callback, objectPicUrlKey, appId,objectId, appVersion).start();
	}

	/**
	 * 获取对象评论、点赞、同步信息
	 * @param objectId
	 * @param objectType
	 * @param syncItemCount
	 * @param callback
	 */
	public void getDetailHead(String objectId,short objectType,int syncItemCount ,RequestCallback callback){
		new ObjectHeadTask(this, callback, detailHeadKey, objectId, objectType, syncItemCount).start();
	}
	
	/**
	 * 获取点赞数或者评论数
	 * @param objectId
	 * @param countType
	 * @param callback
	 */
	public void getCount(String objectId, short countType, RequestCallback callback) {
		new ObjectCounterTask(this, callback, countKey, objectId, countType).start();
		
	}
	
	public void getDataWithFlag(String objectId, boolean withDetails, RequestCallback callback) {
		new BooleanQueryTask(this, callback, objectId, objectId, withDetails).start();
	}
	
	/**
	 * 获取体育比赛信息
	 * @param competitionId
	 * @param callback
	 */
	public void getSportsBase(String competitionId, RequestCallback callback) {
		new CompetitionDetailTask(this, callback, sportsBaseKey, competitionId).start();
		
	}
	/**
	 * 获取剧剧照
	 * @param objectId
	 * @param stillType
	 * @param callback
	 */
	public void getStills(String objectId, short stillType,RequestCallback callback) {
		// stillType is handed over before objectId, the reverse of this method's own parameter
		// order.
		new StillsTask(this, callback, stillsKey, stillType, objectId).start();
	}
	
	/**
	 * 获取电影信息
	 * @param objectId
	 * @param callback
	 */
	public void getMovieBase(String objectId, RequestCallback callback) {
		new MovieDetailTask(this, callback, movieBaseKey, objectId).start();
	}
	
	/**
	 * 获取电视节目信息
	 * @param objectId
	 * @param callback
	 */
	public void getTvShowBase(String objectId, RequestCallback callback) {
		new TvColumnDetailTask(this, callback, tvShowBaseKey, objectId).start();
	}
	
	/**
	 * 获取电视节目的日常信息
	 * @param columnId
	 * @param callback
	 */
	public void getTvShowSection(String columnId, RequestCallback callback) {
		new TvSectionTask(this, callback, tvShowSectionKey, columnId).start();
	}
	
	/**
	 * 获取频道搜索信息
	 * @param channelId
	 * @param callback
	 */
	public void getSearchChannel(String channelId, RequestCallback callback) {
		new ChannelSearchTask(this, callback, searchChannelKey, channelId).start();
	}
	
}
