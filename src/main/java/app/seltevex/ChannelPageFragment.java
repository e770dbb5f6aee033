/*
 * Shows the channel lineup in a ViewPager2 with one tab per configured category. When the view
 * model publishes a lineup, LineupObserver sorts the channels by type into per-category lists. It
 * gives the pager adapter one page of converted items per category and starts a merge task whose
 * ChannelListCallback rewrites page 0. It then sends one request for the program now playing on
 * every listed channel. A second observer only redraws the pages when the view model's time
 * changes. channelGroups, the pages and the tab titles are all sized or indexed by the same
 * category string array.
 */
package app.seltevex;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hzy.tvmao.control.KKSpecControl;
import com.hzy.tvmao.control.param.SearchPlayingParam;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.data.api.LineupData;
import com.seldeno.app.utils.task.KKTask;
import com.seldeno.app.model.control.MergeChannelsTask;
import com.zte.remotecontroller.R;

import app.alvobex.ProgramPageAdapter;
import app.adapter.BeanAdapter;
import app.data.ChannelGroup;
import app.data.ChannelKey;
import mapper.RemotePairBuilder;
import app.remote.LayoutFragment;
import app.remote.test.ChannelProgramViewModel;
import app.remote.test.IrDataViewModel;
import app.remote.test.PlayingProgramCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChannelPageFragment extends LayoutFragment {
    /**
     * Holds one channel list per category and is rebuilt from scratch on every lineup change.
     */
    public final ArrayList<List<LineupData.Chnnum>> channelGroups = new ArrayList<List<LineupData.Chnnum>>();
    public final ProgramPageAdapter pagerAdapter = new ProgramPageAdapter();
    public ViewPager2 pager;
    public TabLayout tabs;
    public List<String> categories;
    public ChannelProgramViewModel viewModel;
    /**
     * This stays true until ChannelListCallback has run once; only then can an empty page 0 move
     * the pager to page 1.
     */
    public boolean firstLoad = true;

    @Override
    public final void onRootViewCreated(final View view) {
        categories = Arrays.asList(this.getResources().getStringArray(R.array.epg_channel_category));
        // The view models come from the provider owner returned by getActivity().
        viewModel = new ViewModelProvider(this.getActivity(), new ViewModelProvider.NewInstanceFactory()).get(ChannelProgramViewModel.class);
        new ViewModelProvider(this.getActivity(), new ViewModelProvider.NewInstanceFactory()).get(IrDataViewModel.class);
        ViewPager2 pager = (ViewPager2) view.findViewById(R.id.vg_content);
        this.pager = pager;
        this.tabs = (TabLayout) view.findViewById(R.id.tbl_tab);
        // Keeps one page on each side of the current one built while off screen.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
        // With this fragment as lifecycle owner, LiveData delivers changes only while the fragment
        // is started and drops the observer when it is destroyed.
        viewModel.lineupsLive.observe(this, new LineupObserver(this));
        viewModel.timeLive.observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                Long timestamp = (Long) obj;
                ChannelPageFragment fragment = ChannelPageFragment.this;
                ProgramPageAdapter channelPageAdapter = fragment.pagerAdapter;
                // The timestamp value is unused; any change just refreshes the pager adapter.
                channelPageAdapter.notifyDataSetChanged();
            }
        });
        // attach() needs the pager to already have its adapter (set above); otherwise
        // TabLayoutMediator throws IllegalStateException.
        new TabLayoutMediator(tabs, pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // Titles are looked up by page position, so the adapter must not have more pages
                // than there are categories.
                tab.setText(ChannelPageFragment.this.categories.get(position));
            }
        }).attach();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.getActivity() instanceof RemoteActivity) {
            RemoteActivity remoteActivity = (RemoteActivity) this.getActivity();
            ViewPager2 pager = this.pager;
            pager.getCurrentItem();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_seltevex_channel_page;
    }

    /** Rebuilds the channel pages whenever the channel lineup changes. */
    public static final class LineupObserver implements Observer {
        /**
         * This is the fragment whose lists, adapter and view model both this observer and its
         * ChannelListCallback change.
         */
        final ChannelPageFragment outer;

        LineupObserver(ChannelPageFragment outer) {
            this.outer = outer;
        }

        @Override
        public final void onChanged(Object obj) {
            List<LineupData.Chnnum> result = (List<LineupData.Chnnum>) obj;
            ChannelPageFragment fragment = outer;
            // After this loop, channelGroups has exactly one empty list per category, whatever the
            // previous lineup held.
            fragment.channelGroups.clear();
            for (int i = 0; i < fragment.categories.size(); ++i) {
                fragment.channelGroups.add(new ArrayList());
            }
            // The merge task gets the raw lineup, and its consumer is ChannelListCallback, which
            // replaces page 0's contents when it runs; the lines below fill all pages from the
            // type buckets.
            final ChannelListCallback listener = new ChannelListCallback(this);
            final KKTask kkTask = new KKTask<>(fragment);
            kkTask.producer = new MergeChannelsTask(result);
            kkTask.consumer = listener;
            kkTask.startTask();

            // Sort channels into the category pages by their type (1..4)
            for (int i = 0; i < result.size(); ++i) {
                LineupData.Chnnum chData = result.get(i);
                // A type from 1 to 4 is used directly as the list index, so type 3 lands in list 3
                // and list 0 gets nothing here; a type of 4 needs at least five categories.
                if (chData.type > 4 || chData.type < 1) continue;
                fragment.channelGroups.get(chData.type).add(chData);
            }
            BeanAdapter adapter = fragment.pagerAdapter;
            List dataset = new ArrayList<>();

            // Builds the pages in category order, each a list of items converted from that
            // category's channels.
            for (int j = 0; j < fragment.channelGroups.size(); ++j) {
                List<LineupData.Chnnum> list2 = fragment.channelGroups.get(j);
                final List<ChannelGroup.ProgramData2> localList = new ArrayList<>();
                for (int m = 0; m < list2.size(); ++m) {
                    ChannelGroup.ProgramData2 chItem = RemotePairBuilder.fromChnnum(list2.get(m));
                    localList.add(chItem);
                }
                dataset.add(localList);
            }
            // replaceAll swaps in all pages at once; adapter.items is then the list of pages read
            // below.
            adapter.replaceAll(dataset);
            ChannelProgramViewModel viewModel = fragment.viewModel;
            List pages = adapter.items;
            SearchPlayingParam searchPlayingParam = new SearchPlayingParam();
            // The key is the channel id, HD flag and country; channels sharing a key keep only the
            // last item put.
            HashMap hashMap = new HashMap<ChannelKey, ChannelGroup.ProgramData2>();

            for (int k = 0; k < pages.size(); ++k) {
                List channelGrouping = (List) pages.get(k);
                for (int m = 0; m < channelGrouping.size(); ++m) {
                    ChannelGroup.ProgramData2 chNum = (ChannelGroup.ProgramData2) channelGrouping.get(m);
                    // Every channel on every page goes into one search parameter, so one call
                    // covers the whole lineup.
                    searchPlayingParam.addChannel(chNum.cid, chNum.ishd, chNum.ctry);
                    int channelId = chNum.cid;
                    String countryId = chNum.ctry;
                    short isHd = chNum.ishd;
                    ChannelKey channelKey = new ChannelKey(channelId, isHd, countryId);
                    hashMap.put(channelKey, chNum);
                }
            }
            PlayingProgramCallback callback = new PlayingProgramCallback(viewModel, hashMap);
            // One request covers all channels; the callback is given the view model and the
            // key-to-item map built above.
            KKSpecControl.getChannelPlayingProgram(searchPlayingParam, "0", callback);
        }
    }
}
