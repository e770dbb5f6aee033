/*
 * Clicking the category bar opens a drop-down popup under cateLayout, as wide as that bar, listing
 * the activity's categories through a CategoryAdapter. The popup is stored in the activity's
 * catePopup field so the touch interceptor can dismiss it when a touch lands outside.
 */
package app.stills;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zte.remotecontroller.R;

public final class CategoryPopupClickListener implements View.OnClickListener {

	public final StillsActivity activity;

	public CategoryPopupClickListener(StillsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		StillsActivity act = activity;
		View view = act.getLayoutInflater().inflate(R.layout.pop_stills_cate_layout, null);
		act.catePopup = new PopupWindow(view, act.cateLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		((ListView) view.findViewById(R.id.pop_stills_title_layout_listview)).setAdapter(act.new CategoryAdapter(act.categories));
		// On older Android versions a PopupWindow only handles outside touches and back presses
		// when it has a background, so an empty drawable is set here.
		act.catePopup.setBackgroundDrawable(new BitmapDrawable());
		act.catePopup.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View v, MotionEvent event) {
				// Touches outside reach this interceptor because setOutsideTouchable is enabled
				// below. They dismiss the popup and are consumed; any other event returns false
				// and goes on to the popup as usual.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					CategoryPopupClickListener.this.activity.catePopup.dismiss();
					return true;
				}
				return false;
			}
		});
		act.catePopup.update();
		act.catePopup.setTouchable(true);
		act.catePopup.setFocusable(true);
		act.catePopup.setOutsideTouchable(true);
		act.catePopup.showAsDropDown(act.cateLayout);
	}
}
