/*
 * Client for the remote-recognition endpoints. recognizeImage uploads a photo to /m/identify, and
 * identifyRemote fetches the controller SP list from /m/controllersp; each starts a task whose
 * runControl calls back into the private methods through the static do* helpers. Image uploads
 * first need a token. loadToken keeps it in the KKAuth shared preferences together with the time
 * it was fetched, and gets a new one from /m/token once it is older than the limit. Identify
 * replies are JSON arrays that parseResult turns into a control-layer ApiResponse carrying a
 * MatchResult.
 */
package com.hzy.tvmao.recognize;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.model.legacy.api.ApiConfig;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.model.legacy.api.RequestParams;
import com.hzy.tvmao.model.legacy.api.Refreshable;
import com.hzy.tvmao.utils.LogUtil;
import com.hzy.tvmao.utils.NativeLoader;
import com.hzy.tvmao.utils.callback.ProgressCallback;
import com.seldeno.app.data.SpList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import strings.StringConcat;

public class RemoteRecognizer extends BaseService {
    /**
     * Requests the SP list with the three ids as parameters. The type token makes Refreshable
     * parse data as a list of SpList.Sp, which is then wrapped in an SpList so the data matches
     * the declared ApiResponse<SpList>. Any failure is printed and yields null.
     */
    private ApiResponse<SpList> fetchControllerSp(String areaId, String remoteId, String itype) {
        String baseUrl = ApiConfig.baseUrl;
        String apiUrl = StringConcat.concat(new StringBuilder(), baseUrl, "/m/controllersp");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("areaId", "" + areaId);
        params.put("remoteId", "" + remoteId);
        params.put("itype", "" + itype);
        try {
            SpList result = new SpList();
            ApiResponse response =
                    Refreshable.request(apiUrl, params, new SpListTypeToken(this));
            // Swaps the raw list for the wrapper in place, keeping the same response object with
            // its code and message.
            result.spList = (List) response.data;
            response.data = result;
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies code, message and data from the legacy response type into the control-layer type that
     * the task callbacks receive.
     */
    private com.hzy.tvmao.control.response.ApiResponse toControllerResult(
            ApiResponse<SpList> responseToConvert) {
        com.hzy.tvmao.control.response.ApiResponse target =
                new com.hzy.tvmao.control.response.ApiResponse(responseToConvert.respCode);
        target.setData(responseToConvert.data);
        target.setRespCode(responseToConvert.respCode);
        target.setRespMsg(responseToConvert.respMsg);
        return target;
    }

    /**
     * Static bridges that let the task classes in this package reach the private instance methods;
     * each one forwards to the recognizer it is given.
     */
    public static com.hzy.tvmao.control.response.ApiResponse convertResponse(
            RemoteRecognizer recognizer, ApiResponse response) {
        return recognizer.toControllerResult(response);
    }

    public static com.hzy.tvmao.control.response.ApiResponse doUploadImage(
            RemoteRecognizer recognizer, String imagePath, boolean filter, ProgressCallback callback) {
        return recognizer.uploadImage(imagePath, filter, callback);
    }

    public static ApiResponse doFetchControllerSp(RemoteRecognizer recognizer, String areaId,
                                                  String remoteId, String itype) {
        return recognizer.fetchControllerSp(areaId, remoteId, itype);
    }

    /**
     * Builds the multipart upload, and a usable token comes first. Without one, the method returns
     * code 0 with the token reply's message and sends nothing. The image goes up as the single
     * part named imageup, and parseResult parses the raw reply text.
     */
    private com.hzy.tvmao.control.response.ApiResponse uploadImage(String imagePath, boolean filter,
                                                                   ProgressCallback callback) {
        String baseUrl = ApiConfig.baseUrl;
        String apiUrl = StringConcat.concat(new StringBuilder(), baseUrl, "/m/identify");
        RequestParams params = new RequestParams();
        try {
            ApiResponse<TokenBean> tokenInfo = loadToken();
            if (tokenInfo.data == null || TextUtils.isEmpty(tokenInfo.data.getToken())) {
                return new com.hzy.tvmao.control.response.ApiResponse(0,
                        "获取token失败：" + tokenInfo.respMsg, null);
            }
            if (filter) {
                params.put("filter", "1");
            }
            // The device id, the current time in milliseconds and the token from loadToken go with
            // every upload.
            params.put("sdhiad", NativeLoader.getDeviceId());
            params.put("timestamp", System.currentTimeMillis() + "");
            params.put("token", tokenInfo.data.getToken());
            String fileName = "imageup";
            InputStream stream = openStream2(imagePath);
            String response =
                    params.upload(apiUrl, null, new String[]{fileName}, new InputStream[]{stream},
                            callback);
            return parseResult(response);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return new com.hzy.tvmao.control.response.ApiResponse(0, "无效路径：" + imagePath,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
            return new com.hzy.tvmao.control.response.ApiResponse(0, "上传失败，请检查网络", null);
        }
    }

    /**
     * Fetches a new token and stores it with the current time as KKAuth_outdate, the value
     * loadToken later compares against. The preferences are written only when the request succeeds
     * and its data carries a token. Otherwise the error is logged and the response is returned as
     * it came back, or ApiResponse.empty() is returned if the request threw before returning.
     */
    private ApiResponse<TokenBean> fetchToken() {
        String baseUrl = ApiConfig.baseUrl;
        ApiResponse<TokenBean> result = null;
        try {
            result = Refreshable.request(baseUrl + "/m/token",
                    null, TokenBean.class);
            long curTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putLong("KKAuth_outdate", curTime);
            editor.putString("KKAuth_token", result.data.getToken());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("initcustomer", "failed", e);
        }
        if (result == null) {
            result = ApiResponse.empty();
        }
        return result;
    }

    /**
     * Paths starting with http are opened as URL streams. Anything else, including an empty path,
     * is opened as a local file.
     */
    private InputStream openStream2(String path)
            throws IOException {
        if ((TextUtils.isEmpty(path)) || (!path.startsWith("http"))) {
            return new FileInputStream(path);
        }
        return new URL(path).openStream();
    }

    /**
     * Expects a JSON array of [code, message, match JSON], and missing elements fall back to code
     * 0, an empty message and no data. For example, [1,"ok","{\"left\":3}"] gives code 1, message
     * ok and a MatchResult with left 3. An empty reply, or text that is not a JSON array, keeps
     * code 0 and sets only an error message.
     */
    private com.hzy.tvmao.control.response.ApiResponse parseResult(
            String result) {
        com.hzy.tvmao.control.response.ApiResponse apiResponse =
                new com.hzy.tvmao.control.response.ApiResponse(0);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                int respCode;
                if (jsonArray.length() > 0) {
                    respCode = jsonArray.getInt(0);
                } else {
                    respCode = 0;
                }
                apiResponse.setRespCode(respCode);
                String respMsg;
                if (jsonArray.length() > 1) {
                    respMsg = jsonArray.getString(1);
                } else {
                    respMsg = "";
                }
                apiResponse.setRespMsg(respMsg);
                String matchJson = "";
                if (jsonArray.length() > 2) {
                    matchJson = jsonArray.getString(2);
                }
                if (!TextUtils.isEmpty(matchJson)) {
                    MatchResult matchResult = KookongSDK.getJsonProxy()
                            .fromJsonByClass(matchJson, MatchResult.class);
                    apiResponse.setData(matchResult);
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                apiResponse.setRespMsg("json格式错误");
            }
        } else {
            apiResponse.setRespMsg("返回为空");
        }
        return apiResponse;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; all token state lives in this KKAuth file.
     */
    private SharedPreferences getPrefs() {
        return KookongSDK.getContext().getSharedPreferences("KKAuth", 0);
    }

    /**
     * While the cached token is fresh, it is returned without network access, wrapped in a
     * response with code 1. A missing or empty token, or one past the age limit, triggers
     * fetchToken instead. KKAuth_outdate defaults to 0, so a token with no stored time counts as
     * expired.
     */
    private ApiResponse<TokenBean> loadToken() {
        SharedPreferences prefs = getPrefs();
        String token = prefs.getString("KKAuth_token", null);
        long outDate = prefs.getLong("KKAuth_outdate", 0L);
        if (TextUtils.isEmpty(token)) {
            return fetchToken();
        } else {
            long timePass = System.currentTimeMillis() - outDate;
            LogUtil.d(" time from down:" + timePass / 1000L + "s");
            // a cached token is reused for up to 20 hours
            if (timePass > 72000000L) {
                LogUtil.d("网络获取token");
                return fetchToken();
            } else {
                LogUtil.d("token有效，本地获取");
                ApiResponse<TokenBean> result = new ApiResponse<TokenBean>();
                result.respCode = 1;
                TokenBean tokenBean = new TokenBean();
                tokenBean.setToken(token);
                result.data = tokenBean;
                result.respMsg = "token有效，本地获取";
                return result;
            }
        }
    }

    /**
     * Both public entry points only build a task and call start(); the result is whatever that
     * task's runControl returns.
     */
    public void identifyRemote(String areaId, String remoteId, String itype,
                               RequestCallback requestCallback) {
        new ControllerSpTask(this, requestCallback, areaId, remoteId, itype).start();
    }

    public void recognizeImage(String imagePath, ProgressCallback callback, boolean filter,
                               BaseService.RequestCallback requestCallback) {
        new ImageRecognizeTask(this, requestCallback, imagePath, filter, callback).start();
    }
}
