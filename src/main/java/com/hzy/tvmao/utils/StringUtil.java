package com.hzy.tvmao.utils;

/**
 * Text helpers of the SDK.
 */
public class StringUtil {
    /** "9000,4500,560" -> {9000, 4500, 560}. */
    public static int[] parseIntArray(String text) {
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
