package com.hzy.tvmao.model.legacy.api;

/**
 * A parsed server answer [respCode, respMsg, data]; respCode 1 is success.
 */
public class ApiResponse<T> {
    public int respCode;
    public String respMsg;
    public T data;
    public byte[] rawBytes;

    /**
     * The answer of a request that failed before the server answered: code 0, no data.
     */
    public static <T> ApiResponse<T> empty() {
        ApiResponse<T> response = new ApiResponse<>();
        response.respMsg = "";
        return response;
    }
}
