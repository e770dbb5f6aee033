package com.hzy.tvmao.model.legacy.api;

public class ApiClient {
    /**
     * Sees the parameters of a request before it is sent.
     */
    public interface ApiParamListener {
        void onPrepare(RequestParams param);
    }
}
