/*
 * Control task that asks LegacyApi.getObjectPicUrl for a picture URL and turns the JSON array
 * reply into an ApiResponse, either status 1 with the string result or status 0.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

import org.json.JSONArray;
import org.json.JSONException;

class StringResultTask extends BaseService.ControlTask {
    final DataService client;
    final String appId;
    final String deviceId;
    final String code;

    public StringResultTask(DataService client, BaseService.RequestCallback callback, String key, String appId, String deviceId, String code) {
        super(callback, key);
        this.client = client;
        this.appId = appId;
        this.deviceId = deviceId;
        this.code = code;
    }

    @Override
    public ApiResponse execute() {
        final JSONArray response = LegacyApi.getObjectPicUrl(appId, deviceId, code);
        // 数组首位为 1 表示成功，第三位为结果
        if (response != null) {
            try {
                // Example: a reply of [1, x, "abc"] yields ApiResponse(1, null, "abc"), while [0,
                // ...] skips this branch.
                if (response.getInt(0) == 1) {
                    final String body = response.getString(2);
                    return new ApiResponse(1, null, body);
                }
            } catch (final JSONException ignored) {
            }
        }
        // Reached on a null reply, a non-1 first element or any JSON error; the caller gets no
        // reason for the failure.
        return new ApiResponse(0);
    }
}
