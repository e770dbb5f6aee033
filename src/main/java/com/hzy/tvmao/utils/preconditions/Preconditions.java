/*
 * Static guards that throw an exception with no message: NullPointerException for a null reference
 * and IllegalArgumentException for a false condition.
 */
package com.hzy.tvmao.utils.preconditions;

public final class Preconditions {
    public static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }

        // The argument is returned, so the check can be used inline in an assignment.
        return reference;
    }

    public static void checkArgument(final boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
