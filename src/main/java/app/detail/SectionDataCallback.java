/*
 * Fills the section part of the TV-show detail screen once section data arrives, writing into the
 * fragment it reaches through its ColumnDetailCallback owner. It sets the description title and
 * play time, then shows the description either truncated with toggle listeners or in full. Next it
 * adds one pair row per top-result entry to resultContainer, and one guest grid per configured
 * role name to guestsLayout. Grids with more than three roles start collapsed with a
 * GuestsExpandListener.
 */
package app.detail;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.interf.IRequestResult;
import com.seldeno.app.MyApp;
import com.seldeno.app.data.TvcsectionData;
import com.seldeno.app.utils.DateUtil;
import com.seldeno.app.view.GridViewEx;
import com.seldeno.app.view.MyImageView;
import com.zte.remotecontroller.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SectionDataCallback implements IRequestResult {
    public final ColumnDetailCallback owner;
    
	public SectionDataCallback(ColumnDetailCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onFail(Integer integer, String s) {
        TvShowDetailFragment fragment = owner.fragment;
        fragment.descView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String s, Object tvcSection) {
        TvShowDetailFragment fragment = owner.fragment;
        TvcsectionData tvcSectionData = (TvcsectionData) tvcSection;
        // A null result fails this check and leaves the screen unchanged, because the cast above
        // lets null through.
        if (tvcSectionData instanceof TvcsectionData) {
            // The section's description replaces descContent only when the title and the section
            // description are both present. Otherwise the earlier descContent stays and a generic
            // title is shown.
            if (!TextUtils.isEmpty(tvcSectionData.secTitle) && !TextUtils.isEmpty(tvcSectionData.secDesc)) {
                fragment.descContent = tvcSectionData.secDesc;
                StringBuilder title = new StringBuilder(); 
                if (tvcSectionData.ssnum > 0) {
                    title.append(MyApp.instance.getResources().getString(R.string.text_dramaepi_di)).append(tvcSectionData.ssnum).append(MyApp.instance.getResources().getString(R.string.text_tvshow_ji));
                }
                // The title is built from an optional season prefix from ssnum, then either stnum
                // with its suffix, the short-formatted play date, or nothing, then a space and
                // secTitle. For example, ssnum 0, stnum 0 and no play date give a space followed
                // by secTitle.
                title.append(tvcSectionData.stnum > 0 ? (tvcSectionData.stnum + MyApp.instance.getResources().getString(R.string.text_tvshow_qi)) : (tvcSectionData.secPlayDate != null ? ((SimpleDateFormat) DateUtil.shortDateFormat.get()).format(tvcSectionData.secPlayDate) : "")).append(" ").append(tvcSectionData.secTitle);
                fragment.descTitle.setText(title.toString());//标题描述
            } else {
                fragment.descTitle.setText(MyApp.instance.getResources().getString(R.string.content_text_column_desc));
            }
            if(tvcSectionData.secPlayDate!=null) {
                fragment.rootView.findViewById(R.id.ll_tvshow_periods_playtime).setVisibility(View.VISIBLE);
                fragment.periodsPlaytimeText.setText(((SimpleDateFormat) DateUtil.longDateFormat.get()).format(tvcSectionData.secPlayDate));
            } else {
                fragment.rootView.findViewById(R.id.ll_tvshow_periods_playtime).setVisibility(View.GONE);
            }
            // At this point descContent is the section description, the column description, or
            // whatever the field held before.
            if(!TextUtils.isEmpty(fragment.descContent)){
                fragment.descView.setVisibility(View.VISIBLE);
                // For example, a 200-character description shows its first 120 characters plus
                // "...". The arrow appears, and both areas get toggle listeners that start from
                // the collapsed tag.
                if(fragment.descContent.length()>120){
                    fragment.descButton.setVisibility(View.VISIBLE);
                    fragment.descText.setText(fragment.descContent.substring(0, 120) + "...");
                    // Tag 0 means collapsed; the toggle listeners cast this tag to Integer and
                    // compare it with 0.
                    fragment.descText.setTag(TvShowDetailFragment.ZERO_CONST);
                    fragment.descLayout.setOnClickListener(new DescToggleListener(fragment));
                    fragment.descMoreLayout.setOnClickListener(new DescToggleSecondListener(fragment));
                }else if(fragment.descContent.length() > 0){
                    // Shorter text is shown whole. INVISIBLE keeps the arrow's space in the
                    // layout, and the cleared listeners make clicks on either area do nothing.
                    fragment.descButton.setVisibility(View.INVISIBLE);
                    fragment.descLayout.setOnClickListener(null);
                    fragment.descMoreLayout.setOnClickListener(null);
                    fragment.descText.setText(fragment.descContent);
                }
            }else{
                fragment.descView.setVisibility(View.GONE);
            }
            if (tvcSectionData.topResults == null && tvcSectionData.cfgRoleNames == null) {
                fragment.guestsView.setVisibility(View.GONE);
                return;
            }
            fragment.guestsView.setVisibility(View.VISIBLE);
            // 演职员赛果
            Map<String, List<TvcsectionData.SimpleRole>> topResuls = tvcSectionData.topResults;
            if (topResuls != null && topResuls.size() > 0) {
                // The keys are copied to a list so each index can look up its role list; the rows
                // follow the map's iteration order.
                ArrayList list = new ArrayList();
                for (Map.Entry<String, List<TvcsectionData.SimpleRole>> entry : tvcSectionData.topResults.entrySet()) {
                    list.add(entry.getKey());
                }
                for (int index = 0; index < tvcSectionData.topResults.size(); index++) {
                    ViewGroup viewGroup = fragment.resultContainer;
                    List simpleRoleList = tvcSectionData.topResults.get((String) list.get(index));
                    View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.tvshow_topresult_item, null);
                    LinearLayout womanLayout = (LinearLayout) view.findViewById(R.id.tvshow_guests_pair_woLayout);
                    LinearLayout manLayout = (LinearLayout) view.findViewById(R.id.tvshow_guests_pair_manLayout);
                    MyImageView woman = (MyImageView) view.findViewById(R.id.tvshow_guests_pair_woman);
                    MyImageView man = (MyImageView) view.findViewById(R.id.tvshow_guests_pair_man);
                    TextView womanName = (TextView) view.findViewById(R.id.tvshow_guests_pair_woman_name);
                    TextView manName = (TextView) view.findViewById(R.id.tvshow_guests_pair_man_name);
                    // Each role list needs at least one entry. The first role fills the "woman"
                    // slot, and the second fills the "man" slot only when the list has exactly
                    // two.
                    if (!TextUtils.isEmpty(((TvcsectionData.SimpleRole) simpleRoleList.get(0)).thumb)) {
                        woman.setImageURI(Uri.parse(((TvcsectionData.SimpleRole) simpleRoleList.get(0)).thumb.replaceFirst("http://", "https://")));
                    } else {
                        woman.setImageResource(R.drawable.default_character);
                    }
                    womanName.setText(((TvcsectionData.SimpleRole) simpleRoleList.get(0)).name);
                    womanLayout.setTag(simpleRoleList.get(0));
                    if (simpleRoleList.size() == 2) {
                        if (!TextUtils.isEmpty(((TvcsectionData.SimpleRole) simpleRoleList.get(1)).thumb)) {
                            man.setImageURI(Uri.parse(((TvcsectionData.SimpleRole) simpleRoleList.get(1)).thumb.replaceFirst("http://", "https://")));
                        } else {
                            man.setImageResource(R.drawable.default_character);
                        }
                        manName.setText(((TvcsectionData.SimpleRole) simpleRoleList.get(1)).name);
                        manLayout.setTag(simpleRoleList.get(1));
                    }
                    // Adding at index puts row i at position i, so the rows keep key order ahead
                    // of any children already in resultContainer.
                    viewGroup.addView(view, index);
                }
            }
            // One params object is shared by every guest block added below. setMargins takes
            // pixels, so the 6 top and bottom margins do not scale with density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMargins(0, 6, 0, 6);
            // 节目演职员姓名分类
            if (tvcSectionData.cfgRoleNames == null || tvcSectionData.cfgRoleNames.size() <= 0) {
                return;
            }
            // The resultCfgMap keys, sorted by ResultComparator, become the result levels
            // GuestsAdapter uses to pick each badge background. The same sorted list is shared by
            // every grid.
            ArrayList list2 = new ArrayList(tvcSectionData.resultCfgMap.keySet());
            Collections.sort(list2, new TvShowDetailFragment.ResultComparator());
            for (int index = 0; index < tvcSectionData.cfgRoleNames.size(); index++) {
                View view2 = fragment.getActivity().getLayoutInflater().inflate(R.layout.tvshow_guests_item, null);
                TextView textView = (TextView) view2.findViewById(R.id.tvshow_guestss_adds_title);
                ImageView more = (ImageView) view2.findViewById(R.id.activity_tvshow_guests_mores);
                View layout = view2.findViewById(R.id.tvshow_guestss_more_layout);
                textView.setText((CharSequence) tvcSectionData.cfgRoleNames.get(index));
                // Each name in cfgRoleNames must have a list in roleMapList. With more than three
                // roles the grid starts collapsed at three items and the arrow shows. The layout's
                // tag 0 and a GuestsExpandListener then let a click expand the grid.
                if (((List) tvcSectionData.roleMapList.get(tvcSectionData.cfgRoleNames.get(index))).size() > 3) {
                    more.setVisibility(View.VISIBLE);
                    GridViewEx grid = (GridViewEx) view2.findViewById(R.id.tvshow_guests_add_gridviews);
                    grid.setAdapter(fragment.new GuestsAdapter(list2, tvcSectionData.resultCfgMap, (List) tvcSectionData.roleMapList.get(tvcSectionData.cfgRoleNames.get(index)), false));
                    grid.setTag(tvcSectionData.roleMapList.get(tvcSectionData.cfgRoleNames.get(index)));
                    layout.setTag(TvShowDetailFragment.ZERO_CONST);
                    fragment.guestsLayout.addView(view2, layoutParams);
                    layout.setOnClickListener(new GuestsExpandListener(layout, grid, more));
                } else {
                    more.setVisibility(View.INVISIBLE);
                    GridViewEx grid = (GridViewEx) view2.findViewById(R.id.tvshow_guests_add_gridviews);
                    // With three or fewer roles the adapter starts expanded, so getCount returns
                    // the real size. A collapsed adapter would report three and ask for positions
                    // the list lacks, for example position 2 of a two-role list.
                    grid.setAdapter(fragment.new GuestsAdapter(list2, tvcSectionData.resultCfgMap, (List) tvcSectionData.roleMapList.get(tvcSectionData.cfgRoleNames.get(index)), true));
                    fragment.guestsLayout.addView(view2, layoutParams);
                }
            }
        }
	}
}
