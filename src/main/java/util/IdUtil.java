/*
 * Static list helpers that join ids and brand names with TextUtils.join, and map a list with a
 * Converter that also gets each index.
 */
package util;

import app.callback.Converter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote ids as the code library takes them: one comma-separated string.
 */
public final class IdUtil {

    public static String joinIds(List<?> ids) {
        // TextUtils.join uses each element's toString: [1, 22, 3] gives "1,22,3", and an empty
        // list gives an empty text.
        return TextUtils.join(",", ids);
    }

    /** The brand names of a remote as one text, "/" between them; empty for none. */
    public static String getBrandName(List<?> brands) {
        return brands == null ? "" : TextUtils.join("/", brands);
    }

    /**
     * Each item through converter, with its position.
     */
    public static <T1, T2> List<T2> convertAll(List<T1> items, Converter<T1, T2> converter) {
        // items must not be null. The result has the same size and order, and convert gets the
        // index first, so the first call is convert(0, items.get(0)).
        List<T2> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            out.add(converter.convert(i, items.get(i)));
        }
        return out;
    }
}
