/*
 * Static entry point of the SDK. init stores the application context and builds the SDKSwitcher,
 * and nearly every call goes through that switcher: to its chosen SDK, to its session and data
 * source, or to the guide server through LegacyApi. Code-library calls delegate directly and
 * report through IRequestResult. Guide calls are wrapped by guide in a ControlTask, and their
 * answers reach the caller through ResultAdapter. The fields are static and only init sets context
 * and sdkSwitcher, so init has to run before any other method.
 */
package com.hzy.tvmao;

import android.content.Context;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.ResultAdapter;
import com.hzy.tvmao.control.param.IrDataParam;
import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.interf.ISyncRequest;
import com.hzy.tvmao.model.legacy.api.ApiResult;
import com.hzy.tvmao.model.legacy.api.LegacyApi;
import com.hzy.tvmao.model.legacy.api.data.UIProgramData;
import com.hzy.tvmao.offline.SDKSwitcher;
import com.hzy.tvmao.recognize.MatchResult;
import com.hzy.tvmao.recognize.RemoteRecognizer;
import com.hzy.tvmao.utils.json.GsonProxy;
import com.hzy.tvmao.utils.json.KKJsonProxy;
import com.seldeno.app.data.BrandList;
import com.seldeno.app.data.ChannelEpg;
import com.seldeno.app.data.CountryList;
import com.seldeno.app.data.IrData;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.LineupList;
import com.seldeno.app.data.PlayingTimeData;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.data.SpList;
import com.seldeno.app.data.StbList;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.service.BrandListServlet;
import com.seldeno.app.service.IRListServlet;
import com.seldeno.app.service.RemoteListServlet;
import com.seldeno.config.SDKConfig;

import java.util.ArrayList;
import java.util.List;

import app.sdk.SupportDevice;

/**
 * The SDK's entry points. init must run first (MyApp.initSdk). The IR-code calls read the local
 * code library and answer before they return, so an ISyncRequest holds the answer right after the
 * call; an unknown id, brand or area ends in onFail.
 */
public class KookongSDK {
    private static Context context;
    /**
     * Null until init runs; every look-up below dereferences it.
     */
    private static SDKSwitcher sdkSwitcher;
    private static final SDKConfig config = new SDKConfig();
    /**
     * Built once when the class loads and shared by every caller.
     */
    private static final KKJsonProxy jsonProxy = new GsonProxy();

