/*
 * ISingleMatchResult base that stores a CallerInfo, letting CallerInfo.from report the stored
 * caller rather than this callback's class.
 */
package com.hzy.tvmao.interf;

import com.hzy.tvmao.control.caller.CallerHolder;
import com.hzy.tvmao.control.caller.CallerInfo;

/**
 * ISingleMatchResult caller
 */
public abstract class ISingleMatchResult2 extends CallerHolder implements ISingleMatchResult {

    public ISingleMatchResult2(CallerInfo info) {
        super(info);
    }
}
