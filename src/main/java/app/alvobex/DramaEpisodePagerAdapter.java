package app.alvobex;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.d0_2;
import androidx.lifecycle.Lifecycle;

import app.remote.LayoutFragment;
import app.seltevex.DramaEpisodeFragment;

/**
 * 电视剧分集页面适配器
 * 用于管理电视剧的分集内容显示
 */
public final class DramaEpisodePagerAdapter extends FragmentStatePagerAdapter {
    
    /**
     * Creates one DramaEpisodeFragment per page and keeps saved states, so pages can be destroyed
     * and rebuilt.
     */
    public final int count;
    public final Context context;
    public final String programResId;

    public DramaEpisodePagerAdapter(d0_2 fragmentManager, Context context, 
                                int count, String programResId) {
        super(fragmentManager);
        this.context = context;
        this.count = count;
        this.programResId = programResId;
    }

    /**
     * The page count is fixed at construction.
     */
    @Override
    public final int c() {
        return this.count;
    }

    @Override
    public Object e(ViewGroup container, int position) {
        // 检查是否已经创建过该位置的片段
        if (this.g.size() > position) {
            Fragment existingFragment = this.g.get(position);
            if (existingFragment != null) {
                return existingFragment;
            }
        }

        // 开始事务
        if (this.e == null) {
            FragmentManager fragmentManager = this.c_3;
            this.e = new BackStackRecord(fragmentManager);
        }

        // 准备参数
        Bundle arguments = new Bundle();
        // Positions start at 0 but episodes start at 1, so position 0 is episode 1.
        arguments.putInt("BUNDLE_DRAMA_EPI_NUM", position + 1); // 集数从1开始
        arguments.putString("BUNDLE_DETAIL_PROGRAM_RESID", this.programResId);

        // 创建新片段
        String className = DramaEpisodeFragment.class.getName();
        LayoutFragment newFragment = 
                (LayoutFragment) Fragment.r(this.context, className, arguments);
        
        // 如果有保存的状态，恢复它
        if (this.f.size() > position) {
            Fragment.SavedState savedState = this.f.get(position);
            if (savedState != null) {
                // Restoring state onto a fragment that already belongs to a manager is refused.
                if (newFragment.t != null) {
                    throw new IllegalStateException("Fragment already added");
                }
                newFragment.b = savedState.a;
            }
        }

        // 确保数组足够大
        while (this.g.size() <= position) {
            this.g.add(null);
        }
        
        // 设置Fragment的基本属性
        newFragment.X(false);

        // 旧行为模式下的处理
        if (this.d == 0) {
            newFragment.Y(false);
        }
        
        // 保存片段引用
        this.g.set(position, newFragment);

        // 添加到容器
        this.e.c(container.getId(), newFragment, null, 1);

        // 如果使用新的行为模式，设置片段的最大生命周期状态
        if (this.d == 1) {
            this.e.n(newFragment, Lifecycle.State.STARTED);
        }

        return newFragment;
    }

    @Override
    public void a(int position, ViewGroup container, Object object) {
        Fragment fragmentToRemove = (Fragment)object;
        FragmentManager fragmentManager = this.c_3;
        
        // 开始事务
        if (this.e == null) {
            this.e = new BackStackRecord(fragmentManager);
        }
        
        // 确保状态列表足够大
        while (this.f.size() <= position) {
            this.f.add(null);
        }
        
        // 保存Fragment的状态以便恢复
        Fragment.SavedState savedState = fragmentToRemove.t() ? 
                fragmentManager.X(fragmentToRemove) : null;
        this.f.set(position, savedState);
        
        // 清空原位置的Fragment引用
        this.g.set(position, null);
        
        // 执行删除操作
        this.e.m(fragmentToRemove);
        
        // 清除主要Fragment标记
        if (fragmentToRemove.equals(this.h)) {
            this.h = null;
        }
    }
}
