/*
 * Observer that stores each new rid list on RemoteActivity, replacing the previous one.
 */
package base;

import androidx.lifecycle.Observer;

import com.seldeno.app.activity.RemoteActivity;

import java.util.List;

/**
 * Keeps the rids still to be loaded as RemoteActivity.currentRids, which a single test starts
 * from.
 */
public final class RidListHandler implements Observer<List<Integer>> {
    public final RemoteActivity activity;

    public RidListHandler(RemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<Integer> rids) {
        // The list object itself is kept, so later changes its owner makes to it show through.
        activity.currentRids = rids;
    }
}
