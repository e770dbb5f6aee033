/*
 * Binds each item, a list of program entries, to a page that shows the list through an inner
 * adapter. The inner adapter is created on a page's first bind and reused afterwards, refilled
 * from the current item every time. The empty text is set once when the holder is made and is
 * shown only on the first page when its list is empty.
 */
package app.alvobex;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.BaseViewHolder;
import app.adapter.BeanAdapter;
import app.channels.ChannelListAdapter;
import app.data.ChannelGroup;

import com.seldeno.app.view.MyListView;
import com.zte.remotecontroller.R;

import java.util.List;

/**
 * EPG节目单页面适配器
 */
public final class ProgramPageAdapter extends BeanAdapter {

    public ProgramPageAdapter(){
        new SparseBooleanArray();
    }
    
    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent,R.layout.adapter_program_page);
        ProgramPageViewHolder viewHolder = new ProgramPageViewHolder(view);
        // Set here, not in bindView, because the text does not depend on the bound item.
        viewHolder.emptyView.setText(R.string.seltevex_empty_channel);
        
        return viewHolder;
    }
    
    @Override
    public void bindView(ViewGroup parent, View view, Object data, BaseViewHolder holder, int position) {
        // Unchecked cast: the item must be a List of program entries.
        List<ChannelGroup.ProgramData2> programList = (List<ChannelGroup.ProgramData2>) data;
        ProgramPageViewHolder viewHolder = (ProgramPageViewHolder) holder;
        MyListView listView = viewHolder.listView;
        
        // Recycled pages reuse their inner adapter and just swap its contents.
        if (listView.getAdapter() != null) {
            ChannelListAdapter adapter = (ChannelListAdapter) listView.getAdapter();
            adapter.replaceAll(programList);
            
            // 设置空视图可见性
            int visibility = (position == 0 && programList.size() == 0) ? View.VISIBLE : View.GONE;
            viewHolder.emptyView.setVisibility(visibility);
        } else {
            ChannelListAdapter adapter = new ChannelListAdapter();
            adapter.replaceAll(programList);
            
            // 设置空视图可见性
            int visibility = (position == 0 && programList.size() == 0) ? View.VISIBLE : View.GONE;
            viewHolder.emptyView.setVisibility(visibility);
            // Attached only after filling, so the list gets its data as soon as the adapter is
            // set.
            listView.setAdapter(adapter);
        }
    }
    
    /**
     * 节目页面ViewHolder
     */
    public static final class ProgramPageViewHolder extends BaseViewHolder {
        public final MyListView listView;
        public final TextView emptyView;
        
        public ProgramPageViewHolder(View itemView) {
            super(itemView);
            this.listView = (MyListView) itemView.findViewById(R.id.lv);
            this.emptyView = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }
}
