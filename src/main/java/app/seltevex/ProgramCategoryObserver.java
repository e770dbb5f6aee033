/*
 * Handles each new ChannelState in four steps: it orders the groups against the category array,
 * puts a favourites group first, starts an asynchronous load of favourite channels into that
 * group, and passes the groups to ProgramPageFragment.showCategories.
 */
package app.seltevex;

import androidx.lifecycle.Observer;

import app.data.ChannelGroup;
import app.data.ChannelState;
import app.task.FavoriteChannelProducer;
import com.seldeno.app.model.control.ChannelOrderComparator;
import com.seldeno.app.utils.task.KKTask;
import com.zte.remotecontroller.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// 频道分类观察者
public final class ProgramCategoryObserver implements Observer {
   public final ProgramPageFragment fragment;

   public ProgramCategoryObserver(ProgramPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object obj) {
      ProgramPageFragment fragment = this.fragment;
      ChannelState channelState = (ChannelState) obj;
      List<String> categories = Arrays.asList(fragment.requireContext().getResources().getStringArray(R.array.epg_program_category));
      // Sorting runs before the favourites group is inserted, so that group stays at index 0
      // whatever ChannelOrderComparator decides.
      Collections.sort(channelState.groups, new ChannelOrderComparator(categories));

      // 创建收藏分类
      ChannelGroup favGroup = new ChannelGroup();
      favGroup.name = fragment.getString(R.string.tab_item_fav);
      channelState.groups.add(0, favGroup);

      // 加载收藏频道
      KKTask task = new KKTask<>(fragment);
      task.producer = new FavoriteChannelProducer();
      // LineupMergeCallback receives the still-empty favGroup and the state so the favourites can
      // be merged in later; showCategories below does not wait for this task.
      task.consumer = new LineupMergeCallback(this, favGroup, channelState);
      task.startTask();

      ProgramPageFragment.showCategories(fragment, fragment.categoryAdapter, channelState.groups, false);
   }
}
