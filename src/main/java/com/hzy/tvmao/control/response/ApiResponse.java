/*
 * Result holder returned by tasks: a code, a message and a data object, built either directly or
 * from a legacy ApiResult.
 */
package com.hzy.tvmao.control.response;

import java.util.List;

public class ApiResponse {

    private int respCode;
    private String respMsg;
    private Object data = null;
    private List<?> items = null;
    /**
     * taskKey is filled only through setTaskKey and is shown by toString.
     */
    private String taskKey;
    /**
     * rawBytes is copied only from an ApiResult and has no getter here.
     */
    private byte[] rawBytes = null;

    public ApiResponse(int code) {
        respCode = code;
    }

    public ApiResponse(int code, String msg, Object data) {
        respCode = code;
        respMsg = msg;
        this.data = data;
    }

    /**
     * A null result becomes code 0 with a fixed message, so isSuccess is false and no
     * exception is thrown.
     */
    public ApiResponse(com.hzy.tvmao.model.legacy.api.ApiResult<?> apiResponse) {
        if (apiResponse != null) {
            respCode = apiResponse.status;
            respMsg = apiResponse.message;
            data = apiResponse.data;
            rawBytes = apiResponse.rawBytes;
        } else {
            respCode = 0;
            respMsg = "null was responsed";
        }
    }

    public int getRespCode() {
        return respCode;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }


    public void setData(Object data) {
        this.data = data;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public Object getData() {
        return data;
    }

    /**
     * Only code 1 counts as success; the 0 set for a null ApiResult, or any other code, is a
     * failure.
     */
    public boolean isSuccess() {
        return respCode == 1;
    }

    @Override
    public String toString() {
        // items and rawBytes are left out of this text.
        return "ModelBean [ taskKey=" + taskKey + ", respCode=" + respCode + ", respMsg=" + respMsg + ", data=" + data
                + "]";
    }

}
