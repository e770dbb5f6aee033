/*
 * Bridges the service callback style and the IRequestResult style, so one object can be passed
 * wherever either is expected. wrap and adapt both build a new adapter around the caller's result,
 * which receives every outcome.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.interf.IRequestResult;

/**
 * Turns a service response into the IRequestResult calls: onSuccess with the message and data
 * for code 1, otherwise onFail with the code and message (a missing response fails with 0). It
 * also passes IRequestResult calls straight on, so a facade can take it as either.
 */
public class ResultAdapter<T> implements BaseService.RequestCallback, IRequestResult<T> {
    /**
     * The caller's result; every outcome ends up here.
     */
    private final IRequestResult<T> result;

    private ResultAdapter(IRequestResult<T> result) {
        this.result = result;
    }

    public static <T> ResultAdapter<T> wrap(IRequestResult<T> result) {
        return new ResultAdapter<>(result);
    }

    /**
     * Same as wrap.
     */
    public static <T> ResultAdapter<T> adapt(IRequestResult<T> result) {
        return wrap(result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(ApiResponse response) {
        if (response != null && response.isSuccess()) {
            // The data is cast to T without a check, so a response carrying another type fails
            // only where the caller uses it.
            onSuccess(response.getRespMsg(), (T) response.getData());
        } else if (response != null) {
            onFail(response.getRespCode(), response.getRespMsg());
        } else {
            // A null response, such as the one the default runControl returns, still ends in a
            // callback, with code 0 and a null message.
            onFail(0, null);
        }
    }

    @Override
    public void onSuccess(String msg, T data) {
        result.onSuccess(msg, data);
    }

    @Override
    public void onFail(Integer errCode, String msg) {
        result.onFail(errCode, msg);
    }
}
