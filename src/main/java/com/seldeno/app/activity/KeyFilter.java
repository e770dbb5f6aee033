package com.seldeno.app.activity;

import java.util.Arrays;
import java.util.List;

/**
 * Keys that may not replace a panel key: those the panel already shows (mainKeys), the power keys
 * (defaultKeys, never replaced) and the d-pad's (fixedKeys). optionalKeys, when set, are left out
 * too.
 */
public final class KeyFilter {
    public final List<String> mainKeys;
    public final List<String> defaultKeys = Arrays.asList("power", "power on", "power off");
    public final List<String> fixedKeys = Arrays.asList("navigate_up", "navigate_down", "navigate_left",
            "navigate_right", "ok");
    public List<String> optionalKeys;

    public KeyFilter(List<String> mainKeys) {
        this.mainKeys = mainKeys;
    }
}
