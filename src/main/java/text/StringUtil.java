package text;

/**
 * Small string builders.
 */
public final class StringUtil {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
