package app.seltevex;

import com.seldeno.app.activity.RemoteActivity;

// 滚动到保存的页面
public final class ScrollToSavedPageRunnable implements Runnable {
   public final ProgramPageFragment fragment;

   public ScrollToSavedPageRunnable(ProgramPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      ProgramPageFragment fragment = this.fragment;
      // The cast holds because showCategories posts this only when the activity is a
      // RemoteActivity.
      int pendingId = ((RemoteActivity) fragment.getActivity()).pendingId;
      fragment.pager.setCurrentItem(pendingId, false);
   }
}
