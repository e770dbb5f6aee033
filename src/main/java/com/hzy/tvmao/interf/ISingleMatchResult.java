/*
 * Each round of KKSingleMatchManager ends in exactly one of these calls. onNextGroupKey continues
 * the match, and the other three end it.
 */
package com.hzy.tvmao.interf;

import com.seldeno.app.data.RcTestRemoteKeyV3;

import java.util.List;

/**
 * Outcome of a key-by-key match (KKSingleMatchManager): the next codes to try, the matched remote
 * id, no match, or a failed look-up.
 */
public interface ISingleMatchResult {
    void onError();

    void onMatchedIR(String rid);

    void onNextGroupKey(List<RcTestRemoteKeyV3> keyList);

    void onNotMatchIR();
}
