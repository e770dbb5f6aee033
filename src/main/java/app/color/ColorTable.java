/*
 * Holds a static lookup from the integer keys 1 to 7 to colours, filled once when the class loads;
 * keys 3 and 4 share one colour, and so do keys 5 to 7.
 */
package app.color;

import android.graphics.Color;
import android.util.SparseIntArray;

public final class ColorTable {
  public static final SparseIntArray colorMap = new SparseIntArray(7);
  static {
    colorMap.append(1, Color.GRAY);
    colorMap.append(2, Color.RED);
    colorMap.append(3, Color.YELLOW);
    colorMap.append(4, Color.YELLOW);
    colorMap.append(5, Color.GREEN);
    colorMap.append(6, Color.GREEN);
    colorMap.append(7, Color.GREEN);
  }
}
