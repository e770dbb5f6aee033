package com.seldeno.config;

/**
 * Settings of the online guide data layer. The server is a setting, never a fixed address: the
 * system property "guide.server" (for example http://localhost:8080, what stubs/ serves) or, if
 * unset, the same machine on port 8080.
 */
public class SDKConfig {
    public static final String HOST_PROPERTY = "guide.server";

    public static String getKKSpecHOST() {
        return System.getProperty(HOST_PROPERTY, "http://localhost:8080");
    }
}
