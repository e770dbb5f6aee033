/*
 * Binds each channel group to a page whose inner list shows that group's programs. The inner
 * adapter is created on a page's first bind and reused on later binds, with its contents replaced
 * by the current group's programs each time. The empty-text view shows only on the first page, and
 * only when that page has no programs.
 */
package app.alvobex;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.adapter.BeanAdapter;
import app.channels.ProgramAdapter;
import app.data.ChannelGroup;

import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import java.util.ArrayList;

/**
 * 频道列表页面适配器
 */
public final class ChannelListPageAdapter extends BeanAdapter {

    public ChannelListPageAdapter(){
        new SparseBooleanArray();
    }
    
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent,R.layout.adapter_program_page);
        return new ChannelListViewHolder(view);
    }
    
    @Override
    public void bindView(ViewGroup parent, View view, Object data, BaseViewHolder holder, int position) {
        ChannelGroup channelGroup = (ChannelGroup) data;
        ChannelListViewHolder viewHolder = (ChannelListViewHolder) holder;
        MyListView listView = viewHolder.listView;
        
        // Pages are recycled, so an existing inner adapter is refilled rather than replaced, and
        // the list keeps the same adapter across rebinds.
        if (listView.getAdapter() != null) {
            ProgramAdapter adapter = (ProgramAdapter) listView.getAdapter();
            ArrayList<ChannelGroup.ProgramData2> programList = channelGroup.programs;
            adapter.replaceAll(programList);
            
            // 设置空视图可见性
            int visibility = (position == 0 && programList.size() == 0) ? View.VISIBLE : View.GONE;
            viewHolder.emptyView.setVisibility(visibility);
        } else {
            ProgramAdapter adapter = new ProgramAdapter();
            ArrayList<ChannelGroup.ProgramData2> programList = channelGroup.programs;
            adapter.replaceAll(programList);
            
            // 设置空视图可见性
            int visibility = (position == 0 && programList.size() == 0) ? View.VISIBLE : View.GONE;
            viewHolder.emptyView.setVisibility(visibility);
            // Filled before being attached, so the list already has its data when the adapter is
            // set.
            listView.setAdapter(adapter);
        }
    }
    
    /**
     * 频道列表ViewHolder
     */
    public static final class ChannelListViewHolder extends BaseViewHolder {
        public final MyListView listView;
        public final TextView emptyView;
        
        public ChannelListViewHolder(View itemView) {
            super(itemView);
            this.listView = (MyListView) itemView.findViewById(R.id.lv);
            this.emptyView = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }
}
