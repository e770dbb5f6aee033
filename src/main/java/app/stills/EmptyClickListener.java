/*
 * Click listener with no action: views that use it are clickable, but a click does nothing.
 */
package app.stills;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
	}
}
