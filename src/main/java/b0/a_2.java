/*
 * Provides colour math on packed ARGB ints. The b method composites a foreground over a background
 * with alpha, using c for each channel; d replaces a colour's alpha; a converts an sRGB colour to
 * CIE XYZ and returns its relative luminance Y in the range 0 to 1. The a method keeps the XYZ
 * values in a per-thread three-element buffer that is reused across calls.
 */
package b0;

import android.graphics.Color;

public final class a_2 {
    public static int b(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        // The result is opaque where either input is: fa 128 over ba 255 gives 255, while fa 128
        // over ba 0 gives 255 - 127 * 255 / 255 = 128.
        int compositeAlpha = 255 - (255 - foregroundAlpha) * (255 - backgroundAlpha) / 255;
        return Color.argb(compositeAlpha, c(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, compositeAlpha), c(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, compositeAlpha), c(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, compositeAlpha));
    }

    public static int c(int foregroundComponent, int foregroundAlpha, int backgroundComponent, int backgroundAlpha, int alpha) {
        // A fully transparent result returns 0, which also avoids dividing by zero below.
        if (alpha == 0) {
            return 0;
        }
        // Each channel is weighted by its alpha, with the background scaled by the foreground's
        // transparency, then divided by the composite alpha with integer truncation; red 255 at fa
        // 128 over red 0 at ba 255 with alpha 255 gives 255 * 255 * 128 / (255 * 255) = 128.
        return (((foregroundComponent * 255) * foregroundAlpha) + ((backgroundComponent * backgroundAlpha) * (255 - foregroundAlpha))) / (alpha * 255);
    }

    public static int d(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The mask 16777215 keeps the low 24 RGB bits, and the alpha is shifted into the top byte,
        // so 0x80FF0000 with alpha 255 becomes 0xFFFF0000.
        return (color & 16777215) | (alpha << 24);
    }

    public static double a(int color) {
        ThreadLocal<double[]> threadLocal = a;
        double[] xyz = (double[]) threadLocal.get();
        // The buffer is created on a thread's first call and reused on later calls from that
        // thread.
        if (xyz == null) {
            xyz = new double[3];
            threadLocal.set(xyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double redLinear = red / 255.0d;
        // This is the sRGB linearisation: values below 0.04045 use the linear segment and the rest
        // use the 2.4 gamma curve; the same steps repeat for green and blue.
        if (redLinear < 0.04045d) {
            redLinear /= 12.92d;
        } else {
            redLinear = Math.pow((redLinear + 0.055d) / 1.055d, 2.4d);
        }
        double greenLinear = green / 255.0d;
        if (greenLinear < 0.04045d) {
            greenLinear /= 12.92d;
        } else {
            greenLinear = Math.pow((greenLinear + 0.055d) / 1.055d, 2.4d);
        }
        double blueLinear = blue / 255.0d;
        if (blueLinear < 0.04045d) {
            blueLinear /= 12.92d;
        } else {
            blueLinear = Math.pow((blueLinear + 0.055d) / 1.055d, 2.4d);
        }
        // The XYZ components are scaled to 0 to 100, so white gives Y = 100.
        xyz[0] = ((0.4124d * redLinear) + (0.3576d * greenLinear) + (0.1805d * blueLinear)) * 100.0d;
        xyz[1] = ((redLinear * 0.2126d) + (greenLinear * 0.7152d) + (blueLinear * 0.0722d)) * 100.0d;
        xyz[2] = ((redLinear * 0.0193d) + (greenLinear * 0.1192d) + (0.9505d * blueLinear)) * 100.0d;
        // Dividing Y by 100 returns luminance from 0.0 for black to 1.0 for white.
        return xyz[1] / 100.0d;
    }

    /**
     * Each thread gets its own buffer, so concurrent calls to a never write to the same array.
     */
    public static final ThreadLocal<double[]> a = new ThreadLocal<>();
}
