/*
 * Shows the detail screen for a TV-show program by filling the hooks of BaseDetailFragment.
 * onRootViewCreated caches the views in public fields; ColumnDetailCallback, SectionDataCallback
 * and the listeners write to those fields, so they need to be in place before a reply arrives.
 * onContentReady reads the program from the arguments and, when a network is available, starts
 * three loads: the base-data request (which chains the section request), the play-time load and
 * the stills request. onStillsLoaded and onCountLoaded fill the stills strip and its count.
 * GuestsAdapter and ResultComparator render the guest grids that SectionDataCallback builds.
 */
package app.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.control.KKSpecControl;
import com.seldeno.app.MyApp;
import com.seldeno.app.activity.seltevex.DetailsContainerActivity;
import com.seldeno.app.activity.seltevex.PlayTimeListActivity;
import com.seldeno.app.data.ObjectCounter;
import com.seldeno.app.data.StillsData;
import com.seldeno.app.data.TvcsectionData;
import com.seldeno.app.utils.task.KKTask;
import com.seldeno.app.view.HorizontalListView;
import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;

import app.stills.StillsActivity;
import app.device.list.StillsAdapter;
import app.adapter.BeanAdapter;
import util.Logger;
import util.ToastUtil;
import app.data.ChannelGroup;
import state.AppState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/* 为电视综艺的详情页 */
public class TvShowDetailFragment extends BaseDetailFragment {
	public View playTimeMoreLayout;
	public View descLayout;
	public ImageView descButton;
	public View descMoreLayout;
	public TextView descTitle;
	public TextView descText;
	public View descView;
	/**
	 * Holds the text behind the description block; ColumnDetailCallback and SectionDataCallback
	 * write it, and both toggle listeners read it.
	 */
	public String descContent;
	public LinearLayout resultContainer;
	public LinearLayout guestsLayout;
	public View guestsView;
	/**
	 * Holds the program's resource id, taken from the arguments in onContentReady and passed to
	 * every request and to the play-time list screen.
	 */
	public String programResId;
	public static View progressView;
	public ChannelGroup.ProgramData2 programData;

