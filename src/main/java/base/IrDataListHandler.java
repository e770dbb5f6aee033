/*
 * Observer for the loaded IR data: each new value replaces the pager adapter's list and refreshes
 * every page, then reveals the pager and the tips.
 */
package base;

import android.view.View;

import androidx.lifecycle.Observer;

import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.IrDataList;

import app.device.list.RemoteFragmentAdapter;

/**
 * Puts the loaded candidates' IR data into RemoteActivity's test pager, and shows the pager and
 * the test tips.
 */
public final class IrDataListHandler implements Observer<IrDataList> {
    public final RemoteActivity activity;

    public IrDataListHandler(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(IrDataList irDataList) {
        RemoteFragmentAdapter adapter = activity.pagerAdapter;
        adapter.irDataList = irDataList;
        // notifyDataSetChanged makes the pager rebuild its pages from the new list.
        adapter.notifyDataSetChanged();
        activity.viewPager.setVisibility(View.VISIBLE);
        activity.showOrHideTips(true);
    }
}
