/*
 * Background task that looks up remote ids for a numeric code through the legacy API and copies
 * the legacy response's code, message and data into a control-layer ApiResponse.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.BaseService.ControlTask;
import com.hzy.tvmao.control.BaseService.RequestCallback;
import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.model.legacy.api.LegacyApi;

class RemoteIdTask extends ControlTask {

	final ServiceOwner service;
	final int code;

	@Override
	public ApiResponse execute() {
		try {
			com.hzy.tvmao.model.legacy.api.ApiResponse<?> om = LegacyApi.getRemoteIdByCode(code);
			return new ApiResponse(om.respCode, om.respMsg, om.data);
		} catch (Exception e) {
		}
		// Any exception from the lookup ends here with null as the result.
		return null;
	}

	public RemoteIdTask(ServiceOwner client, RequestCallback callback, String taskKey, int code) {
		super(callback, taskKey);
		service = client;
		this.code = code;
	}
}
