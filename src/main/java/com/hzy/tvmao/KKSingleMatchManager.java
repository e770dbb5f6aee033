/*
 * Drives a key-by-key remote match as a loop between the caller and the SDK. getMatchKey starts
 * it, each onNextGroupKey hands the caller codes to try, and the caller answers through
 * keyIsWorking or groupKeyNotWork. The fields carry the candidates and the confirmed keys from one
 * round to the next, so getMatchKey must come first and one instance serves one match at a time.
 */
package com.hzy.tvmao;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.response.ApiResponse;
import com.hzy.tvmao.interf.ISingleMatchResult;
import com.seldeno.app.data.RcTestRemoteKeyListV3;
import com.seldeno.app.data.RcTestRemoteKeyV3;

import java.util.List;

/**
 * Finds a remote key by key: each step offers the codes of one key across the candidates; a code
 * that works narrows the candidates to the rids sending it. One candidate left, or nothing left to
 * tell them apart (a quick match stops after the first key), is the match; no working code is no
 * match.
 */
public class KKSingleMatchManager {
    /**
     * State carried between rounds and sent with every request; remoteIds is the comma-separated
     * list of rids still in play.
     */
    private int brandId;
    private String remoteIds;
    private boolean isFull;
    /**
     * Comma-separated function ids of the keys that worked so far, passed to every later request.
     */
    private String testedKeys;

    public void getMatchKey(int brandId, String remoteIds, boolean isFull, ISingleMatchResult result) {
        this.brandId = brandId;
        this.remoteIds = remoteIds;
        this.isFull = isFull;
        // Cleared so a new match never carries keys over from an earlier one on the same instance.
        this.testedKeys = "";
        // false because no key has worked yet, so an empty first answer ends in onNotMatchIR.
        request(false, result);
    }

    public void keyIsWorking(RcTestRemoteKeyV3 key, ISingleMatchResult result) {
        // The working code's own rids replace the candidates, which narrows them.
        remoteIds = key.remoteIds;
        // Appends without a leading comma: from "" a fid of 5 gives "5", and a later fid of 9
        // gives "5,9".
        testedKeys = testedKeys.isEmpty() ? "" + key.functionId : testedKeys + "," + key.functionId;
        // No comma means exactly one rid is left, so "1234" is the match, while "12,34" asks for
        // another key.
        if (!remoteIds.contains(",")) {
            result.onMatchedIR(remoteIds);
        } else {
            request(true, result);
        }
    }

    public void groupKeyNotWork(List<RcTestRemoteKeyV3> keyList, ISingleMatchResult result) {
        result.onNotMatchIR();
    }

    /**
     * keyWorked decides what an empty key list means: after a working key the remaining rids can't
     * be told apart, so the first one wins; before any working key nothing matched.
     */
    private void request(final boolean keyWorked, final ISingleMatchResult result) {
        KookongSDK.getSdkSwitcher().getSDK().getSingleKeyTestIrData("" + brandId, remoteIds, testedKeys, isFull, false,
                new BaseService.RequestCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (!response.isSuccess()) {
                            result.onError();
                            return;
                        }
                        List<RcTestRemoteKeyV3> keys = ((RcTestRemoteKeyListV3) response.getData()).keyList;
                        if (!keys.isEmpty()) {
                            result.onNextGroupKey(keys);
                        } else if (keyWorked) {
                            // With remoteIds "12,34" and no further keys, the match is "12".
                            result.onMatchedIR(remoteIds.split(",")[0]);
                        } else {
                            result.onNotMatchIR();
                        }
                    }
                });
    }
}
