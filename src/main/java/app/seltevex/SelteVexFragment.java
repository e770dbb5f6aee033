/*
 * Hosts a program page and a channel page in one content frame and switches between them from a
 * bottom bar. View setup wires the pull-to-refresh, the two bottom tabs and the remote-open
 * button. It then swaps in any child fragments the manager already holds and shows tab 0.
 * selectTab adds a page on first use, shows it, hides the other, and recolors the bar.
 * updateProgram reloads the program page's lineup for the saved remote, optionally under a new
 * wall id. The options menu is built on the host activity's toolbar.
 */
package app.seltevex;

import android.graphics.Color;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;
import app.menu.OptionMenuHelper;
import app.menu.SelteVexMenuPopulator;
import app.remote.LayoutFragment;
import state.AppState;
import ui.FragmentSwitcher;

import com.seldeno.app.model.control.RemoteSaveTask;
import com.zte.remotecontroller.R;

public class SelteVexFragment extends LayoutFragment {
    public static final int DEFAULT_TAB = 0;
    /**
     * Holds the pages, the child fragment manager, the container id and the selected index;
     * onRootViewCreated fills it, and selectTab and updateProgram read it.
     */
    public final FragmentSwitcher switcher = new FragmentSwitcher();
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout channelLayout;
    public LinearLayout programLayout;
    public TextView channelText;
    public ImageView channelIcon;
    public ImageView programIcon;
    public TextView programText;


