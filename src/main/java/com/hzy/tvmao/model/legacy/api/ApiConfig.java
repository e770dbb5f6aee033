package com.hzy.tvmao.model.legacy.api;

import com.seldeno.config.SDKConfig;

/**
 * Base address of the legacy API: the same configured server as the guide's.
 */
public class ApiConfig {
    public static String baseUrl = SDKConfig.getKKSpecHOST();
}
