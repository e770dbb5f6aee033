/*
 * Click listener with an empty body, used to make a view swallow taps.
 */
package app.channels;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // no opration
    }

}