    @Override
    public final void onRootViewCreated(final View view) {
        final SelteVexFragment fragment = this;
        fragment.refreshLayout = (SwipeRefreshLayout)
            view.findViewById(R.id.refresh_layout);
        fragment.refreshLayout.setOnRefreshListener(new RefreshListener(fragment));
        FrameLayout frameLayout =
            (FrameLayout)view.findViewById(R.id.fl_content);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.ll_bottom);
        fragment.programText = (TextView)view.findViewById(R.id.tv_program);
        fragment.channelText = (TextView)view.findViewById(R.id.tv_channel);
        fragment.programIcon = (ImageView)view.findViewById(R.id.iv_program);
        fragment.channelIcon = (ImageView)view.findViewById(R.id.iv_channel);
        fragment.programLayout = (LinearLayout)view.findViewById(R.id.ll_program);
        fragment.channelLayout = (LinearLayout)view.findViewById(R.id.ll_channel);
        view.findViewById(R.id.iv_to_panel).setOnClickListener(new RemoteOpenClickListener());
        fragment.programLayout.setOnClickListener(new ProgramTabClickListener(fragment));
        fragment.channelLayout.setOnClickListener(new ChannelTabClickListener(fragment));
        FragmentSwitcher switcher = fragment.switcher;
        // Index 0 must stay a ProgramPageFragment, because updateProgram casts fragments[0] to
        // that type; index 1 is the page ChannelTabClickListener opens.
        final Fragment[] fragments = {new ProgramPageFragment(), new ChannelPageFragment()};
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        switcher.fragments = fragments;
        switcher.fragmentManager = fragmentManager;
        // The field named count holds the container view id that selectTab adds pages into.
        switcher.count = R.id.fl_content;
        // Reuse fragments the manager already holds (e.g. after a restore)
        for (int i = 0; i < 2; ++i) {
            // Swapping in the instance found under the same tag makes selectTab show and hide the
            // fragments the manager really holds, not fresh unattached copies.
            final Fragment fragmentInstantiated = fragments[i];
            if (fragmentInstantiated != null) {
                final String fragmentTag = switcher.makeTag(fragmentInstantiated);
                final Fragment fragmentQueried = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragmentQueried != null) {
                    fragments[i] = fragmentQueried;
                    Log.d("test FragmentSwitcher", "restore " + i);
                }
            }
        }

        // This must run after the switcher is filled, since selectTab reads its fragments and
        // manager.
        fragment.selectTab(0);
    }

    /**
     * A non-null argument replaces the program page's wall id before reloading; null reloads the
     * current wall id. TimeSetFilter passes a yyyyMMddHHmmss time, and RefreshListener passes
     * null.
     */
    public void updateProgram(final String dynamicTitle) {
        ProgramPageFragment fragmentObj = (ProgramPageFragment)
            this.switcher.fragments[0];
        if (dynamicTitle != null) {
            fragmentObj.wallId = dynamicTitle;
        }
        RemoteSaveTask remoteTask = AppState.saveTask;
        if (remoteTask.remote != null) {
            fragmentObj.pendingPage = fragmentObj.pager.getCurrentItem();
            fragmentObj.viewModel.loadLineups(fragmentObj, fragmentObj.wallId, remoteTask.remote);
        } else {
            // With no saved remote nothing is loaded, so the refresh spinner started by a pull
            // gesture is stopped here.
            this.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onViewReady() {
    }

    public void selectTab(int tabIndex) {
        final FragmentSwitcher  switcher = this.switcher;

        // Choosing the tab that is already selected skips the transaction but still recolors the
        // bar below.
        if (tabIndex != switcher.selectedIndex) {
            final Fragment[] tabFragments = switcher.fragments;
            // A null array, or an index at or past its length, throws IllegalAccessError instead
            // of switching.
            if (tabFragments != null && tabFragments.length > tabIndex) {
                final Fragment frag = tabFragments[tabIndex];
                if (frag != null) {
                    final FragmentManager fragmentManager = switcher.fragmentManager;
                    final FragmentTransaction fragmentTransition = fragmentManager.beginTransaction();
                    // No transition animations.
                    fragmentTransition.setCustomAnimations(0, 0, 0, 0);
                    // The tag from makeTag decides whether the page was already added; adding only
                    // when it is absent keeps a second copy out of the container.
                    if (switcher.fragmentManager.findFragmentByTag(switcher.makeTag(frag)) == null) {
                        fragmentTransition.add(switcher.count, frag, switcher.makeTag(frag));
                        android.util.Log.d("test FragmentSwitcher", "new add fragment");
                    } else {
                        android.util.Log.d("test FragmentSwitcher", "found old fragment");
                    }
                    fragmentTransition.show(frag);

                    // Hide every other tab.
                    int index = 0;
                    while (index < switcher.fragments.length) {
                        if (tabIndex != index) {
                            final Fragment nextFragment = switcher.fragments[index];
                            if (nextFragment != null) {
                                fragmentTransition.hide(nextFragment);
                            }
                        }
                        ++index;
                    }

                    // A failed commit, such as one after the state is saved, only prints its
                    // trace, and selectedIndex is still updated.
                    try {
                        fragmentTransition.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switcher.selectedIndex = tabIndex;
                } else {
                    // With a null page, only a log line is written, and selectedIndex keeps its
                    // old value.
                    android.util.Log.d("FragmentSwitcher", "当前fragment null");
                }
            } else {
                throw new IllegalAccessError("越界");
            }
        }

        // Highlight the selected tab.
        if (tabIndex == 0) {
            // Only tab 0 gets the program styling; any other index gets the channel styling.
            this.programText.setTextColor(Color.parseColor("#fff39309"));
            this.channelText.setTextColor(Color.parseColor("#b3000000"));
            this.programIcon.setImageResource(R.drawable.bottom_jiemu2);
            this.channelIcon.setImageResource(R.drawable.bottom_channel1);
        } else {
            this.channelText.setTextColor(Color.parseColor("#fff39309"));
            this.programText.setTextColor(Color.parseColor("#b3000000"));
            this.programIcon.setImageResource(R.drawable.bottom_jiemu1);
            this.channelIcon.setImageResource(R.drawable.bottom_channel2);
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        final SelteVexMenuPopulator entity =
            new SelteVexMenuPopulator(this, menuInflater);
        // The activity must be a BaseActivity, otherwise the cast throws ClassCastException.
        OptionMenuHelper.buildMenu(((BaseActivity) this.getActivity()).toolbarHolder.toolbar, menu, entity);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_seltevex;
    }
}
