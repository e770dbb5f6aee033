package com.hzy.tvmao.offline;

/**
 * Each slot is set in its own try, so a missing enum constant leaves that slot at 0 instead of
 * failing class initialization.
 */
class ModeSwitchMap {
    // Case index for each SDKSwitcher.Mode ordinal, used when switching over the mode
    static final int[] MODE_CASES = new int[SDKSwitcher.Mode.values().length];

    static {
        try {
            MODE_CASES[SDKSwitcher.Mode.OnlineFirst.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MODE_CASES[SDKSwitcher.Mode.OnlineOnly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MODE_CASES[SDKSwitcher.Mode.OfflineOnly.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
