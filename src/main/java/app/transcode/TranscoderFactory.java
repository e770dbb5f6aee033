/*
 * Creates an ImageTranscoder for a format; NativeTranscoderProvider treats a null result from its
 * fallback as a reason to try the next choice.
 */
package app.transcode;

import o2.b_2;

public interface TranscoderFactory {
    ImageTranscoder createImageTranscoder(b_2 imageFormat, boolean z);
}
