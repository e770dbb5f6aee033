/*
 * Appends each part to the given builder and returns all of its text. The builder is not cleared,
 * so earlier contents come first.
 */
package strings;

/**
 * Joins strings through a builder.
 */
public class StringConcat {
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
