/*
 * Pages through a series' episodes, one fragment per page, with the page count fixed at
 * construction. Each page fragment gets the program resource id and its own episode number.
 */
package app.alvobex;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.seltevex.DramaEpisodeFragment;

/**
 * 电视剧分集页面适配器
 * 用于管理电视剧的分集内容显示
 */
public final class DramaEpisodePagerAdapter extends FragmentStatePagerAdapter {
    
    public final int count;
    public final Context context;
    public final String programResId;

    public DramaEpisodePagerAdapter(FragmentManager fragmentManager, Context context, 
                                int count, String programResId) {
        super(fragmentManager);
        this.context = context;
        this.count = count;
        this.programResId = programResId;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    /**
     * FragmentStatePagerAdapter adds, saves and restores the pages; this builds page position.
     */
    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // Position 0 becomes episode 1, and position 4 becomes episode 5.
        arguments.putInt("BUNDLE_DRAMA_EPI_NUM", position + 1); // 集数从1开始
        arguments.putString("BUNDLE_DETAIL_PROGRAM_RESID", this.programResId);
        // Fragment.instantiate creates the class by reflection and attaches these arguments.
        return Fragment.instantiate(this.context, DramaEpisodeFragment.class.getName(), arguments);
    }
}
