/*
 * Gives drawing code both a rectangle and a shape for an object.
 */
package app.drawable;

import android.graphics.Rect;

import app.graphics.DrawableBounds;

public interface Boundable {

    Rect getBounds();

    DrawableBounds getShape();

}
