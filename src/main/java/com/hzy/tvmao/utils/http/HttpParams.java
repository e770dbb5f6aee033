/*
 * Bundles a URL, a map of string parameters and an arbitrary object into one value whose final
 * fields are set once, nulls included.
 */
package com.hzy.tvmao.utils.http;

import java.util.Map;

//创建参数结构体


public class HttpParams{


    public final String url;
    public final Map<String, String> params;
    public final Object jsonObj;

    ///声明url,params,jsonObj
    public  HttpParams(String url, Map<String, String> params, Object jsonObj) {
        this.url = url;
        this.params  = params;
        this.jsonObj = jsonObj;
    }
}
