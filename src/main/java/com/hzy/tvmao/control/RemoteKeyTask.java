/*
 * Background task that fetches key data for the given remote ids and device type through the
 * legacy API, rewrapping the legacy code, message and data as a control-layer ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.BaseService.ControlTask;
import com.hzy.tvmao.control.BaseService.RequestCallback;
import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class RemoteKeyTask extends ControlTask {

	final ServiceOwner service;
	final String remoteIds;
	final int deviceType;

	@Override
	public ApiResponse execute() {
		try {
			com.hzy.tvmao.model.legacy.api.ApiResponse<?> om = LegacyApi.getRemoteKeys(remoteIds, deviceType);
			return new ApiResponse(om.respCode, om.respMsg, om.data);
		} catch (Exception e) {
		}
		// Any exception, including one from a null legacy response, leads to null being returned.
		return null;
	}

	public RemoteKeyTask(ServiceOwner client, RequestCallback callback, String taskKey, String remoteIds, int deviceType) {
		super(callback, taskKey);
		service = client;
		this.remoteIds = remoteIds;
		this.deviceType = deviceType;
	}
}
