/*
 * Refills the first pager page of the channel screen from a callback's result. It empties page 0
 * in place, converts each returned channel into a pager item, has the view model match the new
 * list, and redraws the pager. On the very first delivery, an empty result moves the pager to page
 * 1 without animation. It reaches the fragment's adapter, view model and firstLoad flag through
 * the observer that created it.
 */
package app.seltevex;

import com.seldeno.app.data.api.LineupData;

import java.util.ArrayList;
import java.util.List;

import app.alvobex.ProgramPageAdapter;
import app.util.callback.PostUiCallback;
import mapper.RemotePairBuilder;
import app.remote.test.ChannelProgramViewModel;

public final class ChannelListCallback implements PostUiCallback {
    public final ChannelPageFragment.LineupObserver listener;

    @Override
    public void onPostUI(Object obj) {
        List<LineupData.Chnnum> result = (List<LineupData.Chnnum>) obj;
        // Page 0 is cleared and then refilled in place, so the adapter keeps the same list object,
        // and matchChannels sees the final contents.
        ChannelPageFragment.LineupObserver listener = this.listener;

        ((List) listener.outer.pagerAdapter.items.get(0))
            .clear();
        ChannelPageFragment fragment = this.listener.outer;
        final List appendTo = (List) fragment.pagerAdapter.items.get(0);
        final List localList = new ArrayList();
        for (LineupData.Chnnum chData : result) {
            localList.add(RemotePairBuilder.fromChnnum(chData));
        }
        appendTo.addAll(localList);
        ChannelProgramViewModel model = fragment.viewModel;
        ProgramPageAdapter adapter = fragment.pagerAdapter;
        model.matchChannels((List) adapter.items.get(0));
        adapter.notifyDataSetChanged();

        // Nothing on the first page at first load: switch to the next page
        if (result.size() == 0 && this.listener.outer.firstLoad) {
            final ChannelPageFragment pageFrag = this.listener.outer;
            pageFrag.pager.setCurrentItem(1, false);
        }
        // This is reset after every delivery, so only the first one can trigger the jump to page
        // 1.
        this.listener.outer.firstLoad = false;
    }

    public ChannelListCallback(ChannelPageFragment.LineupObserver lineupObserver) {
        this.listener = lineupObserver;
    }
}
