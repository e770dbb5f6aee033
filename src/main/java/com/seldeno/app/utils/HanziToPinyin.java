package com.seldeno.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Chinese characters to pinyin for the channel search of LineupEditActivity, which splits a
 * name into tokens itself and finds a character's spelling by a binary search with COLLATOR over
 * FIRST_CHARS[0..423], reading it from PINYIN_BYTES at the offset found. The spellings come from
 * pinyin4j (first reading, no tone, ü as v): COLLATOR orders Han characters by that spelling,
 * FIRST_CHARS holds one character of each spelling in that order, and the rows after the last
 * spelling hold the caller's upper boundary '\u9fff' with an empty spelling.
 */
public class HanziToPinyin {

    public static HanziToPinyin instance;

    public final boolean hasChineseCollator;

    public HanziToPinyin(boolean hasChineseCollator) {
        this.hasChineseCollator = hasChineseCollator;
    }

    /** A piece of a name: type 1 Latin, 2 a Han character spelled in target, 3 other. */
    public static class Token {
        public int type;
        public String source;
        public String target;
    }

    /** Adds the buffered text as one token of the given type and empties the buffer. */
    public static void addToken(StringBuilder buffer, ArrayList<Token> tokens, int type) {
        // target starts as a copy of the source text. Clearing the buffer afterwards lets the
        // caller keep appending the next token into it.
        Token token = new Token();
        token.type = type;
        token.source = buffer.toString();
        token.target = token.source;
        tokens.add(token);
        buffer.setLength(0);
    }

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        // These settings apply to every spell call, including the calls made while the table block
        // below runs. Static initializers run in textual order, so moving that block above this
        // one would build the table with the library's default format.
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** pinyin4j's first spelling of c, or null when it has none. */
    static String spell(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // A null or empty result both count as having no spelling; when a character has
            // several readings, the first is used.
            return readings == null || readings.length == 0 ? null : readings[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The checked exception depends only on FORMAT, which is configured once in this
            // class, so it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares character by character by spelling; characters without a spelling sort after all
     * spelled ones and equal to each other (so equal to the boundary '\u9fff').
     */
    public static final Collator COLLATOR = new Collator() {
        @Override
        public int compare(String a, String b) {
            for (int i = 0; i < a.length() && i < b.length(); i++) {
                String x = spell(a.charAt(i));
                String y = spell(b.charAt(i));
                // A spelled character against an unspelled one gives -1. Two Latin letters are
                // both unspelled, so they compare equal.
                int cmp = x == null ? (y == null ? 0 : 1) : (y == null ? -1 : x.compareTo(y));
                if (cmp != 0) {
                    return cmp;
                }
            }
            // When the prefixes are equal, the shorter string sorts first: "ab" against "a" gives
            // 1.
            return a.length() - b.length();
        }

        @Override
        public CollationKey getCollationKey(String source) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int hashCode() {
            return 1;
        }
    };

    public static final char[] FIRST_CHARS = new char[424];
    public static final byte[][] PINYIN_BYTES = new byte[424][];

    static {
        TreeMap<String, Character> firsts = new TreeMap<>();
        for (char c = '\u4e00'; c < '\u9fff'; c++) {
            String spelling = spell(c);
            if (spelling != null && !firsts.containsKey(spelling)) {
                firsts.put(spelling, c);
            }
        }
        // Rows the loop below never reaches keep the boundary character and an empty spelling; all
        // of them share the one empty array.
        Arrays.fill(FIRST_CHARS, '\u9fff');
        Arrays.fill(PINYIN_BYTES, new byte[0]);
        int offset = 0;
        // TreeMap iterates spellings in String order, which is the same order COLLATOR uses to
        // compare spellings.
        for (Map.Entry<String, Character> entry : firsts.entrySet()) {
            FIRST_CHARS[offset] = entry.getValue();
            PINYIN_BYTES[offset++] = entry.getKey().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        }
    }
}
