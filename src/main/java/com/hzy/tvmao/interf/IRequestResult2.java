/*
 * IRequestResult base that carries a CallerInfo, so CallerInfo.from on it returns the stored
 * caller.
 */
package com.hzy.tvmao.interf;

import com.hzy.tvmao.control.caller.CallerHolder;
import com.hzy.tvmao.control.caller.CallerInfo;

public abstract class IRequestResult2<T> extends CallerHolder implements IRequestResult<T> {

    public IRequestResult2(CallerInfo info) {
        super(info);
    }

}
