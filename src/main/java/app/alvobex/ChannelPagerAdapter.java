/*
 * Builds seven EPG pages for one channel. Each page is created lazily by a provider that passes
 * the channel number, HD flag, channel id, country id and its page index, 0 to 6, as fragment
 * arguments.
 */
package app.alvobex;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ProviderFragmentAdapter;
import app.seltevex.EpgChannelFragment;

/**
 * 频道页面适配器
 * 用于管理不同频道的页面视图
 */
public final class ChannelPagerAdapter extends ProviderFragmentAdapter {
    
    /**
     * 构造函数
     *
     * @param channelId 频道ID
     * @param countryId 国家/地区ID
     * @param channelNumber 频道号
     * @param isHighDefinition 是否高清
     */
    public ChannelPagerAdapter(FragmentActivity fragmentManager, int channelId, 
                              String countryId, String channelNumber, 
                              short isHighDefinition) {
        super(fragmentManager);
        
        // 为每个页面创建Provider
        for (int i = 0; i < 7; i++) {
            final int index = i; // 创建final变量以在匿名类中使用
            // Captures the constructor arguments, so every page shares the same channel and
            // differs only in its index.
            FragmentProvider provider = new FragmentProvider() {
                @Override
                public EpgChannelFragment create() {
                    Bundle arguments = new Bundle();
                    arguments.putString("chnum", channelNumber);
                    arguments.putShort("isHd", isHighDefinition);
                    arguments.putInt("cid", channelId);
                    arguments.putInt("index", index);
                    arguments.putString("ctryid", countryId);
                    EpgChannelFragment fragment = new EpgChannelFragment();
                    fragment.setArguments(arguments);
                    return fragment;
                }
            };
            
            // 添加到整体数组中
            fragments.add(null); // null占位
            // Both lists grow in step, so entry i of each belongs to page i.
            providers.add(provider); 
        }
    }
}
