/*
 * Computes how far an encoded image must be turned, from the rotation options and the image's own
 * values, and steps an inverted orientation through the fixed cycle INVERTED_ORIENTATIONS.
 */
package app.transcode;

import java.util.Collections;

import collect.BoundedList;
import s2.e_2;
import x2.d_2;

public final class OrientationUtil {
  public static final BoundedList<Integer> INVERTED_ORIENTATIONS;
  static {
    // The order 2, 7, 4, 5 is the cycle that getInvertedExifRotation walks, one place for each 90
    // degrees.
    final Integer[] array;
    int capacity;
      array = new Integer[] { 2, 7,
              4, 5
              };
      capacity = 4;
      INVERTED_ORIENTATIONS = new BoundedList<>(capacity);
      Collections.addAll(INVERTED_ORIENTATIONS, array);
  }

  /** Returns the rotation angle in degrees, or 0 when rotation is disabled (-2). */
  public static int getRotationAngle(e_2 encodedImage, d_2 rotationOptions) {
    if (encodedImage.a == -2) {
      return 0;
    }

    final int angle;

    rotationOptions.C();
    // Only 90, 180 and 270 are taken from rotationOptions.d; any other value, including 0 or 360,
    // gives an angle of 0.
    switch (rotationOptions.d) {
      case 90:
      case 180:
      case 270:
        rotationOptions.C();
        angle = rotationOptions.d;
        break;
      default:
        angle = 0;
        break;
    }

    if (encodedImage.a == -1) {
      return angle;
    }

    // The two angles are added and wrapped into 0 to 359; for example, 270 plus 180 gives 450,
    // which becomes 90.
    return (angle + encodedImage.a()) % 360;
  }

  /**
   * Maps an inverted exif orientation to the one reached after applying the requested rotation.
   */
  public static int getInvertedExifRotation(
          e_2 encodedImage, d_2 rotationOptions) {
    int orientation = encodedImage.a;

    rotationOptions.C();
    Integer exifRotation = rotationOptions.f;

    int baseOrientationIndex = INVERTED_ORIENTATIONS.indexOf(exifRotation);
    if (baseOrientationIndex < 0) {
        throw new IllegalArgumentException("Only accepts inverted exif orientations");
    }

    int baseRotationAngle =
            (orientation != -1) ? encodedImage.a() : 0;

    // Example: exifRotation 7 has index 1, and a baseRotationAngle of 180 adds 2, giving index 3,
    // which selects 5. The modulo wraps past the end, so 5 with 90 moves from index 3 to 4 and
    // back to index 0, which is 2.
    int nextOrientationIndex = baseOrientationIndex + baseRotationAngle / 90;
    return (Integer) INVERTED_ORIENTATIONS.get(nextOrientationIndex % INVERTED_ORIENTATIONS.size());
  }
}
