package com.hzy.tvmao.offline;

import android.content.Context;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.data.RemoteList;
import com.seldeno.app.service.RemoteListServlet;

/**
 * Holds the SDKs the calls go to. Both read the local code library; only the offline one lists
 * the DVB-S receivers.
 */
public class SDKSwitcher {
    public enum Mode {
        OnlineFirst, OnlineOnly, OfflineOnly
    }

    private final ApiSession session;
    private final BaseSDK onlineSdk = new OfflineSdk();
    private final BaseSDK offlineSdk = new OfflineSdk() {
        @Override
        public void getDvbsStb(IRequestResult<RemoteList> result) {
            getAllRemoteIds(0, 1, 0, RemoteListServlet.SOURCE_DVBS, null, result);
        }
    };

    public SDKSwitcher(Context context) {
        session = new ApiSession(context, new SwitcherTaskRunner(this));
    }

    public ApiSession getSession() {
        return session;
    }

    public BaseSDK getSDK() {
        return onlineSdk;
    }

    public BaseSDK getOfflineSDK() {
        return offlineSdk;
    }
}
