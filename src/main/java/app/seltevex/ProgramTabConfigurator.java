/*
 * Labels each tab with the name of the ChannelGroup at the same adapter position, so tab text
 * follows adapter order, including the favourites group that ProgramCategoryObserver places first.
 */
package app.seltevex;

import app.data.ChannelGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// 频道分页配置
public final class ProgramTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
   public final ProgramPageFragment fragment;

   public ProgramTabConfigurator(ProgramPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onConfigureTab(TabLayout.Tab g, int position) {
      ProgramPageFragment fragment = this.fragment;
      ChannelGroup group = (ChannelGroup) fragment.categoryAdapter.getItem(position);
      g.setText(group.name);
   }
}
