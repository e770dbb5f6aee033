package com.hzy.tvmao.model.legacy.api;

import java.util.HashMap;

/**
 * The parameters of one request, sent as a form.
 */
public class RequestParams extends HashMap<String, String> {
    public enum ParamType { http }

    public ParamType paramType = ParamType.http;

    public void setParamType(ParamType paramType) {
        this.paramType = paramType;
    }
}
