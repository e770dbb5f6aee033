/*
 * Runs an ApiTask by wrapping the caller's result in a RequestCallback, packaging both in a
 * TaskResultWrapper and executing it. Success or failure then reaches the original IRequestResult
 * through that wrapper.
 */
package com.hzy.tvmao.offline;

import com.hzy.tvmao.control.BaseService;
import com.hzy.tvmao.control.ResultAdapter;
import com.hzy.tvmao.interf.IRequestResult;

class SwitcherTaskRunner implements ApiSession.TaskRunner {
    final SDKSwitcher switcher;

    public SwitcherTaskRunner(SDKSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public <T> void run(ApiSession.ApiTask<T> task, IRequestResult<T> result) {
        BaseService.RequestCallback wrappedCallback = ResultAdapter.wrap(result);
        // The runner passes itself as owner so the wrapper is tied back to the runner that
        // launched it.
        TaskResultWrapper owner = new TaskResultWrapper(this, wrappedCallback, task);
        owner.execute();
    }
}
