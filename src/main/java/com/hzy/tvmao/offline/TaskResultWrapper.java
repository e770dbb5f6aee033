/*
 * A RequestTask that runs one ApiTask and turns its outcome into an ApiResponse for the listener
 * given to the constructor. A normal return becomes code 1 with message "success" and the task's
 * value, including a null value. A null task or any thrown Exception becomes code 0 with message
 * "failed".
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.response.ApiResponse;

class TaskResultWrapper extends BaseService.RequestTask {
    final SwitcherTaskRunner owner;
    final ApiSession.ApiTask task;

    public TaskResultWrapper(SwitcherTaskRunner runner, BaseService.RequestCallback listener, ApiSession.ApiTask task) {
        super(listener);
        this.owner = runner;
        this.task = task;
    }

    @Override
    public ApiResponse call() {
        Exception exception;
        try {
            ApiSession.ApiTask task = this.task;
            // A null task is not an error here; it falls through to the same failed response as an
            // exception.
            if (task != null) {
                ApiResponse iResp = new ApiResponse(1, "success", task.call());
                return iResp;
            }
        } catch (Exception e) {
            exception = e;
            // The stack trace is printed, then control reaches the failed response below; the
            // exception itself is not passed to the listener.
            exception.printStackTrace();
        }
        return new ApiResponse(0, "failed", null);
    }
}
