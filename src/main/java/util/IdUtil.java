package util;

import android.text.TextUtils;

import java.util.List;

/**
 * Remote ids as the code library takes them: one comma-separated string.
 */
public final class IdUtil {

    public static String joinIds(List<?> ids) {
        return TextUtils.join(",", ids);
    }

    /** The brand names of a remote as one text, "/" between them; empty for none. */
    public static String getBrandName(List<?> brands) {
        return brands == null ? "" : TextUtils.join("/", brands);
    }
}
