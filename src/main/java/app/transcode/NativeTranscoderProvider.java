/*
 * Picks an ImageTranscoder for a format in a fixed order. It tries the fallback factory first,
 * then the explicitly requested type, then the native transcoder when r1.c.E is set, and finally a
 * JavaTranscoder. The native transcoder is reached by reflection through
 * NativeJpegTranscoderFactory, and the last step ensures the result is never null.
 */
package app.transcode;

import com.facebook.imagepipeline.nativecode.NativeJpegTranscoderFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import o2.b_2;

/**
 * Transcoder provider which relies on a fallback instance, if available or the facebook native
 * transcoder factory if specified.
 */
public final class NativeTranscoderProvider implements TranscoderFactory {

  /**
   * May be null; a null result from it moves on to the next choice.
   */
  public final TranscoderFactory fallbackFactory;
  /**
   * Null leaves the choice to the later steps; 0 asks for the native transcoder, 1 for
   * JavaTranscoder, and any other value throws.
   */
  public final Integer transcoderType;

  public ImageTranscoder createNativeTranscoder(
          b_2 imageFormat, boolean isResizingEnabled) {
    TranscoderFactory transcoderFactory;
    try {
      Class<?> clazz = NativeJpegTranscoderFactory.class;
      Constructor<?> constructor =
              clazz.getConstructor(int.class, boolean.class, boolean.class);
      transcoderFactory =
              (TranscoderFactory)
                      constructor.newInstance(
                              2048, false, true);

    } catch (NoSuchMethodException
            | SecurityException
            | InstantiationException
            | InvocationTargetException
            | IllegalAccessException
            | IllegalArgumentException e) {
      // Any reflective failure is rethrown unchecked, so a request for the native transcoder
      // throws instead of falling back to JavaTranscoder.
      throw new RuntimeException(
          "Dependency ':native-imagetranscoder' is needed to use the default native image transcoder.",
          e);
    }
    return transcoderFactory.createImageTranscoder(imageFormat, isResizingEnabled);
  }

  @Override
  public ImageTranscoder createImageTranscoder(b_2 imageFormat, boolean isResizingEnabled) {
    ImageTranscoder imageTranscoder =
        (fallbackFactory == null)
            ? null
            : fallbackFactory.createImageTranscoder(imageFormat, isResizingEnabled);

    if (imageTranscoder == null && transcoderType != null) {
      switch (transcoderType) {
        case 0:
          imageTranscoder = createNativeTranscoder(imageFormat, isResizingEnabled);
          break;
        case 1:
          imageTranscoder =
              new JavaTranscoder(2048, isResizingEnabled);
          break;
        default:
          throw new IllegalArgumentException("Invalid ImageTranscoderType");
      }
    }

    // Reached only when neither the fallback nor an explicit type produced a transcoder.
    if ((imageTranscoder == null) && r1.c.E) {
      imageTranscoder = createNativeTranscoder(imageFormat, isResizingEnabled);
    }

    // Final default, so callers never receive null.
    if (imageTranscoder == null) {
      imageTranscoder =
          new JavaTranscoder(2048, isResizingEnabled);
    }

    return imageTranscoder;
  }

  public NativeTranscoderProvider(TranscoderFactory fallbackFactory,
                                  Integer transcoderType) {
    this.fallbackFactory = fallbackFactory;
    this.transcoderType = transcoderType;
  }
}