    public static void init(Context appContext) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold a shorter-lived context.
        context = appContext.getApplicationContext();
        sdkSwitcher = new SDKSwitcher(context);
    }

    public static Context getContext() {
        return context;
    }

    public static SDKConfig getConfig() {
        return config;
    }

    public static KKJsonProxy getJsonProxy() {
        return jsonProxy;
    }

    public static SDKSwitcher getSdkSwitcher() {
        return sdkSwitcher;
    }

    /** The device types the library has brands for (it holds one country's: countryCode is not used). */
    public static List<SupportDevice> getSupportDevices(String countryCode) {
        List<SupportDevice> devices = new ArrayList<>();
        // The types come from the current session's data source, and each becomes one
        // SupportDevice in the order returned.
        for (int type : new BrandListServlet().deviceTypes(sdkSwitcher.getSession().getDataSource())) {
            devices.add(new SupportDevice(type));
        }
        return devices;
    }

    public static void getCountryList(IRequestResult<CountryList> result) {
        sdkSwitcher.getSDK().getCountryList(result);
    }

    public static void getBrandListFromNet(int deviceType, IRequestResult<BrandList> result) {
        sdkSwitcher.getSDK().getBrandList(deviceType, null, result);
    }

    /** The IPTV set-top-box brands (of any operator). */
    public static void getIPTV(int spId, IRequestResult<StbList> result) {
        sdkSwitcher.getSDK().getIptvBrandList(spId, result);
    }

    public static void getAreaId(String province, String city, String district, IRequestResult<Integer> result) {
        sdkSwitcher.getSDK().getAreaId(province, city, district, result);
    }

    public static void getOperaters(int areaId, IRequestResult<SpList> result) {
        sdkSwitcher.getSDK().getOperater(areaId, result);
    }

    /** The remotes of a brand, or with brand 0 the set-top boxes of the operator spId. */
    public static void getAllRemoteIds(int deviceType, int brandId, int spId, int areaId, IRequestResult<RemoteList> result) {
        // The operator branch is taken only when no brand is given and spId is positive. For
        // example, brand 0 with spId 5 asks for operator 5's boxes, while brand 0 with spId 0
        // falls to the brand branch with brand 0.
        if (brandId == 0 && spId > 0) {
            sdkSwitcher.getSDK().getAllRemoteIds(spId, deviceType, 0, RemoteListServlet.SOURCE_SP, null, result);
        } else {
            sdkSwitcher.getSDK().getAllRemoteIds(brandId, deviceType, 0, RemoteListServlet.SOURCE_BRAND, null, result);
        }
    }

    /** IR data of the comma-separated remote ids, with the key layout of the first. */
    public static void getIRDataById(String remoteIds, int deviceType, IRequestResult<IrDataList> result) {
        // setKeyGroup(true) adds the key layout to the IR data request.
        sdkSwitcher.getSDK().getRemoteDataById(new IrDataParam(remoteIds, deviceType).setKeyGroup(true), result);
    }

    /** Recognises the remote in the picture at path (a file, or an http address). */
    public static void cameraMatch(String path, IRequestResult<MatchResult> result) {
        // The result is wrapped in ResultAdapter, so the caller gets onSuccess only for a
        // successful response and onFail otherwise.
        new RemoteRecognizer().recognizeImage(path, null, false, ResultAdapter.adapt(result));
    }

    /** The operators of the area, for a set-top box remote found by photo. */
    public static void getCameraMatchStbSp(String areaId, String remoteId, String itype, IRequestResult<SpList> result) {
        new RemoteRecognizer().identifyRemote(areaId, remoteId, itype, ResultAdapter.adapt(result));
    }

    /** Other remotes of the brand that have the key fid, to repair a broken key with. */
    public static void getRemoteIdListByFunctionKey(final int deviceType, final int rid, final int fid, final int brandId, IRequestResult<RemoteList> result) {
        // Runs on the current session against its data source; the lambda reads the session again
        // when it runs.
        sdkSwitcher.getSession().run(() -> new RemoteListServlet().byFunctionKey(
                sdkSwitcher.getSession().getDataSource(), deviceType, rid, fid, brandId), result);
    }

    /** The remote's IR data holding only the key fid. */
    public static void getIrDataByFunctionKey(final int rid, final int fid, boolean repeatCode, IRequestResult<IrData> result) {
        sdkSwitcher.getSession().run(() -> new IRListServlet().byFunctionKey(
                sdkSwitcher.getSession().getDataSource(), rid, fid), result);
    }

    /** The lineups of an operator (spId) in an area, from the guide server. */
    public static void getLineUpsList(final int areaId, final int spId, IRequestResult<LineupList> result) {
        guide(result, new GuideRequest<LineupList>() {
            public ApiResult<LineupList> call() {
                return LegacyApi.getLineups(areaId, spId);
            }
        });
    }

    /** One lineup's channels and their numbers. */
    public static void getLineupData(final int lid, final int stbRemote, IRequestResult<LineupData> result) {
        guide(result, new GuideRequest<LineupData>() {
            public ApiResult<LineupData> call() {
                return LegacyApi.getLineupData(lid, stbRemote);
            }
        });
    }

    /** The programme wall of a lineup at time ("yyyyMMddHHmmss"), or now when time is null. */
    public static void getSelteVexData(final int lid, final String time, IRequestResult<UIProgramData> result) {
        guide(result, new GuideRequest<UIProgramData>() {
            public ApiResult<UIProgramData> call() {
                return LegacyApi.getTvWall(lid, time);
            }
        });
    }

    /** One channel's guide for day (1 this Monday ... 7 Sunday, 8 and on the next week). */
    public static void getProgramGuide(final int cid, final String ctry, final int day, IRequestResult<ChannelEpg> result) {
        guide(result, new GuideRequest<ChannelEpg>() {
            public ApiResult<ChannelEpg> call() {
                return LegacyApi.getChannelEpg(cid, ctry, day);
            }
        });
    }

    /** The coming airings of a programme (resId, typeId). */
    public static void searchProgram(final String resId, final int typeId, IRequestResult<PlayingTimeData> result) {
        guide(result, new GuideRequest<PlayingTimeData>() {
            public ApiResult<PlayingTimeData> call() {
                return LegacyApi.getPlayTimes(resId, typeId);
            }
        });
    }

    /**
     * One deferred guide-server call, so guide can choose the thread it runs on.
     */
    private interface GuideRequest<T> {
        ApiResult<T> call();
    }

    /**
     * An ISyncRequest gets the answer before the call returns (the caller is on a background
     * thread); any other result gets it later on the main thread.
     */
    private static <T> void guide(IRequestResult<T> result, final GuideRequest<T> request) {
        ResultAdapter<T> callback = ResultAdapter.adapt(result);
        // Built without a task key, so the response it yields carries a null one.
        BaseService.ControlTask task = new BaseService.ControlTask(callback) {
            @Override
            public ApiResponse runControl() {
                return new ApiResponse(request.call());
            }
        };
        // A synchronous result runs the call here, on the caller's thread, and hands the response
        // straight to the adapter. That path never enters mTasks and never goes through deliver,
        // so a cancel can't stop it.
        if (result instanceof ISyncRequest) {
            callback.onResponse(task.call());
        } else {
            // Any other result is queued on the thread pool and answered on the main thread.
            task.start();
        }
    }
}
