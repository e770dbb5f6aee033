/*
 * The callback pair every SDK look-up reports to; ResultAdapter and ISyncRequest implement it.
 */
package com.hzy.tvmao.interf;

/**
 * Result of an SDK request: onSuccess with the message and the data, or onFail with the error
 * code and message.
 */
public interface IRequestResult<T> {
    void onSuccess(String msg, T data);

    void onFail(Integer errCode, String msg);
}
