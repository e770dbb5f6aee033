/*
 * Reads the replace keys stored for one app id as JSON in preferences and parses them through the
 * Kookong JSON proxy.
 */
package com.seldeno.app.model.control;

import android.text.TextUtils;


import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.utils.json.TypeReference;
import com.seldeno.app.utils.Prefs;

import java.util.List;

import replace.ReplaceKey;

public final class ReplaceControl {

    public static List<ReplaceKey> loadReplaceKeys(int appId) {
        String jsonStr = Prefs.INSTANCE.prefs.getString("replace_keys_" + appId, null);
        if(TextUtils.isEmpty(jsonStr)) {
            // A missing or empty entry gives null rather than an empty list, so callers must check
            // for null.
            return null;
        } else {
            return KookongSDK.getJsonProxy().fromJsonByType(jsonStr, new TypeReference<List<ReplaceKey>>() {});
        }
    }

}
