/*
 * Gives IRequestResult an empty onFail, so a subclass implements only the remaining result
 * methods.
 */
package androidx.fragment.app;

import com.hzy.tvmao.interf.IRequestResult;

/**
 * An SDK callback for the callers that only act on success: a failure is ignored.
 */
public abstract class RequestCallback implements IRequestResult {
    @Override
    public void onFail(Integer errCode, String msg) {
    }
}
