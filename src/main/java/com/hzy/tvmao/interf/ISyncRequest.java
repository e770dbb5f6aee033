/*
 * Stores the last callback in fields so the caller can read it once the call returns. That works
 * only for calls that answer before returning, such as KookongSDK.guide, which checks for this
 * type.
 */
package com.hzy.tvmao.interf;

/**
 * A request result that the caller reads after a synchronous call: it keeps what the SDK
 * answered instead of calling back.
 */
public class ISyncRequest<T> implements IRequestResult<T> {
    /**
     * false until onSuccess runs, so it also reads false when nothing has answered yet.
     */
    private boolean success;
    private T data;
    private String msg;
    private Integer errCode;

    @Override
    public void onSuccess(String msg, T data) {
        this.success = true;
        this.msg = msg;
        // errCode keeps any value from an earlier onFail, so check isSuccess before reading it.
        this.data = data;
    }

    @Override
    public void onFail(Integer errCode, String msg) {
        // data keeps any value from an earlier onSuccess; only msg is replaced by both calls.
        this.success = false;
        this.errCode = errCode;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getErrCode() {
        return errCode;
    }
}
