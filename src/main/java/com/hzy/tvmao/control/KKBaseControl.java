/*
 * Base control that runs one HTTP request per exec call. It wraps the UI callback and caller info
 * in a ResponseCallbackAdapter, then runs a RequestRunner on the given params straight away.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.caller.CallerInfo;
import com.hzy.tvmao.utils.callback.UICallback;
import com.hzy.tvmao.utils.http.HttpParams;

public class KKBaseControl extends BaseService {

    /**
     * 使用参数，执行某一个请求
     */
    public <T> void exec(HttpParams httpParams, UICallback<T> callback, CallerInfo callerInfo) {
        new RequestRunner(this, new ResponseCallbackAdapter(KKBaseControl.this, callerInfo, callback), httpParams).run();
    }

}
