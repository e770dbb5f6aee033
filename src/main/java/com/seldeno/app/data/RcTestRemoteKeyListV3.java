/*
 * Holds the candidate codes with no logic; keyList starts as an empty list, never null unless
 * reassigned.
 */
package com.seldeno.app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The test codes of one key, one entry per distinct code.
 */
public class RcTestRemoteKeyListV3 {
    public List<RcTestRemoteKeyV3> keyList = new ArrayList<>();
}
