package com.hzy.tvmao.model.legacy.api;

/**
 * One answer of the guide server: status 1 is success, message and data as sent.
 */
public class ApiResult<T> {
    public int status;
    public String message;
    public T data;
    public byte[] rawBytes;

    public ApiResult(ApiResponse<T> response) {
        status = response.respCode;
        message = response.respMsg;
        data = response.data;
        rawBytes = response.rawBytes;
    }
}
