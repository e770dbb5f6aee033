/*
 * Declares what NativeTranscoderProvider hands out: a format check, an identifier, an image check
 * and the transcode call itself.
 */
package app.transcode;

import o2.b_2;
import r1.i_2;
import s2.e_2;
import x2.d_2;

/** Transcodes images to a new format. */
public interface ImageTranscoder {
  boolean supportsFormat(b_2 imageFormat);
  String getIdentifier();
  TranscodeResult transcode(d_2 rotationOptions, i_2 pooledByteBufferRef, e_2 encodedImage, Integer num);
  boolean supportsImage(e_2 encodedImage, d_2 rotationOptions);
}
