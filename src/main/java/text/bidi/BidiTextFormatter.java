/*
 * Wraps a piece of text so it keeps its own reading direction when placed inside text of the other
 * direction, using Unicode directional marks and embeddings. A formatter carries the direction of
 * the surrounding context, a flag bit that enables a leading mark, and a heuristic. unicodeWrap
 * judges the text's direction, may prefix a mark, embeds the text when the two directions differ,
 * and may append a trailing mark. getEntryDirection and getExitDirection scan forwards or
 * backwards with a CharSequenceCursor to find the direction at the start or end of the text,
 * treating embedding and override controls as levels.
 */
package text.bidi;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public final class BidiTextFormatter {

    public static final BidiTextFormatter LTR;
    public static final String LRM_STRING;      // left-to-right mark
    public static final BidiTextFormatter RTL;
    public static final String RLM_STRING;      // right-to-left mark
    /**
     * Only bit 2 is read, in unicodeWrap, where it enables the leading mark; LTR and RTL both set
     * it.
     */
    public final int flags;
    /**
     * Direction of the surrounding context, not of the text being wrapped.
     */
    public final boolean isRtl;
    public final TextDirectionHeuristicCompat textDirectionHeuristic;

    static {
        TextDirectionHeuristicCompat defaultHeuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
        LRM_STRING = Character.toString('\u200e');
        RLM_STRING = Character.toString('\u200f');
        LTR = new BidiTextFormatter(false, 2, defaultHeuristic);
        RTL = new BidiTextFormatter(true, 2, defaultHeuristic);
    }

    public BidiTextFormatter(boolean isRtl, int flags, TextDirectionHeuristicCompat textDirectionHeuristic) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    // Direction at the start of the text: -1 left-to-right, 1 right-to-left, 0 undetermined.
    public static int getEntryDirection(CharSequence charSequence) {
        CharSequenceCursor charSequenceCursor = new CharSequenceCursor(charSequence);
        charSequenceCursor.index = 0;
        int lastNonEmptyLevel = 0;
        int direction = 0;
        int embeddingLevel = 0;
        // Walks forward until a strong character decides the result. At embedding level 0 it
        // returns at once. Inside an embedding, its level is stored in lastNonEmptyLevel, which
        // ends the loop.
        while (true) {
            int index = charSequenceCursor.index;
            byte directionality;
            if (index >= charSequenceCursor.length || lastNonEmptyLevel != 0) {
                break;
            }
            CharSequence text = charSequenceCursor.text;
            charSequenceCursor.currentChar = text.charAt(index);

            // A high surrogate is combined with its partner, so the whole code point is classified
            // and the index skips both chars.
            if (Character.isHighSurrogate(charSequenceCursor.currentChar)) {
                int codePointAt = Character.codePointAt(text, index);
                int current = charSequenceCursor.index;
                charSequenceCursor.index = Character.charCount(codePointAt) + current;
                directionality = Character.getDirectionality(codePointAt);
            } else {
                charSequenceCursor.index = index + 1;
                char c = charSequenceCursor.currentChar;
                // Chars below 1792 come from the table filled once at class load, and the rest are
                // asked of Character.
                if (c < 1792) {
                    directionality = CharSequenceCursor.DIRECTIONALITY_TABLE[c];
                } else {
                    directionality = Character.getDirectionality(c);
                }
            }

            // The codes are Character directionality constants: 0 L, 1 R, 2 AL, 9 boundary
            // neutral, 14/15 LRE/LRO, 16/17 RLE/RLO, 18 PDF.
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    // An opening embedding or override raises the level and records its direction,
                    // and PDF lowers the level and clears the direction. Example: RLE followed by
                    // "abc" reaches 'a' at level 1, stores 1, breaks out, and returns the recorded
                    // 1.
                    switch (directionality) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            direction = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            direction = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            direction = 0;
                            continue;
                        default:
                            break;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            }
            // Also reached by weak and neutral classes, which at level 0 store 0 and let the scan
            // continue.
            lastNonEmptyLevel = embeddingLevel;
        }
        if (lastNonEmptyLevel == 0) {
            return 0;
        }
        // When an unclosed embedding still has a recorded direction, that direction is the answer.
        if (direction != 0) {
            return direction;
        }
        // Otherwise this scans back from where the first loop stopped, looking for the opener
        // whose level matches. A PDF seen backwards re-opens a level, each non-matching opener
        // lowers it, and reaching index 0 gives 0.
        while (true) {
            int index = charSequenceCursor.index;
            if (index > 0) {
                switch (charSequenceCursor.getPrevDirectionality()) {
                    case 14:
                    case 15:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (lastNonEmptyLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                embeddingLevel--;
            } else {
                return 0;
            }
        }
    }

    // Direction at the end of the text: -1 left-to-right, 1 right-to-left, 0 undetermined.
    public static int getExitDirection(CharSequence charSequence) {
        CharSequenceCursor charSequenceCursor = new CharSequenceCursor(charSequence);
        charSequenceCursor.index = charSequenceCursor.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;
        // Levels mirror the forward scan: going backwards, a PDF raises the level and an opener
        // lowers it. Example: RLE "abc" PDF reads PDF (level 1), then 'c' marks level 1, and the
        // RLE at level 1 returns 1.
        while (charSequenceCursor.index > 0) {
            byte directionality = charSequenceCursor.getPrevDirectionality();
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            if (lastNonEmptyLevel == embeddingLevel) {
                                return -1;
                            }
                            embeddingLevel--;
                            continue;
                        case 16:
                        case 17:
                            if (lastNonEmptyLevel == embeddingLevel) {
                                return 1;
                            }
                            embeddingLevel--;
                            continue;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            // Any other class, such as a digit or a space, also marks the current
                            // level when nothing is marked yet. So an embedding that holds only
                            // neutrals still counts.
                            if (lastNonEmptyLevel == 0) {
                                break;
                            }
                            continue;
                    }
                } else {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel != 0) {
                        continue;
                    }
                }
            } else {
                if (embeddingLevel == 0) {
                    return -1;
                }
                if (lastNonEmptyLevel != 0) {
                    continue;
                }
            }
            lastNonEmptyLevel = embeddingLevel;
        }
        // The start of the text was reached without any deciding character.
        return 0;
    }

    /**
     * Returns null for null text.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, TextDirectionHeuristicCompat textDirectionHeuristic) {
        if (charSequence == null) {
            return null;
        }
        int length = charSequence.length();
        // The text's direction is judged over the whole text by the heuristic argument.
        boolean textIsRtl = textDirectionHeuristic.isRtl(charSequence, 0, length);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean markBefore = (this.flags & 2) != 0;
        if (markBefore) {
            // The fixed RTL and LTR heuristics ignore content, so strongRtl equals textIsRtl. In
            // an LTR context, LRM is prepended when the text is RTL or enters right-to-left. In an
            // RTL context, RLM is prepended when the text is LTR or enters left-to-right.
            // Otherwise an empty string is appended.
            boolean strongRtl = (textIsRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(charSequence, 0, charSequence.length());
            String mark = "";
            if (!this.isRtl && (strongRtl || getEntryDirection(charSequence) == 1)) {
                mark = LRM_STRING;
            } else if (this.isRtl && (!strongRtl || getEntryDirection(charSequence) == -1)) {
                mark = RLM_STRING;
            }
            spannableStringBuilder.append(mark);
        }
        // Example: RTL text wrapped by the LTR formatter becomes RLE, then the text, then PDF.
        if (textIsRtl != this.isRtl) {
            // embed the text in an explicit RLE/LRE ... PDF block
            spannableStringBuilder.append(textIsRtl ? '\u202b' : '\u202a');
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\u202c');
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean strongRtl = (textIsRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR).isRtl(charSequence, 0, charSequence.length());
        // For the trailing mark, an LTR context adds LRM when the text is RTL or exits
        // right-to-left. An RTL context adds RLM unless the text is RTL and does not exit
        // left-to-right. All other cases add nothing.
        String str = RLM_STRING;
        if (!this.isRtl && (strongRtl || getExitDirection(charSequence) == 1)) {
            str = LRM_STRING;
        } else if (!this.isRtl || strongRtl && getExitDirection(charSequence) != -1) {
            str = "";
        }
        spannableStringBuilder.append(str);
        return spannableStringBuilder;
    }

    /**
     * A reading position over one text, shared by the scans. Going forward, index is the next char
     * to read; going back, it is one past that char. currentChar holds the last char read.
     */
    public static final class CharSequenceCursor {
        // directionality of the first 1792 chars, cached
        public static final byte[] DIRECTIONALITY_TABLE = new byte[1792];
        public char currentChar;
        public int index;
        public final int length;
        public final CharSequence text;

        static {
            for (int i = 0; i < 1792; i++) {
                DIRECTIONALITY_TABLE[i] = Character.getDirectionality(i);
            }
        }

        public CharSequenceCursor(CharSequence charSequence) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Steps back one code point and returns its directionality. The caller must keep index
         * above 0, as both scans do. A low surrogate is joined with the char before it, so a
         * surrogate pair moves the index back by two.
         */
        public final byte getPrevDirectionality() {
            int prevIndex = this.index - 1;
            this.currentChar = this.text.charAt(prevIndex);
            if (Character.isLowSurrogate(this.currentChar)) {
                int codePointBefore = Character.codePointBefore(this.text, this.index);
                this.index -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.index--;
            char c = this.currentChar;
            return c < 1792 ? DIRECTIONALITY_TABLE[c] : Character.getDirectionality(c);
        }
    }
}
