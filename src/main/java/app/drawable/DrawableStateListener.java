/*
 * Extends Boundable with drawing controls: set background, transition to another drawable, set a
 * level, start and reset.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableStateListener extends Boundable {

    void setBackground(Drawable background);

    void transition(Drawable with, float speed, boolean needCircle);

    void setLevel(float level, boolean circleAttached);

    void start();

    void reset();

}
