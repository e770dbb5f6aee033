/*
 * Provides the special-mode page: a grid whose contents come entirely from one mode adapter made
 * at construction. Each holder created attaches that same adapter to its grid, so refilling
 * gridAdapter updates whichever grid is showing, and binding adds nothing. The inflater is made on
 * first use from the parent's context and kept for later calls.
 */
package app.alvobex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.app.view.MyGridView;
import com.zte.remotecontroller.R;

import app.adapter.BaseViewHolder;
import app.adapter.ItemBinder;
import app.device.list.AcModeAdapter;

/**
 * 空调特殊模式网格视图适配器
 */
public final class SpecModeAdapter implements ItemBinder {
    
    public final AcModeAdapter gridAdapter;
    public LayoutInflater inflater;

    
    public SpecModeAdapter(){
        // 创建网格适配器
        this.gridAdapter = new AcModeAdapter();
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Lazy, so no context is needed until the first holder is made.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        // 加载布局并创建ViewHolder
        View itemView = this.inflater.inflate(R.layout.adapter_ac_spec_mode_ext, parent, false);
        SpecModeViewHolder viewHolder = new SpecModeViewHolder(itemView);

        // 设置网格适配器
        viewHolder.gridView.setAdapter(this.gridAdapter);

        return viewHolder;
    }

    @Override
    public void bindView(ViewGroup parent, View itemView, Object item, BaseViewHolder holder, int position) {
        // 数据由内部网格适配器管理
        SpecModeViewHolder viewHolder = (SpecModeViewHolder) holder;
    }
    
    /**
     * 特殊模式网格视图持有者
     */
    public final class SpecModeViewHolder extends BaseViewHolder {
        /**
         * Looked up once per holder; it receives the shared adapter immediately after
         * construction.
         */
        public final MyGridView gridView;
        
        public SpecModeViewHolder(View headerView) {
            super(headerView);
            this.gridView = (MyGridView) headerView.findViewById(R.id.gv);
        }
    }
}
