/*
 * The server address comes from a static lookup. The other settings are per-instance fields whose
 * defaults are set when the instance is created.
 */
package com.seldeno.config;

import java.util.Locale;

/**
 * Settings of the online guide data layer. The server is a setting, never a fixed address: the
 * system property "guide.server" (for example http://localhost:8080, what stubs/ serves) or, if
 * unset, the same machine on port 8080.
 * An instance (KookongSDK.getConfig()) holds the settings of the IR-code calls.
 */
public class SDKConfig {
    public static final String HOST_PROPERTY = "guide.server";

    private String countryCode;
    /**
     * Taken from the default locale once, at construction; later locale changes do not reach an
     * existing instance.
     */
    private String languageCode = Locale.getDefault().getLanguage();
    private boolean repeatCodeFormat;

    public static String getKKSpecHOST() {
        // The property is read on every call, so setting it later still takes effect.
        return System.getProperty(HOST_PROPERTY, "http://localhost:8080");
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public boolean isRepeatCodeFormat() {
        return repeatCodeFormat;
    }
}
