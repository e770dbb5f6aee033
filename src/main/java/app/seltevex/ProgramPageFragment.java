/*
 * Shows channel categories as ViewPager2 pages with matching tabs. onRootViewCreated must run
 * first, because it creates the view model, the pager and the adapter. onContentReady then uses
 * them to observe channel data, attach the tab mediator, fill placeholder groups from the category
 * array and start loading lineups. Each data update reaches showCategories through
 * ProgramCategoryObserver, which restores the earlier page from pendingPage, set before a refresh,
 * or from the activity's pendingId, saved in onPause.
 */
package app.seltevex;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.alvobex.ChannelListPageAdapter;
import app.data.ChannelGroup;
import app.remote.LayoutFragment;
import app.remote.test.ChannelProgramViewModel;
import state.AppState;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seldeno.app.activity.RemoteActivity;
import com.seldeno.app.model.control.RemoteSaveTask;
import com.seldeno.app.utils.EventManager;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.RemoteKeySender;

public class ProgramPageFragment extends LayoutFragment {
   public ViewPager2 pager;
   public TabLayout tabLayout;
   public ChannelListPageAdapter categoryAdapter;
   public final RemoteKeySender viewHelper = new RemoteKeySender();

   // 频道节目数据管理
   public ChannelProgramViewModel viewModel;

   public String wallId;
   public int pendingPage = -1; // 刷新前记下的页码，数据加载后恢复
   public boolean firstLoad = true;

   /**
    * Stops the parent SelteVexFragment's refresh spinner, replaces the adapter data, then picks a
    * page. A pendingPage of 0 or more wins, then an activity pendingId of 0 or more. Only when add
    * is true on the first load does it jump to page 1 without animation. For example, pendingPage
    * 2 selects page 2 even when pendingId is 5.
    */
   public static void showCategories(ProgramPageFragment fragment, ChannelListPageAdapter adapter, List data,
                       boolean add) {
      Fragment f_parent = fragment.getParentFragment();
      if (f_parent instanceof SelteVexFragment) {
         ((SelteVexFragment) f_parent).refreshLayout.setRefreshing(false);
      }
      adapter.replaceAll(data);
      if (fragment.pendingPage >= 0) {
         fragment.pager.setCurrentItem(fragment.pendingPage);
      } else if (fragment.getActivity() instanceof RemoteActivity &&
         ((RemoteActivity) fragment.getActivity()).pendingId >= 0) {
         KKTask.postToMainThread(new ScrollToSavedPageRunnable(fragment));
      } else if (add && fragment.firstLoad) {
         fragment.pager.setCurrentItem(1, false);
         fragment.firstLoad = false;
      }
   }

   // 记下当前页，供页面重新显示时恢复
   @Override
   public final void onPause() {
      super.onPause();
      // The page is stored on the activity so it outlives this fragment's view, and showCategories
      // reads it back on a later data update.
      if (getActivity() instanceof RemoteActivity) {
         ((RemoteActivity) getActivity()).pendingId = pager.getCurrentItem();
      }
   }

   // 收到刷新电视墙事件时重新加载数据
   @Override
   public final void onResume() {
      super.onResume();
      ArrayList events = EventManager.listeners;
      // The event is removed before reloading, so one refresh request causes one reload.
      if (events.contains(EventManager.EventType.REFRESH_SELTEVEX)) {
         events.remove(EventManager.EventType.REFRESH_SELTEVEX);
         RemoteSaveTask task = AppState.saveTask;
         // With no saved remote there is nothing to load, and the page position is left as it is.
         if (task.remote == null) {
            return;
         }
         pendingPage = pager.getCurrentItem();
         viewModel.loadLineups(this, wallId, task.remote);
      }
   }

   @Override
   public final void onContentReady(FragmentActivity state) {
      viewModel.channelLive.observe(this, new ProgramCategoryObserver(this));
      new TabLayoutMediator(tabLayout, pager, new ProgramTabConfigurator(this)).attach();
      List<String> categories = Arrays.asList(requireContext().getResources().getStringArray(R.array.epg_program_category));
      List<ChannelGroup> data = new ArrayList<>();
      for (int i = 0; i < categories.size(); i++) {
         ChannelGroup group = new ChannelGroup();
         group.name = categories.get(i);
         data.add(group);
      }
      categoryAdapter.replaceAll(data);
      viewModel.loadLineups(this, wallId, AppState.saveTask.remote);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.fragment_seltevex_program_page;
   }

   @Override
   public final void onRootViewCreated(View view) {
      // The view model is scoped to the activity, so other fragments of the same activity get the
      // same ChannelProgramViewModel instance.
      viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(ChannelProgramViewModel.class);
      viewHelper.attach(view);
      pager = view.findViewById(R.id.vg_content);
      tabLayout = view.findViewById(R.id.tbl_tab);
      categoryAdapter = new ChannelListPageAdapter();
      pager.setAdapter(categoryAdapter);
      pager.setOffscreenPageLimit(1);
   }
}
