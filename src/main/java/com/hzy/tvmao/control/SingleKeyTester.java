/*
 * Asks the SDK switcher's current session for the test codes of one key. Brand, remote ids, key
 * code and the full flag pass straight through, and the answer arrives on listener.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.KookongSDK;

/**
 * Fetches the codes of one key across candidate remotes for the key-by-key match.
 */
public class SingleKeyTester {
    public void fetchTestKeys(String brandId, String remoteId, String keyCode, boolean isFull, BaseService.RequestCallback listener) {
        KookongSDK.getSdkSwitcher().getSession().getTestKeys(brandId, remoteId, keyCode, isFull, listener);
    }
}