	public TextView stillsNumText;
	public TextView periodsPlaytimeText;
	public HorizontalListView stillsList;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_tvshow_detail;
	}

	@Override
	public final int getProgramTypeId() {
		// Type id 12 is also sent with the stills request and to PlayTimeListActivity.
		return 12;
	}

	@Override
	public final void onRootViewCreated(View view) {
		descMoreLayout = rootView.findViewById(R.id.tvshowdetail_desc_more_layout);
		playTimeMoreLayout = rootView.findViewById(R.id.tvshowdetail_playtime_more_layout);

		descButton = (ImageView) rootView.findViewById(R.id.tvshowdetail_desc_bt);
		periodsPlaytimeText = (TextView) rootView.findViewById(R.id.tvshow_periods_playtime);
		playTimeView = rootView.findViewById(R.id.tvshowdetail_playtime_view);
		descView = rootView.findViewById(R.id.tvshowdetail_desc_view);
		guestsView = rootView.findViewById(R.id.tvshowdetail_guests_view);
		stillsView = rootView.findViewById(R.id.tvshowdetail_stills_view);
		stillsList = (HorizontalListView) rootView.findViewById(R.id.tvshowdetail_stills_list);
		descText = (TextView) rootView.findViewById(R.id.tvshowdetail_desc);
		descLayout = rootView.findViewById(R.id.tvshowdetail_desc_layout);
		descTitle = (TextView) rootView.findViewById(R.id.tvshowdetail_desc_title);
		resultContainer = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_result);
		guestsLayout = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_guests_layout);
		stillsNumText = (TextView) rootView.findViewById(R.id.tvshowdetail_stills_num);
		ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.tvshowdetail_scrollview);
	}

	@Override
	public final void onStillsLoaded(final StillsData data) {
		// A null result changes nothing; an empty or missing list hides the stills block.
		if (data instanceof StillsData) {
			if (data.list != null && data.list.size() > 0) {
				stillsView.setVisibility(View.VISIBLE);
				BeanAdapter adapter = new StillsAdapter(data);
				stillsList.setAdapter(adapter);
				// A tap opens StillsActivity with the tapped position and the whole stills data.
				adapter.itemClickListener = new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putInt("BUNDLE_DETAIL_STILL_POSITION", position);
						bundle.putSerializable("BUNDLE_DETAIL_SITLLDATA", data);
						Intent intent = new Intent(getActivity(), StillsActivity.class);
						intent.putExtras(bundle);
						getActivity().startActivity(intent);
					}
				};
			} else {
				stillsView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onViewReady() {
		// Only the play-time "more" area gets a listener here; SectionDataCallback attaches the
		// description and guest listeners once data arrives.
		playTimeMoreLayout.setOnClickListener(new PlayTimeClickListener());
	}

	@Override
	public final void onResume() {
		// With a host, the header is added only when the current tab is 2. Without one, the post
		// is made anyway, and getActivity() is cast only when run() executes.
		if (getActivity() != null) {
			DetailsContainerActivity activity = (DetailsContainerActivity) getActivity();
			if (activity.currentTab == 2) {
				KKTask.postToMainThread(new Runnable() {
					@Override
					public void run() {
						AppState.instance.addHeaderView((FrameLayout) rootView.findViewById(R.id.tvshowdetail_headerview_container), programData, ((DetailsContainerActivity) getActivity()));
					}
				});
			}
		} else {
			KKTask.postToMainThread(new Runnable() {
				@Override
				public void run() {
					AppState.instance.addHeaderView((FrameLayout) rootView.findViewById(R.id.tvshowdetail_headerview_container), programData, ((DetailsContainerActivity) getActivity()));
				}
			});
		}
		super.onResume();
	}

	@Override
	public final void onContentReady(androidx.fragment.app.FragmentActivity host) {
		// The arguments must carry a ProgramData2 under PROGRAM_DATA_KEY; if the entry is missing,
		// the resId read fails.
		programData = (ChannelGroup.ProgramData2) getArguments().getSerializable("PROGRAM_DATA_KEY");
		programResId = programData.resId;
		// Without a network only a toast is shown and no request is sent, so the description,
		// guests and stills blocks keep their layout defaults.
		if (Logger.isNetworkAvailable()) {// 判断是否有网络
			// The section data is requested inside ColumnDetailCallback after the base data
			// arrives, so the section description can override the column one.
			KKSpecControl.getTVShowBaseData(programResId, new ColumnDetailCallback(this));
			loadPlayTimes(programResId);
			KKSpecControl.getStillsData((short) getProgramTypeId(), programResId, new StillsCallback(this));
		} else {
			ToastUtil.show(0, MyApp.instance.getResources().getString(R.string.text_lineupedit_neterror));
		}
	}

	public final class PlayTimeClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Only the play-time "more" area is handled; any other view id does nothing.
			switch (view.getId()) {
			case R.id.tvshowdetail_playtime_more_layout:
				Bundle bundle = new Bundle();
				bundle.putShort("BUNDLE_DETAIL_PROGRAM_TYPEID", (short) 12);
				bundle.putString("BUNDLE_DETAIL_PROGRAM_RESID", programResId);
				Intent intent = new Intent(getActivity(), PlayTimeListActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public final void onCountLoaded(ObjectCounter counter) {
		stillsNumText.setText(String.format(getResources().getString(R.string.detail_stills_num), counter.stillNum));
	}

	/**
	 * 演职员信息适配器
	 */
	public final class GuestsAdapter extends BaseAdapter {
		public final List<TvcsectionData.SimpleRole> roles;
		public final Map<Integer, String> resultNames;
		/**
		 * When false, getCount reports three, so a collapsed adapter needs at least three roles.
		 * GuestsExpandListener flips this flag.
		 */
		public boolean expanded;
		public final List<Integer> resultLevels;

		public GuestsAdapter(ArrayList<Integer> resultLevels, Map<Integer, String> resultNames_, List<TvcsectionData.SimpleRole> roles_, boolean expand) {
			this.roles = roles_;
			expanded = expand;
			this.resultLevels = resultLevels;
			resultNames = resultNames_;
		}

		public int getCount() {
			if (expanded) {
				return roles.size();
			} else {
				return 3;
			}
		}

		/**
		 * Returns the position itself, not the role.
		 */
		public Object getItem(int item) {
			return item;
		}

		public long getItemId(int id) {
			return id;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view brings its ViewHolder in its tag, so the child lookups run once per
			// inflated row.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.adapter_tvshow_guests_gridview_item, null, false);
				holder = new ViewHolder();
				holder.layout = (FrameLayout) convertView.findViewById(R.id.tvshow_guests_add_item_layout);
				holder.image = (MyImageView) convertView.findViewById(R.id.tvshow_guests_add_item_image);
				holder.name = (TextView) convertView.findViewById(R.id.tvshow_guests_add_item_name);
				holder.resultLayout = (LinearLayout) convertView.findViewById(R.id.tvshow_guests_add_item_result_layout);
				holder.result = (TextView) convertView.findViewById(R.id.tvshow_guests_add_item_result);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TvcsectionData.SimpleRole role = roles.get(position);
			holder.layout.setTag(role);
			if (!TextUtils.isEmpty(role.thumb)) {
				holder.image.setImageURI(Uri.parse(role.thumb.replaceFirst("http://", "https://")));
			} else {
				holder.image.setImageResource(R.drawable.default_character);
			}
			// With isShowOrder, the name is prefixed with orderId and the text_tvshow_hao string.
			if (role.isShowOrder) {
				holder.name.setText(role.orderId + MyApp.instance.getResources().getString(R.string.text_tvshow_hao) + role.name);
			} else {
				holder.name.setText(role.name);
			}
			// A result of 0 hides the badge. Any other value picks a background and takes its
			// label from resultNames.
			if (role.result != 0) {
				int result = role.result;
				// 按赛果在排好序的结果列表中的位置选择背景
				int backgroundResId;
				// The background depends on the number of sorted levels. Exactly two gives wins
				// for a positive result and fail_bg otherwise. More than two gives fail_bg at or
				// below the first level, wins at or below the last, and revive_bg otherwise. Fewer
				// than two always gives revive_bg.
				if (resultLevels.size() != 2) {
					if (resultLevels.size() > 2) {
						if (result <= resultLevels.get(0)) {
							backgroundResId = R.drawable.fail_bg;
						} else if (resultLevels.get(resultLevels.size() - 1) >= result) {
							backgroundResId = R.drawable.wins;
						} else {
							backgroundResId = R.drawable.revive_bg;
						}
					} else {
						backgroundResId = R.drawable.revive_bg;
					}
				} else if (result > 0) {
					backgroundResId = R.drawable.wins;
				} else {
					backgroundResId = R.drawable.fail_bg;
				}
				holder.resultLayout.setBackgroundResource(backgroundResId);
				holder.result.setText(resultNames.get(role.result));
				holder.resultLayout.setVisibility(View.VISIBLE);
			} else {
				holder.resultLayout.setVisibility(View.GONE);
			}
			return convertView;
		}

		public final class ViewHolder {
			public FrameLayout layout;
			public MyImageView image;
			public TextView name;
			public LinearLayout resultLayout;
			public TextView result;
		}
	}

	/**
	 * Orders negatives ascending, then zero, then positives descending; for example, {2, 1, -1,
	 * -2} sorts to [-2, -1, 2, 1]. Equal values return -1, not 0.
	 */
	public static final class ResultComparator implements Comparator<Integer> {
		public int compare(Integer integer, Integer integer2) {
			if (integer > 0 && integer2 > 0) {
				// Both values are positive here, so the difference cannot overflow.
				return integer2 - integer;
			} else if (integer > 0 && integer2 < 0) {
				return +1;
			} else if (integer < 0 && integer2 > 0) {
				return -1;
			} else {
				if (integer > integer2) {
					return +1;
				} else {
					return -1;
				}
			}
		}
	}

	/**
	 * The collapsed-state value stored as the Integer tag on descText and on the guest "more"
	 * layouts.
	 */
	public static final int ZERO_CONST = 0;
}
